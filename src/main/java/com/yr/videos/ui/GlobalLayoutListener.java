package com.yr.videos.ui;

import android.view.ViewTreeObserver;

/**
 * Loads the tracking picks once, after the list's first layout, then removes itself.
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final CatchTvRecommendActivity activity;

    GlobalLayoutListener(CatchTvRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed before refreshing, so layouts caused by the refresh itself don't load the picks
        // a second time.
        activity.rvRecommendList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.onRefresh();
    }
}
