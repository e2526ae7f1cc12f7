package com.yr.videos.ui.fragment;

import android.view.ViewTreeObserver;

/**
 * Starts TeleplayTrackerFragment's first load once its list is laid out, then stops listening.
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final TeleplayTrackerFragment fragment;

    GlobalLayoutListener(TeleplayTrackerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Removed so the first load starts once, not on every layout.
        if (fragment.rvTrackerTvGroups != null) {
            fragment.rvTrackerTvGroups.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        fragment.refreshData();
    }
}
