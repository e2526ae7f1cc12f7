/*
 * Relays a debounced tap to DownloadedVideoActivity.deleteAllSelectedItems, which takes no view,
 * so the tapped view is dropped here.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * DownloadedVideoActivity's delete button click (deleteAllSelectedItems), as DownloadedVideoActivity_ViewBinding wires it.
 */
class DownloadedDeleteClickListener extends DebouncingOnClickListener {

    private final DownloadedVideoActivity target;

    DownloadedDeleteClickListener(DownloadedVideoActivity_ViewBinding binding, DownloadedVideoActivity target) {
        this.target = target;
    }

    /**
     * Quick repeat taps are filtered by the base class before they reach the delete.
     */
    @Override
    public void doClick(View v) {
        target.deleteAllSelectedItems();
    }
}
