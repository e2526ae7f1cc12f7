/*
 * Relays a debounced click to VideoDesActivity.goBack with the clicked view; the target is fixed
 * at construction.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * VideoDesActivity's goBack click, as VideoDesActivity_ViewBinding wires it.
 */
class GoBackClickListener extends DebouncingOnClickListener {

    private final VideoDesActivity target;

    GoBackClickListener(VideoDesActivity_ViewBinding binding, VideoDesActivity target) {
        this.target = target;
    }

    /**
     * Quick repeat back taps are filtered by the base class first.
     */
    @Override
    public void doClick(View v) {
        target.goBack(v);
    }
}
