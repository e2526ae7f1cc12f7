/*
 * Binds the views of DownloadedVideoActivity's layout into the activity's fields, attaches click
 * listeners to four of them, and undoes both in unbind. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any given root. Each listener is built
 * with both this binding and the activity. The binding keeps its own references to the clickable
 * views because the back arrow has no activity field, and unbind could not reach it otherwise.
 * unbind may run only once; a second call throws.
 */
package com.yr.videos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;
import com.yr.videos.widget.EmptyLayout;

public class DownloadedVideoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses the null value to detect a
   * repeated call.
   */
  private DownloadedVideoActivity target;

  /**
   * Same object as the activity's mDeleteBtn, kept here so unbind can detach its click listener.
   */
  private View deleteBtnView;

  private View selectBtnView;

  private View menuView;

  private View arrowView;

  @UiThread
  public DownloadedVideoActivity_ViewBinding(DownloadedVideoActivity target) {
    this(target,target.getWindow().getDecorView());

  }

  @UiThread
  public DownloadedVideoActivity_ViewBinding(DownloadedVideoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted text names the field in that error.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_downloaded_video_video_list, "field 'mRecycleView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.activity_downloaded_video_empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    // Lookup and cast are split so the untyped view can be kept for the listener; the description
    // names both the field and the click handler for error messages.
    view = Utils.findRequiredView(source, R.id.include_video_operate_tool_bar_btn_delete, "field 'mDeleteBtn' and method 'deleteAllSelectedItems'");
    target.mDeleteBtn = Utils.castView(view, R.id.include_video_operate_tool_bar_btn_delete, "field 'mDeleteBtn'", TextView.class);
    deleteBtnView = view;
    view.setOnClickListener(new DownloadedDeleteClickListener(this,target));

    view = Utils.findRequiredView(source, R.id.include_video_operate_tool_bar_btn_select, "field 'mSelectBtn' and method 'selectOrUnselectAllItems'");
    target.mSelectBtn = Utils.castView(view, R.id.include_video_operate_tool_bar_btn_select, "field 'mSelectBtn'", TextView.class);
    selectBtnView = view;
    view.setOnClickListener(new DownloadedSelectClickListener(this,target));

    target.mToolBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_downloaded_video_tool_bar, "field 'mToolBarLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tool_bar_menu, "field 'mMenu' and method 'tool_bar_menu'");
    target.mMenu = Utils.castView(view, R.id.tool_bar_menu, "field 'mMenu'", TextView.class);
    menuView = view;
    view.setOnClickListener(new DownloadedMenuClickListener(this,target));
    // The back arrow is bound only for clicks, so it is reachable only through arrowView.
    view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'tool_bar_arrow'");
    arrowView = view;
    view.setOnClickListener(new DownloadedArrowClickListener(this,target));

  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

    target.mRecycleView = null;
    target.mEmptyLayout = null;
    target.mDeleteBtn = null;
    target.mSelectBtn = null;
    target.mToolBarLayout = null;
    target.mTvTitle = null;
    target.mMenu = null;

    // Each listener is cleared before its reference is dropped, so the views no longer hold
    // listeners that reference this binding and the activity.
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
