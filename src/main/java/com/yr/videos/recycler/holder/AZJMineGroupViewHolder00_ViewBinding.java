/*
 * Butter Knife binding that finds the holder's icon, text and recycler views by id and nulls them
 * on unbind.
 */
package com.yr.videos.recycler.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class AZJMineGroupViewHolder00_ViewBinding implements Unbinder {
  private AZJMineGroupViewHolder00 target;

  @UiThread
  public AZJMineGroupViewHolder00_ViewBinding(AZJMineGroupViewHolder00 target, View source) {
    this.target = target;

    // The lookup order differs from the field order in the holder; each lookup is independent, so
    // the order has no effect.
    target.mItemIconView = Utils.findOptionalViewAsType(source, R.id.item_icon_view, "field 'mItemIconView'", ImageView.class);
    target.mItemTextView = Utils.findOptionalViewAsType(source, R.id.item_text_view, "field 'mItemTextView'", TextView.class);
    // A missing id yields null rather than an exception.
    target.mItemRecyclerView = Utils.findOptionalViewAsType(source, R.id.item_recycler_view, "field 'mItemRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AZJMineGroupViewHolder00 target = this.target;
    // unbind may run only once; the first call clears target, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemIconView = null;
    target.mItemTextView = null;
    target.mItemRecyclerView = null;
  }
}
