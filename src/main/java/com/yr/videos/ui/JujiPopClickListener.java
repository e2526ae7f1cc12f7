/*
 * Relays a debounced click to VideoDesActivity.showJujiPop with the clicked view; the target is
 * fixed at construction.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * VideoDesActivity's showJujiPop click, as VideoDesActivity_ViewBinding wires it.
 */
class JujiPopClickListener extends DebouncingOnClickListener {

    private final VideoDesActivity target;

    JujiPopClickListener(VideoDesActivity_ViewBinding binding, VideoDesActivity target) {
        this.target = target;
    }

    /**
     * Repeat clicks filtered by the base class do not reach showJujiPop.
     */
    @Override
    public void doClick(View v) {
        target.showJujiPop(v);
    }
}
