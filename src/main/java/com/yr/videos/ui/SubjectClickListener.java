/*
 * Hands a click on the detail page's subject entry to VideoDesActivity.goSubject, with the tapped
 * view.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * VideoDesActivity's goSubject click, as VideoDesActivity_ViewBinding wires it.
 */
class SubjectClickListener extends DebouncingOnClickListener {

    private final VideoDesActivity target;

    SubjectClickListener(VideoDesActivity_ViewBinding binding, VideoDesActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Runs only for clicks the debouncing base lets through, so a quick double tap opens once.
        target.goSubject(v);
    }
}
