/*
 * Relays a debounced click to VideoDesActivity.clickLikeButton with the clicked view; the target
 * is fixed at construction.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * VideoDesActivity's clickLikeButton click, as VideoDesActivity_ViewBinding wires it.
 */
class LikeClickListener extends DebouncingOnClickListener {

    private final VideoDesActivity target;

    LikeClickListener(VideoDesActivity_ViewBinding binding, VideoDesActivity target) {
        this.target = target;
    }

    /**
     * Rapid repeat taps are filtered by the debouncing base class before reaching here.
     */
    @Override
    public void doClick(View v) {
        target.clickLikeButton(v);
    }
}
