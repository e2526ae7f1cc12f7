/*
 * Wires a VideoSortFragment to its layout. The constructor looks up each required view under the
 * source view and stores it in the fragment's fields. Clicks on the loading panel go to the
 * fragment's clickRefresh through a debouncing listener. unbind must be called once afterwards: it
 * nulls those fields and detaches the click listener, and a second call throws.
 */
package com.yr.videos.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class VideoSortFragment_ViewBinding implements Unbinder {
  private VideoSortFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still remove the click listener after the
   * fragment's references are cleared.
   */
  private View loadingView;

  @UiThread
  public VideoSortFragment_ViewBinding(final VideoSortFragment target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLLTop = Utils.findRequiredView(source, R.id.ll_top, "field 'mLLTop'");
    // One lookup feeds both the field and the click target. A missing id fails here with an
    // exception that names the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_loading, "field 'mLLLoading' and method 'clickRefresh'");
    target.mLLLoading = view;
    loadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRefresh(v);
      }
    });
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mIvLoadingName = Utils.findRequiredViewAsType(source, R.id.tv_loading_name, "field 'mIvLoadingName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_subjects, "field 'mRecyclerView'", RecyclerView.class);
    target.mRcvFilters = Utils.findRequiredViewAsType(source, R.id.rv_filters, "field 'mRcvFilters'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSortFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mLLTop = null;
    target.mLLLoading = null;
    target.mIvLoading = null;
    target.mIvLoadingName = null;
    target.mRecyclerView = null;
    target.mRcvFilters = null;

    loadingView.setOnClickListener(null);
    loadingView = null;
  }
}
