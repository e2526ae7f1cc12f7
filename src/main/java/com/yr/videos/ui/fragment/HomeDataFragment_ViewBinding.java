/*
 * Binds HomeDataFragment's toolbar, tab, pager, filter, search and toast views to its fields and
 * attaches one listener class per clickable view. The constructor finds each view by id, puts
 * fifteen of them into fragment fields and keeps the ten clickable ones in this object's own
 * fields. unbind reverses this: it nulls the fragment's fields, then removes each listener and
 * forgets the view. A second call throws because target is cleared first.
 */
package com.yr.videos.ui.fragment;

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
import butterknife.internal.Utils;

import com.yr.videos.R;
import com.yr.videos.widget.tab.YJTabLayout;

public class HomeDataFragment_ViewBinding implements Unbinder {
    private HomeDataFragment target;

    /**
     * Clickable views are kept here only so that unbind can remove their listeners. Some of them,
     * like allChannelView, have no field on the fragment.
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
    private View deleteToastView;

    @UiThread
    public HomeDataFragment_ViewBinding(final HomeDataFragment target, View source) {
        this.target = target;

        View view;
        // A lookup throws an exception naming the field when the id is absent or the view has
        // another type, so the layout must contain every id used here.
        target.barLayout = Utils.findRequiredViewAsType(source, R.id.main_appbar_layout, "field 'barLayout'", AppBarLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fg_home_tab_layout, "field 'mTabLayout'", YJTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fg_home_view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabSearch = Utils.findRequiredViewAsType(source, R.id.fg_tab_search, "field 'mTabSearch'", TextView.class);
        target.mSearchTabLayout = Utils.findRequiredViewAsType(source, R.id.fg_scroll_tab_layout, "field 'mSearchTabLayout'", LinearLayout.class);
        target.mCacheLayout = Utils.findRequiredViewAsType(source, R.id.fg_tab_filter_cache_layout, "field 'mCacheLayout'", LinearLayout.class);
        target.mMovieLayout = Utils.findRequiredViewAsType(source, R.id.fg_tab_filter_movie_layout, "field 'mMovieLayout'", LinearLayout.class);
        target.mStubPerView = Utils.findRequiredViewAsType(source, R.id.fg_home_loading_view, "field 'mStubPerView'", ViewStub.class);
        target.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.fg_tab_filter_layout, "field 'mFilterLayout'", RelativeLayout.class);
        // A view that is both a field and clickable is found once, cast to the field's type and
        // then given a listener. The text names both the field and the method for error messages.
        view = Utils.findRequiredView(source, R.id.fg_tab_filter2, "field 'mTabFilter' and method 'onFgTabFilter2Click'");
        target.mTabFilter = Utils.castView(view, R.id.fg_tab_filter2, "field 'mTabFilter'", TextView.class);
        tabFilterView = view;
        view.setOnClickListener(new HomeFilter2ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.movie_text1, "field 'mTextView1' and method 'onMovieText1Click'");
        target.mTextView1 = Utils.castView(view, R.id.movie_text1, "field 'mTextView1'", TextView.class);
        movieText1View = view;
        view.setOnClickListener(new HomeMovieText1ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.movie_text2, "field 'mTextView2' and method 'onMovieText2Click'");
        target.mTextView2 = Utils.castView(view, R.id.movie_text2, "field 'mTextView2'", TextView.class);
        movieText2View = view;
        view.setOnClickListener(new HomeMovieText2ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.fg_tab_search_layout, "field 'mTabSearchLayout' and method 'fg_tab_search_layout'");
        target.mTabSearchLayout = Utils.castView(view, R.id.fg_tab_search_layout, "field 'mTabSearchLayout'", RelativeLayout.class);
        tabSearchLayoutView = view;
        view.setOnClickListener(new HomeSearchLayoutClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.history_toast_layout, "field 'mToastLayout' and method 'onHistoryToastLayoutClick'");
        target.mToastLayout = Utils.castView(view, R.id.history_toast_layout, "field 'mToastLayout'", RelativeLayout.class);
        historyToastLayoutView = view;
        view.setOnClickListener(new HomeToastLayoutClickListener(this, target));
        // mToastText is a plain field with no listener, so it has no matching view field to clear.
        target.mToastText = Utils.findRequiredViewAsType(source, R.id.video_refresh_toast, "field 'mToastText'", TextView.class);
        // The next five views only receive listeners; the fragment gets no field for them.
        view = Utils.findRequiredView(source, R.id.iv_all_channel, "method 'openAllChannel'");
        allChannelView = view;
        view.setOnClickListener(new HomeAllChannelClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.fg_tab_history, "method 'onFgTabHistoryClick'");
        tabHistoryView = view;
        view.setOnClickListener(new HomeHistoryClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.fg_tab_down_load, "method 'onFgTabDownLoadClick'");
        tabDownLoadView = view;
        view.setOnClickListener(new HomeDownloadClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.fg_tab_file, "method 'onfigTabFileClick'");
        tabFileView = view;
        view.setOnClickListener(new HomeFileClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.delete_toast_btn, "method 'onDeleteToastClick'");
        deleteToastView = view;
        view.setOnClickListener(new HomeDeleteToastClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeDataFragment target = this.target;
        // Because target is cleared first, any later call to unbind fails here instead of touching
        // nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fragment fields are released so the fragment holds no views after its view is torn down.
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

        // Each listener is removed before its view is forgotten, so these views stop calling into
        // the fragment through this binding.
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
        deleteToastView.setOnClickListener(null);
        deleteToastView = null;
    }
}
