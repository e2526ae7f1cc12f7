/*
 * Connects the seven views of AZJMineVideoTrackViewHolder to its fields. Each is looked up as
 * required, so a layout missing any of these ids fails at binding time rather than later in
 * bindVideo. No click handler is bound here; the holder sets its own cover click listener on every
 * bind. unbind nulls all seven fields and throws if it runs again after target was cleared.
 */
package com.yr.videos.recycler.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class AZJMineVideoTrackViewHolder_ViewBinding implements Unbinder {
	private AZJMineVideoTrackViewHolder target;

	@UiThread
	public AZJMineVideoTrackViewHolder_ViewBinding(
			AZJMineVideoTrackViewHolder target, View source) {
		this.target = target;

		target.mVideoItemTagView = Utils.findRequiredViewAsType(source, R.id.item_video_tag_view,
				"field 'mVideoItemTagView'", TextView.class);
		target.mVideoItemScoreView = Utils.findRequiredViewAsType(source, R.id
						.item_video_score_view,
				"field 'mVideoItemScoreView'", TextView.class);
		target.mVideoItemStateView = Utils.findRequiredViewAsType(source, R.id
						.item_video_state_view,
				"field 'mVideoItemStateView'", TextView.class);
		target.mVideoItemCoverView = Utils.findRequiredViewAsType(source, R.id
						.item_video_cover_view,
				"field 'mVideoItemCoverView'", ImageView.class);
		target.mVideoItemTitleView = Utils.findRequiredViewAsType(source, R.id
						.item_video_title_view
				, "field 'mVideoItemTitleView'", TextView.class);
		// The cover frame must be present, because bindVideo resizes it without a null check.
		target.mVideoItemCoverLayout = Utils.findRequiredViewAsType(source, R.id
						.item_video_cover_layout,
				"field 'mVideoItemCoverLayout'", FrameLayout.class);
		target.mVideoItemDescriptionView = Utils.findRequiredViewAsType(source, R.id
						.item_video_description_view,
				"field 'mVideoItemDescriptionView'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AZJMineVideoTrackViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mVideoItemTagView = null;
		target.mVideoItemScoreView = null;
		target.mVideoItemStateView = null;
		target.mVideoItemCoverView = null;
		target.mVideoItemTitleView = null;
		target.mVideoItemCoverLayout = null;
		target.mVideoItemDescriptionView = null;
	}
}
