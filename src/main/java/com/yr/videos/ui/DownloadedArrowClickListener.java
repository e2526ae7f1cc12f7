/*
 * Relays a debounced tap on DownloadedVideoActivity's back arrow to tool_bar_arrow, passing the
 * tapped view; the target is fixed when the binding builds this.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * DownloadedVideoActivity's back arrow click (tool_bar_arrow), as DownloadedVideoActivity_ViewBinding wires it.
 */
class DownloadedArrowClickListener extends DebouncingOnClickListener {

    private final DownloadedVideoActivity target;

    DownloadedArrowClickListener(DownloadedVideoActivity_ViewBinding binding, DownloadedVideoActivity target) {
        this.target = target;
    }

    /**
     * Runs after DebouncingOnClickListener lets the click through.
     */
    @Override
    public void doClick(View v) {
        target.tool_bar_arrow(v);
    }
}
