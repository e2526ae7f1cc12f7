/*
 * Relays a debounced click to VideoDesActivity.clickFeedback with the clicked view; the target is
 * fixed at construction.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * VideoDesActivity's clickFeedback click, as VideoDesActivity_ViewBinding wires it.
 */
class FeedbackClickListener extends DebouncingOnClickListener {

    private final VideoDesActivity target;

    FeedbackClickListener(VideoDesActivity_ViewBinding binding, VideoDesActivity target) {
        this.target = target;
    }

    /**
     * Called by DebouncingOnClickListener after it filters rapid repeats.
     */
    @Override
    public void doClick(View v) {
        target.clickFeedback(v);
    }
}
