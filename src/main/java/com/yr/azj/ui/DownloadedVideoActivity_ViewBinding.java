/*
 * Binds the downloaded-video screen's views and click handlers onto its activity, and releases
 * them again. The constructor looks up each required view under a source root, stores it in the
 * activity's fields, and attaches debounced click listeners. Each clickable view is also kept in a
 * private field of its own, because unbind() needs it to detach that listener. unbind() may run
 * only once, after the constructor, and clears both the activity's fields and the stored views.
 */
package com.yr.azj.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.azj.R;
import com.yr.azj.widget.EmptyLayout;

/**
 * View Binding that provides operations for inflated view objects of
 * {@link DownloadedVideoActivity}.
 */
public class DownloadedVideoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); a null value marks the bindings as already cleared.
   */
  private DownloadedVideoActivity target;

  /**
   * Kept only so unbind() can detach the delete button's listener.
   */
  private View mDeleteBtnView;

  private View mSelectBtnView;

  /**
   * Kept only so unbind() can detach the menu listener.
   */
  private View mMenuView;

  /**
   * The arrow has no field on the activity; this reference exists only for the listener cleanup in
   * unbind().
   */
  private View mArrowView;

  @UiThread
  public DownloadedVideoActivity_ViewBinding(DownloadedVideoActivity target) {
    // With no root given, the search starts at the window's decor view, so it covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadedVideoActivity_ViewBinding(final DownloadedVideoActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is missing or the view has a different type, so a
    // layout change fails here at bind time.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_downloaded_video_video_list, "field 'mRecycleView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.activity_downloaded_video_empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.include_video_operate_tool_bar_btn_delete, "field 'mDeleteBtn' and method 'deleteAllSelectedItems'");
    target.mDeleteBtn = Utils.castView(view, R.id.include_video_operate_tool_bar_btn_delete, "field 'mDeleteBtn'", TextView.class);
    mDeleteBtnView = view;
    // A debounced listener collapses rapid repeated taps, so a double tap runs
    // deleteAllSelectedItems once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAllSelectedItems();
      }
    });
    view = Utils.findRequiredView(source, R.id.include_video_operate_tool_bar_btn_select, "field 'mSelectBtn' and method 'selectOrUnselectAllItems'");
    target.mSelectBtn = Utils.castView(view, R.id.include_video_operate_tool_bar_btn_select, "field 'mSelectBtn'", TextView.class);
    mSelectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrUnselectAllItems();
      }
    });
    target.mToolBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_downloaded_video_tool_bar, "field 'mToolBarLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tool_bar_menu, "field 'mMenu' and method 'tool_bar_menu'");
    target.mMenu = Utils.castView(view, R.id.tool_bar_menu, "field 'mMenu'", TextView.class);
    mMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the delete and select handlers, the menu handler is passed the clicked view.
        target.tool_bar_menu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'tool_bar_arrow'");
    mArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tool_bar_arrow(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedVideoActivity target = this.target;
    // A second call to unbind() fails fast here instead of nulling fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mEmptyLayout = null;
    target.mDeleteBtn = null;
    target.mSelectBtn = null;
    target.mToolBarLayout = null;
    target.mTvTitle = null;
    target.mMenu = null;

    // Removing the listeners drops the anonymous classes, and with them their captured reference
    // to the activity.
    mDeleteBtnView.setOnClickListener(null);
    mDeleteBtnView = null;
    mSelectBtnView.setOnClickListener(null);
    mSelectBtnView = null;
    mMenuView.setOnClickListener(null);
    mMenuView = null;
    mArrowView.setOnClickListener(null);
    mArrowView = null;
  }
}
