/*
 * Binds the collection screen's views into the activity. The constructor finds each required view
 * by id under the given root and assigns the activity's fields. It attaches debounced click
 * listeners that forward to the delete, select-all, edit-menu and back-arrow handlers. The four
 * clickable views are kept so unbind can detach their listeners after clearing the activity's view
 * fields; one unbind is allowed per binding and another throws.
 */
package com.yr.videos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.videos.R;
import com.yr.videos.widget.EmptyLayout;
import com.yr.videos.widget.LoadingView;

public class ActivityVideoCollection_ViewBinding implements Unbinder {
  private ActivityVideoCollection target;

  private View deleteBtnView;

  private View selectBtnView;

  private View menuView;

  private View arrowView;

  @UiThread
  public ActivityVideoCollection_ViewBinding(ActivityVideoCollection target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityVideoCollection_ViewBinding(final ActivityVideoCollection target, View source) {
    this.target = target;

    View view;
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_downloaded_video_video_list, "field 'mRecycleView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.activity_downloaded_video_empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    // The delete and select buttons are both fields and click targets. Each is found as a View,
    // cast for the field, and given its listener on the same instance.
    view = Utils.findRequiredView(source, R.id.include_video_operate_tool_bar_btn_delete, "field 'mDeleteBtn' and method 'deleteAllSelectedItems'");
    target.mDeleteBtn = Utils.castView(view, R.id.include_video_operate_tool_bar_btn_delete, "field 'mDeleteBtn'", TextView.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteAllSelectedItems(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_video_operate_tool_bar_btn_select, "field 'mSelectBtn' and method 'selectOrUnselectAllItems'");
    target.mSelectBtn = Utils.castView(view, R.id.include_video_operate_tool_bar_btn_select, "field 'mSelectBtn'", TextView.class);
    selectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectOrUnselectAllItems(v);
      }
    });
    // These views only need fields; no listener is attached, so nothing about them is kept for
    // unbind.
    target.mToolBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_downloaded_video_tool_bar, "field 'mToolBarLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'mTvTitle'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.lv_load, "field 'mLoadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.tool_bar_menu, "field 'mMenu' and method 'tool_bar_menu'");
    target.mMenu = Utils.castView(view, R.id.tool_bar_menu, "field 'mMenu'", TextView.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tool_bar_menu(v);
      }
    });
    // The back arrow has no field in the activity; it is found only to receive the click that
    // calls tool_bar_arrow.
    view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'tool_bar_arrow'");
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tool_bar_arrow(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityVideoCollection target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mEmptyLayout = null;
    target.mDeleteBtn = null;
    target.mSelectBtn = null;
    target.mToolBarLayout = null;
    target.mTvTitle = null;
    target.mLoadingView = null;
    target.mMenu = null;

    // Each listener is detached before its view reference is dropped, so the views no longer
    // forward clicks to the activity.
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    selectBtnView.setOnClickListener(null);
    selectBtnView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
  }
}
