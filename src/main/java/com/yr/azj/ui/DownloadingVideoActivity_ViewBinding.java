/*
 * Binds the downloading-video screen's views and click handlers onto its activity, and undoes them
 * in unbind(). It follows the same order as the downloaded-video binding: each view is found under
 * the source root, assigned to an activity field, and given a debounced listener if it is
 * clickable. This screen binds more views, including a cache-size label and two download-mode
 * labels. Every handler here passes the clicked view to the activity. The view for each listener
 * is kept privately so unbind() can detach it; unbind() must be called only once.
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
 * {@link DownloadingVideoActivity}.
 */
public class DownloadingVideoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards, which lets unbind() detect a
   * repeated call.
   */
  private DownloadingVideoActivity target;

  private View mDeleteBtnView;

  private View mSelectBtnView;

  private View mMenuView;

  /**
   * Stored only so unbind() can remove the click listener on the "meanwhile down" label.
   */
  private View mMeanwhileDownView;

  /**
   * The arrow is bound to a method only, with no activity field, so this reference is the only
   * handle used for cleanup.
   */
  private View mArrowView;

  @UiThread
  public DownloadingVideoActivity_ViewBinding(DownloadingVideoActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // are reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadingVideoActivity_ViewBinding(final DownloadingVideoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is not a RecyclerView, so layout mismatches
    // surface when binding.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_downloading_video_video_list, "field 'mRecycleView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.activity_downloading_video_empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.include_video_operate_tool_bar_btn_delete, "field 'mDeleteBtn' and method 'deleteAllSelectedItems'");
    target.mDeleteBtn = Utils.castView(view, R.id.include_video_operate_tool_bar_btn_delete, "field 'mDeleteBtn'", TextView.class);
    mDeleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced, so a rapid double tap calls deleteAllSelectedItems once, with the tapped view
        // as its argument.
        target.deleteAllSelectedItems(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_video_operate_tool_bar_btn_select, "field 'mSelectBtn' and method 'selectOrUnSelectAllItems'");
    target.mSelectBtn = Utils.castView(view, R.id.include_video_operate_tool_bar_btn_select, "field 'mSelectBtn'", TextView.class);
    mSelectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrUnSelectAllItems(p0);
      }
    });
    target.mToolBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_downloading_video_tool_bar, "field 'mToolBarLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tool_bar_menu, "field 'mMenu' and method 'tool_bar_menu'");
    target.mMenu = Utils.castView(view, R.id.tool_bar_menu, "field 'mMenu'", TextView.class);
    mMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tool_bar_menu(p0);
      }
    });
    // mCacheSize and tv_all_down are display-only here; no listener is attached, so unbind() only
    // nulls their fields.
    target.mCacheSize = Utils.findRequiredViewAsType(source, R.id.file_size, "field 'mCacheSize'", TextView.class);
    target.tv_all_down = Utils.findRequiredViewAsType(source, R.id.tv_all_down, "field 'tv_all_down'", TextView.class);
    // The same view serves as both the tv_meanwhile_down field and the tvClick trigger.
    view = Utils.findRequiredView(source, R.id.tv_meanwhile_down, "field 'tv_meanwhile_down' and method 'tvClick'");
    target.tv_meanwhile_down = Utils.castView(view, R.id.tv_meanwhile_down, "field 'tv_meanwhile_down'", TextView.class);
    mMeanwhileDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvClick(p0);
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
    DownloadingVideoActivity target = this.target;
    // Guards against double unbinding; the target is cleared right after so later calls hit this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mEmptyLayout = null;
    target.mDeleteBtn = null;
    target.mSelectBtn = null;
    target.mToolBarLayout = null;
    target.mMenu = null;
    target.mCacheSize = null;
    target.tv_all_down = null;
    target.tv_meanwhile_down = null;

    // Detaching every stored listener ensures no view keeps a captured reference to the activity
    // after unbinding.
    mDeleteBtnView.setOnClickListener(null);
    mDeleteBtnView = null;
    mSelectBtnView.setOnClickListener(null);
    mSelectBtnView = null;
    mMenuView.setOnClickListener(null);
    mMenuView = null;
    mMeanwhileDownView.setOnClickListener(null);
    mMeanwhileDownView = null;
    mArrowView.setOnClickListener(null);
    mArrowView = null;
  }
}
