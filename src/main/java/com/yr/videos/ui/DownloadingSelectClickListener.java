/*
 * Relays a debounced tap to DownloadingVideoActivity.selectOrUnSelectAllItems, passing the tapped
 * view, unlike the downloaded page's select listener.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * DownloadingVideoActivity's select-all button click (selectOrUnSelectAllItems), as DownloadingVideoActivity_ViewBinding wires it.
 */
class DownloadingSelectClickListener extends DebouncingOnClickListener {

    private final DownloadingVideoActivity target;

    DownloadingSelectClickListener(DownloadingVideoActivity_ViewBinding binding, DownloadingVideoActivity target) {
        this.target = target;
    }

    /**
     * Repeat taps caught by the debounce are dropped before this toggle.
     */
    @Override
    public void doClick(View v) {
        target.selectOrUnSelectAllItems(v);
    }
}
