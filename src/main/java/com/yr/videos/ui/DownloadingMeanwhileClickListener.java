/*
 * Relays a debounced tap to DownloadingVideoActivity.tvClick with the tapped view; the target is
 * fixed when the binding constructs this listener.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * DownloadingVideoActivity's "同时下载" button click (tvClick), as DownloadingVideoActivity_ViewBinding wires it.
 */
class DownloadingMeanwhileClickListener extends DebouncingOnClickListener {

    private final DownloadingVideoActivity target;

    DownloadingMeanwhileClickListener(DownloadingVideoActivity_ViewBinding binding, DownloadingVideoActivity target) {
        this.target = target;
    }

    /**
     * Invoked from DebouncingOnClickListener.onClick after the debounce check.
     */
    @Override
    public void doClick(View v) {
        target.tvClick(v);
    }
}
