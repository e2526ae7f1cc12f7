/*
 * Connects the views of an AZJMineGroupViewHolderHeadBase to its fields and its login click
 * handler, and unbind undoes both. The five display views are looked up as optional, so a missing
 * id leaves that field null. item_login_layout is required, and the lookup fails when the layout
 * lacks it.
 */
package com.yr.videos.recycler.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class AZJMineGroupViewHolderHeadBase_ViewBinding implements Unbinder {
	private AZJMineGroupViewHolderHeadBase target;

	private View loginLayoutView;

	@UiThread
	public AZJMineGroupViewHolderHeadBase_ViewBinding(final AZJMineGroupViewHolderHeadBase target,
	                                                  View source) {
		this.target = target;

		View view;
		target.mItemRecyclerView = Utils.findOptionalViewAsType(source, R.id.item_recycler_view,
				"field 'mItemRecyclerView'", RecyclerView.class);
		target.mItemSignatureView = Utils.findOptionalViewAsType(source, R.id.item_signature_view,
				"field 'mItemSignatureView'", TextView.class);
		target.mItemNicknameView = Utils.findOptionalViewAsType(source, R.id.item_nickname_view,
				"field 'mItemNicknameView'", TextView.class);
		target.mItemAvatarView = Utils.findOptionalViewAsType(source, R.id.item_avatar_view,
				"field 'mItemAvatarView'", ImageView.class);
		target.mItemGenderView = Utils.findOptionalViewAsType(source, R.id.item_gender_view,
				"field 'mItemGenderView'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.item_login_layout, "method " +
				"'onLoginLayoutClicked'");
		loginLayoutView = view;
		// Clicks go through a debouncing listener, which drops a click that arrives before the
		// previous one has been dispatched.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onLoginLayoutClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		AZJMineGroupViewHolderHeadBase target = this.target;
		// unbind may run only once; a second call throws because target was already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mItemRecyclerView = null;
		target.mItemSignatureView = null;
		target.mItemNicknameView = null;
		target.mItemAvatarView = null;
		target.mItemGenderView = null;

		// Removing the listener keeps a later click from calling into the holder after unbind.
		loginLayoutView.setOnClickListener(null);
		loginLayoutView = null;
	}
}
