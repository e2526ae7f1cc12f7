/*
 * Butter Knife binding that finds the holder's icon and text views by id and clears them on
 * unbind.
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

public class AZJMineChildViewHolder03_ViewBinding implements Unbinder {
  private AZJMineChildViewHolder03 target;

  @UiThread
  public AZJMineChildViewHolder03_ViewBinding(AZJMineChildViewHolder03 target, View source) {
    this.target = target;

    // A missing id yields null here, which the holder's null checks allow for.
    target.mItemIconView = Utils.findOptionalViewAsType(source, R.id.item_icon_view, "field 'mItemIconView'", ImageView.class);
    target.mItemTextView = Utils.findOptionalViewAsType(source, R.id.item_text_view, "field 'mItemTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AZJMineChildViewHolder03 target = this.target;
    // unbind works once; a repeated call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemIconView = null;
    target.mItemTextView = null;
  }
}
