/*
 * Connects a ChannelMenuFragment to its inflated layout. The constructor puts the menu
 * RecyclerView into the fragment's field and sends debounced clicks on the toolbar arrow to
 * onBack. unbind later drops both links, so the fragment and the view tree stop referring to each
 * other.
 */
package com.yr.azj.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.azj.R;

public class ChannelMenuFragment_ViewBinding implements Unbinder {
  private ChannelMenuFragment target;

  private View toolBarArrowView;

  @UiThread
  public ChannelMenuFragment_ViewBinding(final ChannelMenuFragment target, View source) {
    this.target = target;

    View view;
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.menu_recycle, "field 'mRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'onBack'");
    toolBarArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelMenuFragment target = this.target;
    // A second unbind call fails here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;

    toolBarArrowView.setOnClickListener(null);
    toolBarArrowView = null;
  }
}
