/*
 * Butter Knife binding that looks up the holder's icon and text views by id in the inflated row
 * and clears them again on unbind.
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

public class AZJMineChildViewHolder00_ViewBinding implements Unbinder {
  private AZJMineChildViewHolder00 target;

  @UiThread
  public AZJMineChildViewHolder00_ViewBinding(AZJMineChildViewHolder00 target, View source) {
    this.target = target;

    // The optional lookup yields null instead of failing when the id is absent, which is why the
    // holder checks both fields for null.
    target.mItemIconView = Utils.findOptionalViewAsType(source, R.id.item_icon_view, "field 'mItemIconView'", ImageView.class);
    target.mItemTextView = Utils.findOptionalViewAsType(source, R.id.item_text_view, "field 'mItemTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AZJMineChildViewHolder00 target = this.target;
    // unbind may run only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemIconView = null;
    target.mItemTextView = null;
  }
}
