/*
 * Wires a HomeDataFragment to its layout in two phases. The constructor must run on the UI thread.
 * It resolves each required view by id into the fragment's fields, attaches debounced click
 * listeners that forward to the fragment's handler methods, and keeps every clicked view in a
 * private field. unbind reverses this once: it nulls the fragment's view fields, detaches each
 * stored listener and forgets the views, so the fragment must not rely on those fields afterwards.
 */
package com.yr.azj.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.azj.R;
import com.yr.azj.widget.tab.YJTabLayout;

public class HomeDataFragment_ViewBinding implements Unbinder {
  private HomeDataFragment target;

  /**
   * Each of these fields holds a view that was given a click listener, kept only so unbind can
   * detach that listener; views without a handler are not stored here.
   */
  private View tabFilterView;

  private View movieText1View;

  private View movieText2View;

  private View tabSearchLayoutView;

  private View historyToastLayoutView;

  private View allChannelView;

  private View tabHistoryView;

  private View tabDownLoadView;

  private View tabFileView;

  private View deleteToastBtnView;

  @UiThread
  public HomeDataFragment_ViewBinding(final HomeDataFragment target, View source) {
    this.target = target;

    // One local is reused for every click target, so an id that is both a field and a click target
    // is looked up once, and the same instance is cast into the field and given the listener.
    View view;
    // If an id is absent from source, the lookup throws an IllegalStateException naming the field,
    // so a layout missing any of these views fails at bind time rather than leaving a null field.
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.main_appbar_layout, "field 'barLayout'", AppBarLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fg_home_tab_layout, "field 'mTabLayout'", YJTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fg_home_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabSearch = Utils.findRequiredViewAsType(source, R.id.fg_tab_search, "field 'mTabSearch'", TextView.class);
    target.mSearchTabLayout = Utils.findRequiredViewAsType(source, R.id.fg_scroll_tab_layout, "field 'mSearchTabLayout'", LinearLayout.class);
    target.mCacheLayout = Utils.findRequiredViewAsType(source, R.id.fg_tab_filter_cache_layout, "field 'mCacheLayout'", LinearLayout.class);
    target.mMovieLayout = Utils.findRequiredViewAsType(source, R.id.fg_tab_filter_movie_layout, "field 'mMovieLayout'", LinearLayout.class);
    target.mStubPerView = Utils.findRequiredViewAsType(source, R.id.fg_home_loading_view, "field 'mStubPerView'", ViewStub.class);
    target.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.fg_tab_filter_layout, "field 'mFilterLayout'", RelativeLayout.class);
    // The description names both the field and the handler, so a failed lookup reports every use
    // of the id; castView then throws if the view found is not a TextView.
    view = Utils.findRequiredView(source, R.id.fg_tab_filter2, "field 'mTabFilter' and method 'onFgTabFilter2Click'");
    target.mTabFilter = Utils.castView(view, R.id.fg_tab_filter2, "field 'mTabFilter'", TextView.class);
    tabFilterView = view;
    // The debouncing listener swallows a click that comes after another debounced click but before
    // the main thread re-enables clicks, which keeps a double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener calls the constructor's final target parameter, not the field, so it keeps
        // the fragment reachable until unbind removes the listener.
        target.onFgTabFilter2Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.movie_text1, "field 'mTextView1' and method 'onMovieText1Click'");
    target.mTextView1 = Utils.castView(view, R.id.movie_text1, "field 'mTextView1'", TextView.class);
    movieText1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMovieText1Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.movie_text2, "field 'mTextView2' and method 'onMovieText2Click'");
    target.mTextView2 = Utils.castView(view, R.id.movie_text2, "field 'mTextView2'", TextView.class);
    movieText2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMovieText2Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_tab_search_layout, "field 'mTabSearchLayout' and method 'fg_tab_search_layout'");
    target.mTabSearchLayout = Utils.castView(view, R.id.fg_tab_search_layout, "field 'mTabSearchLayout'", RelativeLayout.class);
    tabSearchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fg_tab_search_layout(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_toast_layout, "field 'mToastLayout' and method 'onHistoryToastLayoutClick'");
    target.mToastLayout = Utils.castView(view, R.id.history_toast_layout, "field 'mToastLayout'", RelativeLayout.class);
    historyToastLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHistoryToastLayoutClick(v);
      }
    });
    target.mToastText = Utils.findRequiredViewAsType(source, R.id.video_refresh_toast, "field 'mToastText'", TextView.class);
    // From here on the views only route clicks and are never assigned to fragment fields, so they
    // are referenced only by this class.
    view = Utils.findRequiredView(source, R.id.iv_all_channel, "method 'openAllChannel'");
    allChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openAllChannel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_tab_history, "method 'onFgTabHistoryClick'");
    tabHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFgTabHistoryClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_tab_down_load, "method 'onFgTabDownLoadClick'");
    tabDownLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFgTabDownLoadClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_tab_file, "method 'onfigTabFileClick'");
    tabFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onfigTabFileClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_toast_btn, "method 'onDeleteToastClick'");
    deleteToastBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteToastClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest of the teardown means a later call is refused even if
    // this one fails partway through.
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that reads them after
    // unbind gets null rather than a stale view.
    target.barLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTabSearch = null;
    target.mSearchTabLayout = null;
    target.mCacheLayout = null;
    target.mMovieLayout = null;
    target.mStubPerView = null;
    target.mFilterLayout = null;
    target.mTabFilter = null;
    target.mTextView1 = null;
    target.mTextView2 = null;
    target.mTabSearchLayout = null;
    target.mToastLayout = null;
    target.mToastText = null;

    // Removing each listener cuts the link from the view tree back to the fragment through the
    // captured target; the stored views are then forgotten as well.
    tabFilterView.setOnClickListener(null);
    tabFilterView = null;
    movieText1View.setOnClickListener(null);
    movieText1View = null;
    movieText2View.setOnClickListener(null);
    movieText2View = null;
    tabSearchLayoutView.setOnClickListener(null);
    tabSearchLayoutView = null;
    historyToastLayoutView.setOnClickListener(null);
    historyToastLayoutView = null;
    allChannelView.setOnClickListener(null);
    allChannelView = null;
    tabHistoryView.setOnClickListener(null);
    tabHistoryView = null;
    tabDownLoadView.setOnClickListener(null);
    tabDownLoadView = null;
    tabFileView.setOnClickListener(null);
    tabFileView = null;
    deleteToastBtnView.setOnClickListener(null);
    deleteToastBtnView = null;
  }
}
