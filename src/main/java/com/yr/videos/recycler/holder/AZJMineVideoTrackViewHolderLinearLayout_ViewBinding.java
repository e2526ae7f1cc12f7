/*
 * Connects the five views of AZJMineVideoTrackViewHolderLinearLayout to its fields, routes clicks
 * on ll_item to clickItem, and unbind reverses both. Every lookup is required, so a layout missing
 * any of these ids fails at binding time.
 */
package com.yr.videos.recycler.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class AZJMineVideoTrackViewHolderLinearLayout_ViewBinding implements Unbinder {
	private AZJMineVideoTrackViewHolderLinearLayout target;

	private View clickListenerView;

	@UiThread
	public AZJMineVideoTrackViewHolderLinearLayout_ViewBinding(
			final AZJMineVideoTrackViewHolderLinearLayout target, View source) {
		this.target = target;

		View view;
		target.mVideoItemTagView = Utils.findRequiredViewAsType(source, R.id.item_video_tag_view,
				"field 'mVideoItemTagView'", TextView.class);
		target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field " +
				"'tv_title'", TextView.class);
		target.tv_new_index = Utils.findRequiredViewAsType(source, R.id.tv_new_index, "field " +
				"'tv_new_index'", TextView.class);
		target.tv_watched_index = Utils.findRequiredViewAsType(source, R.id.tv_watched_index,
				"field 'tv_watched_index'", TextView.class);
		target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'",
				ImageView.class);
		view = Utils.findRequiredView(source, R.id.ll_item, "method 'clickItem'");
		clickListenerView = view;
		// The debouncing wrapper drops a click that arrives before the previous one has been
		// dispatched.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickItem(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		AZJMineVideoTrackViewHolderLinearLayout target = this.target;
		// A second unbind throws, because the first call already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mVideoItemTagView = null;
		target.tv_title = null;
		target.tv_new_index = null;
		target.tv_watched_index = null;
		target.iv_img = null;

		// Detaching the listener keeps a late click from reaching the released holder.
		clickListenerView.setOnClickListener(null);
		clickListenerView = null;
	}
}
