/*
 * Connects RankPagerFragment's refresh layout, list and loading view to views in the inflated
 * layout, and clears them again in unbind.
 */
package com.yr.videos.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class RankPagerFragment_ViewBinding implements Unbinder {
    private RankPagerFragment target;

    @UiThread
    public RankPagerFragment_ViewBinding(RankPagerFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.rvVideoList = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rvVideoList'", RecyclerView.class);
        // The loading view is bound as a plain View, since the fragment only changes its
        // visibility.
        target.loadingView = Utils.findRequiredView(source, R.id.rl_loading, "field 'loadingView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RankPagerFragment target = this.target;
        // A second unbind call throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rvVideoList = null;
        target.loadingView = null;
    }
}
