/*
 * Binds the container holder's nested RecyclerView from the row layout and releases it on unbind,
 * which may run only once per binding.
 */
package com.yr.videos.recycler.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class AZJVideoDepotViewHolderContainer_ViewBinding implements Unbinder {
  private AZJVideoDepotViewHolderContainer target;

  @UiThread
  public AZJVideoDepotViewHolderContainer_ViewBinding(AZJVideoDepotViewHolderContainer target,
      View source) {
    this.target = target;

    // The holder configures this view in initAllViews and resizes it in setSubjects and
    // addSubjects, none of which check it for null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AZJVideoDepotViewHolderContainer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
