/*
 * Relays a debounced tap to DownloadingVideoActivity.deleteAllSelectedItems, which, unlike the
 * downloaded page's version, receives the tapped view.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * DownloadingVideoActivity's delete button click (deleteAllSelectedItems), as DownloadingVideoActivity_ViewBinding wires it.
 */
class DownloadingDeleteClickListener extends DebouncingOnClickListener {

    private final DownloadingVideoActivity target;

    DownloadingDeleteClickListener(DownloadingVideoActivity_ViewBinding binding, DownloadingVideoActivity target) {
        this.target = target;
    }

    /**
     * Quick repeat taps are filtered by the base class before this starts a delete.
     */
    @Override
    public void doClick(View v) {
        target.deleteAllSelectedItems(v);
    }
}
