/*
 * Sends a click on the next button to ProjectionActivity.iv_video_next, which requests and casts
 * the next episode.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ProjectionActivity's iv_video_next click, as ProjectionActivity_ViewBinding wires it.
 */
class ProjectionActivityVideoNextListener extends DebouncingOnClickListener {

    private final ProjectionActivity target;

    ProjectionActivityVideoNextListener(ProjectionActivity_ViewBinding binding, ProjectionActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Called only for clicks the debouncing base lets through, so a quick double tap requests
        // once.
        target.iv_video_next(v);
    }
}
