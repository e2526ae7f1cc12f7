/*
 * Relays a debounced click to VideoDepotActivity.iv_find with the clicked view; the target is
 * fixed when the binding creates this.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * VideoDepotActivity's search icon click, as VideoDepotActivity_ViewBinding wires it.
 */
class FindClickListener extends DebouncingOnClickListener {

    private final VideoDepotActivity target;

    FindClickListener(VideoDepotActivity_ViewBinding binding, VideoDepotActivity target) {
        this.target = target;
    }

    /**
     * Reached through the base class's debounced onClick.
     */
    @Override
    public void doClick(View v) {
        target.iv_find(v);
    }
}
