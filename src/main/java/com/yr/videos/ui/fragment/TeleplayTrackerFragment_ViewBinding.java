/*
 * Binds TeleplayTrackerFragment to its inflated layout. The constructor finds each required view
 * in source, stores it in the fragment's matching field, and attaches click listeners that forward
 * to the fragment's handler methods. Click targets are also kept in private fields so that unbind
 * can detach their listeners. unbind clears the fragment's view fields and listeners and may run
 * only once; after it, the fragment's bound views are null.
 */
package com.yr.videos.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.videos.R;
import com.yr.videos.widget.banner.AZJBannerLayout;

public class TeleplayTrackerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private TeleplayTrackerFragment target;

  /**
   * Click targets are held only so that unbind can remove their listeners. Most of them have no
   * matching field on the fragment.
   */
  private View viewNoDataBtn;

  private View viewRankTable;

  private View viewTimeTable;

  private View viewSearch;

  private View viewGuide;

  private View viewMore;

  /**
   * Required lookups throw when an id is missing from source or the view has the wrong type, so
   * the layout and the fragment's fields must match.
   */
  @UiThread
  public TeleplayTrackerFragment_ViewBinding(final TeleplayTrackerFragment target, View source) {
    this.target = target;

    View view;
    target.mBannerLayout = Utils.findRequiredViewAsType(source, R.id.azj_banner_layout, "field 'mBannerLayout'", AZJBannerLayout.class);
    target.rvTrackerTvGroups = Utils.findRequiredViewAsType(source, R.id.rv_tracker_tv_groups, "field 'rvTrackerTvGroups'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    // tv_no_data_btn is both a field and a click target, so it is found once, cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_no_data_btn, "field 'tvNoDataBtn' and method 'onRecommendButtonClick'");
    target.tvNoDataBtn = Utils.castView(view, R.id.tv_no_data_btn, "field 'tvNoDataBtn'", TextView.class);
    viewNoDataBtn = view;
    // The debouncing listener ignores repeat clicks that arrive before the next frame, so a quick
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecommendButtonClick(p0);
      }
    });
    target.tvNoDataNotice = Utils.findRequiredViewAsType(source, R.id.tv_no_data_notice, "field 'tvNoDataNotice'", TextView.class);
    target.rvMyVideos = Utils.findRequiredViewAsType(source, R.id.rv_my_videos, "field 'rvMyVideos'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mLoadingLayout'", RelativeLayout.class);
    target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoadingImage'", ImageView.class);
    // layout_time_table is only a click target and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.layout_time_table, "method 'onTimeTableClick'");
    viewTimeTable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeTableClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_rank_table, "method 'onRankTableClick'");
    viewRankTable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRankTableClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onSearchClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guide, "method 'closeGuide'");
    viewGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeGuide(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_more, "method 'onMoreClick'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeleplayTrackerFragment target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any repeat call hits the check above.
    this.target = null;

    target.mBannerLayout = null;
    target.rvTrackerTvGroups = null;
    target.refreshLayout = null;
    target.ivNoData = null;
    target.tvNoDataBtn = null;
    target.tvNoDataNotice = null;
    target.rvMyVideos = null;
    target.mLoadingLayout = null;
    target.mLoadingImage = null;

    // Listeners are removed so the views no longer reference the fragment through their handlers.
    viewNoDataBtn.setOnClickListener(null);
    viewNoDataBtn = null;
    viewTimeTable.setOnClickListener(null);
    viewTimeTable = null;
    viewRankTable.setOnClickListener(null);
    viewRankTable = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewGuide.setOnClickListener(null);
    viewGuide = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
