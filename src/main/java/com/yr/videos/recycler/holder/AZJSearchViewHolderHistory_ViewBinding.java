/*
 * Wires the history search row's text view into its holder when constructed and clears it again in
 * unbind, which may run only once per binding.
 */
package com.yr.videos.recycler.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class AZJSearchViewHolderHistory_ViewBinding implements Unbinder {
  private AZJSearchViewHolderHistory target;

  @UiThread
  public AZJSearchViewHolderHistory_ViewBinding(AZJSearchViewHolderHistory target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if item_text_view is missing or is not a TextView, so the row
    // layout must provide it.
    target.mItemTextView = Utils.findRequiredViewAsType(source, R.id.item_text_view, "field 'mItemTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AZJSearchViewHolderHistory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemTextView = null;
  }
}
