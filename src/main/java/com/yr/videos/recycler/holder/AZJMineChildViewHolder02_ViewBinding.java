/*
 * Butter Knife binding that finds the holder's inner recycler view, arrow, icon and text views by
 * id and nulls all four on unbind.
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

public class AZJMineChildViewHolder02_ViewBinding implements Unbinder {
  private AZJMineChildViewHolder02 target;

  @UiThread
  public AZJMineChildViewHolder02_ViewBinding(AZJMineChildViewHolder02 target, View source) {
    this.target = target;

    // Optional lookups give null for a missing id instead of throwing.
    target.mItemRecyclerView = Utils.findOptionalViewAsType(source, R.id.item_recycler_view, "field 'mItemRecyclerView'", RecyclerView.class);
    target.mItemArrowView = Utils.findOptionalViewAsType(source, R.id.item_arrow_view, "field 'mItemArrowView'", ImageView.class);
    target.mItemIconView = Utils.findOptionalViewAsType(source, R.id.item_icon_view, "field 'mItemIconView'", ImageView.class);
    target.mItemTextView = Utils.findOptionalViewAsType(source, R.id.item_text_view, "field 'mItemTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AZJMineChildViewHolder02 target = this.target;
    // Guards against a second unbind; the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemRecyclerView = null;
    target.mItemArrowView = null;
    target.mItemIconView = null;
    target.mItemTextView = null;
  }
}
