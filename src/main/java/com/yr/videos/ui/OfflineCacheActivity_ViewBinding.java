/*
 * Finds the offline cache page's views by id, stores them in OfflineCacheActivity's fields, and
 * connects the delete, select, menu and back-arrow views to the activity's handlers. All binding
 * happens in the constructor. unbind nulls those fields and removes the four click listeners, and
 * a second unbind throws.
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

public class OfflineCacheActivity_ViewBinding implements Unbinder {
  private OfflineCacheActivity target;

  private View viewDelete;

  private View viewSelect;

  private View viewMenu;

  private View viewArrow;

  @UiThread
  public OfflineCacheActivity_ViewBinding(OfflineCacheActivity target) {
    // Given only the activity, lookups search its whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineCacheActivity_ViewBinding(final OfflineCacheActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException with the quoted field
    // or method name, so a layout that drops one of these ids fails when the page is bound.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_downloaded_video_video_list, "field 'mRecycleView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.activity_downloaded_video_empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.include_video_operate_tool_bar_btn_delete, "field 'mDeleteBtn' and method 'deleteAllSelectedItems'");
    target.mDeleteBtn = Utils.castView(view, R.id.include_video_operate_tool_bar_btn_delete, "field 'mDeleteBtn'", TextView.class);
    viewDelete = view;
    // A debouncing listener passes on only the first of repeated taps that arrive before it has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteAllSelectedItems(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_video_operate_tool_bar_btn_select, "field 'mSelectBtn' and method 'selectOrUnselectAllItems'");
    target.mSelectBtn = Utils.castView(view, R.id.include_video_operate_tool_bar_btn_select, "field 'mSelectBtn'", TextView.class);
    viewSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectOrUnselectAllItems(v);
      }
    });
    target.mToolBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_downloaded_video_tool_bar, "field 'mToolBarLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tool_bar_menu, "field 'mMenu' and method 'tool_bar_menu'");
    target.mMenu = Utils.castView(view, R.id.tool_bar_menu, "field 'mMenu'", TextView.class);
    viewMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tool_bar_menu(v);
      }
    });
    // The back arrow has no field, so viewArrow is the only reference unbind can use to detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'tool_bar_arrow'");
    viewArrow = view;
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
    OfflineCacheActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.mRecycleView = null;
    target.mEmptyLayout = null;
    target.mDeleteBtn = null;
    target.mSelectBtn = null;
    target.mToolBarLayout = null;
    target.mMenu = null;

    // Each anonymous listener holds the activity, so removing it stops the stored view from
    // keeping the activity reachable.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewSelect.setOnClickListener(null);
    viewSelect = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewArrow.setOnClickListener(null);
    viewArrow = null;
  }
}
