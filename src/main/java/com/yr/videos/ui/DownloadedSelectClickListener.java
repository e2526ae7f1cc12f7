/*
 * Relays a debounced tap to DownloadedVideoActivity.selectOrUnselectAllItems; that method takes no
 * view, so the tapped view goes no further.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * DownloadedVideoActivity's select-all button click (selectOrUnselectAllItems), as DownloadedVideoActivity_ViewBinding wires it.
 */
class DownloadedSelectClickListener extends DebouncingOnClickListener {

    private final DownloadedVideoActivity target;

    DownloadedSelectClickListener(DownloadedVideoActivity_ViewBinding binding, DownloadedVideoActivity target) {
        this.target = target;
    }

    /**
     * Repeat taps filtered by the debouncing base class are dropped before they reach this toggle.
     */
    @Override
    public void doClick(View v) {
        target.selectOrUnselectAllItems();
    }
}
