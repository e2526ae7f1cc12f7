/*
 * Relays a debounced click to VideoDesActivity.onBtnDescriptionExpandClicked, passing the clicked
 * view; the target is fixed at construction.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * VideoDesActivity's onBtnDescriptionExpandClicked click, as VideoDesActivity_ViewBinding wires it.
 */
class DescriptionExpandClickListener extends DebouncingOnClickListener {

    private final VideoDesActivity target;

    DescriptionExpandClickListener(VideoDesActivity_ViewBinding binding, VideoDesActivity target) {
        this.target = target;
    }

    /**
     * Called by DebouncingOnClickListener once a click survives its debounce.
     */
    @Override
    public void doClick(View v) {
        target.onBtnDescriptionExpandClicked(v);
    }
}
