/*
 * Relays a debounced click to VideoDesActivity.onVideoMenu with the clicked view; the target is
 * fixed at construction.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * VideoDesActivity's onVideoMenu click, as VideoDesActivity_ViewBinding wires it.
 */
class CollectionClickListener extends DebouncingOnClickListener {

    private final VideoDesActivity target;

    CollectionClickListener(VideoDesActivity_ViewBinding binding, VideoDesActivity target) {
        this.target = target;
    }

    /**
     * DebouncingOnClickListener calls this after filtering out rapid repeat clicks.
     */
    @Override
    public void doClick(View v) {
        target.onVideoMenu(v);
    }
}
