package com.yr.videos.ui;

import android.view.ViewTreeObserver;

/**
 * Loads every ranking once, after the pager's first layout, then removes itself.
 */
class RankActivityGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final RankActivity activity;

    RankActivityGlobalLayoutListener(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the rankings load once, not on every later layout.
        activity.mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Every ranking loads up front, not only the visible page.
        for (int i = 0; i < activity.fragments.length; i++) {
            activity.fragments[i].loadRankData();
        }
    }
}
