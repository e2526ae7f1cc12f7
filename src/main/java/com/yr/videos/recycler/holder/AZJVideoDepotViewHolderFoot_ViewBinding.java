/*
 * Assigns the footer holder's hint text and its second view from the inflated layout and nulls
 * both on unbind; a second unbind throws.
 */
package com.yr.videos.recycler.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class AZJVideoDepotViewHolderFoot_ViewBinding implements Unbinder {
  private AZJVideoDepotViewHolderFoot target;

  @UiThread
  public AZJVideoDepotViewHolderFoot_ViewBinding(AZJVideoDepotViewHolderFoot target, View source) {
    this.target = target;

    target.mItemHintView = Utils.findRequiredViewAsType(source, R.id.item_hint_view, "field 'mItemHintView'", TextView.class);
    // Uses findRequiredView with no type cast because the field is a plain View; it still throws
    // when the id is missing.
    target.mItemDivView = Utils.findRequiredView(source, R.id.item_div_view, "field 'mItemDivView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AZJVideoDepotViewHolderFoot target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemHintView = null;
    target.mItemDivView = null;
  }
}
