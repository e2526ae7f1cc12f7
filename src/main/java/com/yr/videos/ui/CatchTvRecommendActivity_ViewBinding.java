/*
 * ButterKnife binding for CatchTvRecommendActivity: it fills the two @BindView fields and wires
 * the back arrow to clickBack, and unbind reverses both. BaseActivity stores the Unbinder returned
 * by ButterKnife.bind and calls unbind in onDestroy.
 */
package com.yr.videos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class CatchTvRecommendActivity_ViewBinding implements Unbinder {
  private CatchTvRecommendActivity target;

  private View clickBackView;

  @UiThread
  public CatchTvRecommendActivity_ViewBinding(CatchTvRecommendActivity target) {
    // Uses the whole window decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatchTvRecommendActivity_ViewBinding(final CatchTvRecommendActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field when the id is missing from
    // the layout.
    target.rvRecommendList = Utils.findRequiredViewAsType(source, R.id.rv_recommend_list, "field 'rvRecommendList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'clickBack'");
    clickBackView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap calls clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CatchTvRecommendActivity target = this.target;
    // A second unbind throws; target is cleared first so any later call fails straight away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecommendList = null;
    target.refreshLayout = null;

    this.clickBackView.setOnClickListener(null);
    this.clickBackView = null;
  }
}
