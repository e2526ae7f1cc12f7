/*
 * Binds the footer holder's single text view by id when the holder is built, and nulls it on
 * unbind.
 */
package com.yr.videos.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class GDTContentStreamAdapter$MoreHolder_ViewBinding implements Unbinder {
  private GDTContentStreamAdapter.MoreHolder target;

  @UiThread
  public GDTContentStreamAdapter$MoreHolder_ViewBinding(GDTContentStreamAdapter.MoreHolder target,
      View source) {
    this.target = target;

    target.mMoreText = Utils.findRequiredViewAsType(source, R.id.item_more_text, "field 'mMoreText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GDTContentStreamAdapter.MoreHolder target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoreText = null;
  }
}
