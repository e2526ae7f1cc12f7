/*
 * Relays a debounced tap on DownloadingVideoActivity's back arrow to tool_bar_arrow with the
 * tapped view; the target is fixed at construction.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * DownloadingVideoActivity's back arrow click (tool_bar_arrow), as DownloadingVideoActivity_ViewBinding wires it.
 */
class DownloadingArrowClickListener extends DebouncingOnClickListener {

    private final DownloadingVideoActivity target;

    DownloadingArrowClickListener(DownloadingVideoActivity_ViewBinding binding, DownloadingVideoActivity target) {
        this.target = target;
    }

    /**
     * Called by DebouncingOnClickListener once the click passes its debounce.
     */
    @Override
    public void doClick(View v) {
        target.tool_bar_arrow(v);
    }
}
