/*
 * Binds a video-history screen's empty-state layout, toolbar, and its select-all and delete
 * buttons. The buttons are found and cast into the activity's fields, and their clicks are
 * forwarded through debouncing listeners to activity methods named after them. unbind clears those
 * fields, then detaches both listeners, and fails if called twice.
 */
package com.yr.azj.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.azj.R;
import com.yr.videos.widget.EmptyLayout;

public class VideoHistoryActivity_ViewBinding implements Unbinder {
  private VideoHistoryActivity target;

  private View view2131231154;

  private View view2131231153;

  /**
   * Looks up views from the decor view, so the content view must be set first, or the required
   * lookups throw.
   */
  @UiThread
  public VideoHistoryActivity_ViewBinding(VideoHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoHistoryActivity_ViewBinding(final VideoHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing or the view is not an EmptyLayout.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.activity_downloading_video_empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.include_video_operate_tool_bar_btn_select, "field 'mSelectAll' and method 'include_video_operate_tool_bar_btn_select'");
    target.mSelectAll = Utils.castView(view, R.id.include_video_operate_tool_bar_btn_select, "field 'mSelectAll'", TextView.class);
    view2131231154 = view;
    // Clicks close together across debouncing listeners are collapsed, so one tap cannot both
    // select all and delete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.include_video_operate_tool_bar_btn_select(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_video_operate_tool_bar_btn_delete, "field 'mDelete' and method 'include_video_operate_tool_bar_btn_delete'");
    target.mDelete = Utils.castView(view, R.id.include_video_operate_tool_bar_btn_delete, "field 'mDelete'", TextView.class);
    view2131231153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.include_video_operate_tool_bar_btn_delete(p0);
      }
    });
    target.mToolBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_downloaded_video_tool_bar, "field 'mToolBarLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran; the exception turns a double unbind into an error.
    VideoHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
    target.mSelectAll = null;
    target.mDelete = null;
    target.mToolBarLayout = null;

    // Removes the listeners that hold the activity, so a view that is kept around cannot call it
    // after unbind.
    view2131231154.setOnClickListener(null);
    view2131231154 = null;
    view2131231153.setOnClickListener(null);
    view2131231153 = null;
  }
}
