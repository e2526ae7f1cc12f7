/*
 * Hands a click on the detail page's refresh control to VideoDesActivity.clickRefresh, with the
 * tapped view.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * VideoDesActivity's clickRefresh click, as VideoDesActivity_ViewBinding wires it.
 */
class RefreshClickListener extends DebouncingOnClickListener {

    private final VideoDesActivity target;

    RefreshClickListener(VideoDesActivity_ViewBinding binding, VideoDesActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Runs only for clicks the debouncing base lets through, so a quick double tap refreshes
        // once.
        target.clickRefresh(v);
    }
}
