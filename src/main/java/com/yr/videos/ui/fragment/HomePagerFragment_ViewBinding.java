/*
 * Connects HomePagerFragment's annotated fields to views found in the inflated layout, and routes
 * taps on the loading layout through a click listener. unbind clears every field again and may be
 * called only once.
 */
package com.yr.videos.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class HomePagerFragment_ViewBinding implements Unbinder {
    private HomePagerFragment target;

    /**
     * Kept so that unbind can remove the click listener from the loading layout.
     */
    private View loadingLayoutView;

    @UiThread
    public HomePagerFragment_ViewBinding(final HomePagerFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fg_home_rec_recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_rec_home_swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // The loading layout is looked up once and used both for the field and for the click
        // listener.
        View view = Utils.findRequiredView(source, R.id.ll_loading, "field 'mLoadingLayout' and method 'OnClick'");
        target.mLoadingLayout = Utils.castView(view, R.id.ll_loading, "field 'mLoadingLayout'", LinearLayout.class);
        loadingLayoutView = view;
        view.setOnClickListener(new LoadingLayoutClickListener(this, target));
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoadingView'", ImageView.class);
        target.mErrorText = Utils.findRequiredViewAsType(source, R.id.tv_loading_name, "field 'mErrorText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePagerFragment target = this.target;
        // A second unbind call throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mLoadingLayout = null;
        target.mLoadingView = null;
        target.mErrorText = null;

        // Removing the listener drops its reference to the fragment along with the view.
        loadingLayoutView.setOnClickListener(null);
        loadingLayoutView = null;
    }
}
