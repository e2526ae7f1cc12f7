/*
 * Relays a debounced click to VideoDesActivity.clickDownload with the clicked view; the target is
 * set once at construction.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * VideoDesActivity's clickDownload click, as VideoDesActivity_ViewBinding wires it.
 */
class DownloadClickListener extends DebouncingOnClickListener {

    private final VideoDesActivity target;

    DownloadClickListener(VideoDesActivity_ViewBinding binding, VideoDesActivity target) {
        this.target = target;
    }

    /**
     * Invoked by the debouncing base class, not directly by the view.
     */
    @Override
    public void doClick(View v) {
        target.clickDownload(v);
    }
}
