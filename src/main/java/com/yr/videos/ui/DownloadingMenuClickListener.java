/*
 * Relays a debounced tap on DownloadingVideoActivity's edit menu to tool_bar_menu with the tapped
 * view; the target is set once at construction.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * DownloadingVideoActivity's edit menu click (tool_bar_menu), as DownloadingVideoActivity_ViewBinding wires it.
 */
class DownloadingMenuClickListener extends DebouncingOnClickListener {

    private final DownloadingVideoActivity target;

    DownloadingMenuClickListener(DownloadingVideoActivity_ViewBinding binding, DownloadingVideoActivity target) {
        this.target = target;
    }

    /**
     * Runs for clicks that the debouncing base class accepts.
     */
    @Override
    public void doClick(View v) {
        target.tool_bar_menu(v);
    }
}
