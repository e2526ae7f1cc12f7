/*
 * Looks up the recommend row's number and title views in the inflated item view and assigns them
 * to the holder, then nulls both on unbind. Calling unbind a second time throws because target was
 * already cleared.
 */
package com.yr.videos.recycler.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class AZJSearchViewHolderRecommend_ViewBinding implements Unbinder {
  private AZJSearchViewHolderRecommend target;

  @UiThread
  public AZJSearchViewHolderRecommend_ViewBinding(AZJSearchViewHolderRecommend target,
      View source) {
    this.target = target;

    target.mItemNumberView = Utils.findRequiredViewAsType(source, R.id.item_number_view, "field 'mItemNumberView'", TextView.class);
    target.mItemTextView = Utils.findRequiredViewAsType(source, R.id.item_text_view, "field 'mItemTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AZJSearchViewHolderRecommend target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.mItemNumberView = null;
    target.mItemTextView = null;
  }
}
