/*
 * Connects the empty-state holder's image and text fields to their views. Both are looked up as
 * required, so a layout missing either id fails at binding time. unbind clears both fields and
 * throws if called a second time, since target is nulled on the first call.
 */
package com.yr.videos.recycler.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class AZJMineVideoTrackViewHolderLinearLayoutEmpty_ViewBinding implements Unbinder {
	private AZJMineVideoTrackViewHolderLinearLayoutEmpty target;

	@UiThread
	public AZJMineVideoTrackViewHolderLinearLayoutEmpty_ViewBinding(
			AZJMineVideoTrackViewHolderLinearLayoutEmpty target, View source) {
		this.target = target;

		target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image,
				"field 'mEmptyImage'", ImageView.class);
		target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text,
				"field 'mEmptyText'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AZJMineVideoTrackViewHolderLinearLayoutEmpty target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mEmptyImage = null;
		target.mEmptyText = null;
	}
}
