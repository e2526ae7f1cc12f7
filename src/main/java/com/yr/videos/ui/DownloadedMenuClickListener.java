/*
 * Relays a debounced tap on DownloadedVideoActivity's edit menu to tool_bar_menu together with the
 * tapped view; the target is fixed at construction.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * DownloadedVideoActivity's edit menu click (tool_bar_menu), as DownloadedVideoActivity_ViewBinding wires it.
 */
class DownloadedMenuClickListener extends DebouncingOnClickListener {

    private final DownloadedVideoActivity target;

    DownloadedMenuClickListener(DownloadedVideoActivity_ViewBinding binding, DownloadedVideoActivity target) {
        this.target = target;
    }

    /**
     * Reached through DebouncingOnClickListener.onClick after its debounce check.
     */
    @Override
    public void doClick(View v) {
        target.tool_bar_menu(v);
    }
}
