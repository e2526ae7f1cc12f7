/*
 * Binds the views of DownloadingVideoActivity's layout into the activity's fields, attaches click
 * listeners to five of them, and undoes both in unbind. Compared with the downloaded screen, it
 * adds a cache-size label, an "all down" label and a clickable "meanwhile down" label, and it has
 * no title field. Each listener is built with both this binding and the activity. The clickable
 * views are also kept in this binding so that unbind can detach their listeners, including the
 * back arrow, which has no activity field. A second unbind throws.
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

public class DownloadingVideoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind relies on the null value to reject a
   * repeated call.
   */
  private DownloadingVideoActivity target;

  private View deleteBtnView;

  private View selectBtnView;

  private View menuView;

  /**
   * Same object as the activity's tv_meanwhile_down, kept so unbind can clear its click listener.
   */
  private View meanwhileDownView;

  private View arrowView;

  @UiThread
  public DownloadingVideoActivity_ViewBinding(DownloadingVideoActivity target) {
    this(target,target.getWindow().getDecorView());

  }

  @UiThread
  public DownloadingVideoActivity_ViewBinding(DownloadingVideoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or has the wrong view type, so
    // a layout without any of these views fails here rather than later.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_downloading_video_video_list, "field 'mRecycleView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.activity_downloading_video_empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    // The view is looked up untyped first so the same object can be stored for the listener and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.include_video_operate_tool_bar_btn_delete, "field 'mDeleteBtn' and method 'deleteAllSelectedItems'");
    target.mDeleteBtn = Utils.castView(view, R.id.include_video_operate_tool_bar_btn_delete, "field 'mDeleteBtn'", TextView.class);
    deleteBtnView = view;
    view.setOnClickListener(new DownloadingDeleteClickListener(this,target));

    view = Utils.findRequiredView(source, R.id.include_video_operate_tool_bar_btn_select, "field 'mSelectBtn' and method 'selectOrUnSelectAllItems'");
    target.mSelectBtn = Utils.castView(view, R.id.include_video_operate_tool_bar_btn_select, "field 'mSelectBtn'", TextView.class);
    selectBtnView = view;
    view.setOnClickListener(new DownloadingSelectClickListener(this,target));

    target.mToolBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_downloading_video_tool_bar, "field 'mToolBarLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tool_bar_menu, "field 'mMenu' and method 'tool_bar_menu'");
    target.mMenu = Utils.castView(view, R.id.tool_bar_menu, "field 'mMenu'", TextView.class);
    menuView = view;
    view.setOnClickListener(new DownloadingMenuClickListener(this,target));
    // mCacheSize and tv_all_down are bound as fields only and get no click listener.
    target.mCacheSize = Utils.findRequiredViewAsType(source, R.id.file_size, "field 'mCacheSize'", TextView.class);
    target.tv_all_down = Utils.findRequiredViewAsType(source, R.id.tv_all_down, "field 'tv_all_down'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_meanwhile_down, "field 'tv_meanwhile_down' and method 'tvClick'");
    target.tv_meanwhile_down = Utils.castView(view, R.id.tv_meanwhile_down, "field 'tv_meanwhile_down'", TextView.class);
    meanwhileDownView = view;
    view.setOnClickListener(new DownloadingMeanwhileClickListener(this,target));
    // The back arrow gets a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'tool_bar_arrow'");
    arrowView = view;
    view.setOnClickListener(new DownloadingArrowClickListener(this,target));

  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadingVideoActivity target = this.target;
    // Reading target into a local before nulling the field lets the rest of unbind keep clearing
    // the activity's fields.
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

    // Listeners are detached before each reference is dropped, so the views stop holding objects
    // that reference this binding and the activity.
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    selectBtnView.setOnClickListener(null);
    selectBtnView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    meanwhileDownView.setOnClickListener(null);
    meanwhileDownView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;



  }
}
