/*
 * Wires the views of a VideoDepotActivity into fifteen of its fields and sends clicks on three
 * views to its handler methods, following Butter Knife's Unbinder contract. The two-argument
 * constructor resolves each id under a source view and checks its type. Three views also get a
 * DebouncingOnClickListener that calls the target's method of the same name. Those three views are
 * kept in fields so unbind can detach their listeners. unbind clears the target's fields and the
 * listeners, and throws if the bindings were already cleared.
 */
package com.yr.azj.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.azj.R;
import com.yr.azj.widget.YRecyclerView;

public class VideoDepotActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind; a null value tells a later unbind call that the bindings are gone.
   */
  private VideoDepotActivity target;

  /**
   * Held only so unbind can clear this view's listener; the other two View fields serve the same
   * purpose.
   */
  private View view2131231381;

  private View view2131231261;

  private View view2131231642;

  @UiThread
  public VideoDepotActivity_ViewBinding(VideoDepotActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDepotActivity_ViewBinding(final VideoDepotActivity target, View source) {
    this.target = target;

    View view;
    // The id must resolve to a YRecyclerView or its subclass; any other type or a missing id
    // throws with the quoted field name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.depot_recycle_view, "field 'recyclerView'", YRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mMenuLayout = Utils.findRequiredViewAsType(source, R.id.depot_tab_menu, "field 'mMenuLayout'", LinearLayout.class);
    // The three mGenresMenuRecycle, mAreaMenuRecycle and mTimeMenuRecycle fields are bound as
    // HorizontalScrollView, so the target must declare them with that type or a supertype.
    target.mGenresMenuRecycle = Utils.findRequiredViewAsType(source, R.id.depot_tab_genres_scroll, "field 'mGenresMenuRecycle'", HorizontalScrollView.class);
    target.mAreaMenuRecycle = Utils.findRequiredViewAsType(source, R.id.depot_tab_area_scroll, "field 'mAreaMenuRecycle'", HorizontalScrollView.class);
    target.mTimeMenuRecycle = Utils.findRequiredViewAsType(source, R.id.depot_tab_time_scroll, "field 'mTimeMenuRecycle'", HorizontalScrollView.class);
    target.mGenresMenuLayout = Utils.findRequiredViewAsType(source, R.id.depot_genres_layout, "field 'mGenresMenuLayout'", LinearLayout.class);
    target.mAreaMenuLayout = Utils.findRequiredViewAsType(source, R.id.depot_area_layout, "field 'mAreaMenuLayout'", LinearLayout.class);
    target.mTimeMenuLayout = Utils.findRequiredViewAsType(source, R.id.depot_time_layout, "field 'mTimeMenuLayout'", LinearLayout.class);
    target.mMenuInfo = Utils.findRequiredViewAsType(source, R.id.menu_info_text, "field 'mMenuInfo'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'mTitleView'", TextView.class);
    target.mLoadText = Utils.findRequiredViewAsType(source, R.id.tv_loading_name, "field 'mLoadText'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLoadingView'", LinearLayout.class);
    target.mLoadImg = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoadImg'", ImageView.class);
    // One lookup both fills mMenuInfoLayout, cast to RelativeLayout, and receives the
    // menu_info_layout click handler.
    view = Utils.findRequiredView(source, R.id.menu_info_layout, "field 'mMenuInfoLayout' and method 'menu_info_layout'");
    target.mMenuInfoLayout = Utils.castView(view, R.id.menu_info_layout, "field 'mMenuInfoLayout'", RelativeLayout.class);
    view2131231381 = view;
    // The debouncing listener drops a click that arrives too soon after another, so a fast double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menu_info_layout(v);
      }
    });
    // This view and tool_bar_arrow get only a click handler; the target has no field for either.
    view = Utils.findRequiredView(source, R.id.iv_find, "method 'iv_find'");
    view2131231261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_find(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'tool_bar_arrow'");
    view2131231642 = view;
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
    VideoDepotActivity target = this.target;
    // Stops a second unbind before it calls setOnClickListener on view fields that were already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the views from the activity; afterwards the activity must not
    // touch them.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.mMenuLayout = null;
    target.mGenresMenuRecycle = null;
    target.mAreaMenuRecycle = null;
    target.mTimeMenuRecycle = null;
    target.mGenresMenuLayout = null;
    target.mAreaMenuLayout = null;
    target.mTimeMenuLayout = null;
    target.mMenuInfo = null;
    target.mTitleView = null;
    target.mLoadText = null;
    target.mLoadingView = null;
    target.mLoadImg = null;
    target.mMenuInfoLayout = null;

    // Clearing each listener breaks the path from the view to the target, which the anonymous
    // listener keeps through the final parameter.
    view2131231381.setOnClickListener(null);
    view2131231381 = null;
    view2131231261.setOnClickListener(null);
    view2131231261 = null;
    view2131231642.setOnClickListener(null);
    view2131231642 = null;
  }
}
