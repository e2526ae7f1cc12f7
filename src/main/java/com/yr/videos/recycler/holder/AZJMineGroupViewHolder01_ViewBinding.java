/*
 * Butter Knife binding that finds the holder's recycler view by id and clears it on unbind.
 */
package com.yr.videos.recycler.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class AZJMineGroupViewHolder01_ViewBinding implements Unbinder {
  private AZJMineGroupViewHolder01 target;

  @UiThread
  public AZJMineGroupViewHolder01_ViewBinding(AZJMineGroupViewHolder01 target, View source) {
    this.target = target;

    // An absent id gives null instead of an exception.
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.item_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AZJMineGroupViewHolder01 target = this.target;
    // Repeated unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
