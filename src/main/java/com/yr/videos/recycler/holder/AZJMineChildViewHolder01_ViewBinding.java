/*
 * Butter Knife binding that looks up the holder's cover, state and text views by id in the
 * inflated row and clears them on unbind.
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

public class AZJMineChildViewHolder01_ViewBinding implements Unbinder {
  private AZJMineChildViewHolder01 target;

  @UiThread
  public AZJMineChildViewHolder01_ViewBinding(AZJMineChildViewHolder01 target, View source) {
    this.target = target;

    // Optional lookups return null for a missing id, matching the holder's null checks.
    target.mItemCoverView = Utils.findOptionalViewAsType(source, R.id.item_cover_view, "field 'mItemCoverView'", ImageView.class);
    target.mItemStateView = Utils.findOptionalViewAsType(source, R.id.item_state_view, "field 'mItemStateView'", TextView.class);
    target.mItemTextView = Utils.findOptionalViewAsType(source, R.id.item_text_view, "field 'mItemTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AZJMineChildViewHolder01 target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemCoverView = null;
    target.mItemStateView = null;
    target.mItemTextView = null;
  }
}
