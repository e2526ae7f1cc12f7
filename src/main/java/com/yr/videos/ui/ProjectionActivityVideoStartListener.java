/*
 * Sends a click on the start button to ProjectionActivity.iv_video_start, which pauses or resumes
 * the renderer.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ProjectionActivity's iv_video_start click, as ProjectionActivity_ViewBinding wires it.
 */
class ProjectionActivityVideoStartListener extends DebouncingOnClickListener {

    private final ProjectionActivity target;

    ProjectionActivityVideoStartListener(ProjectionActivity_ViewBinding binding, ProjectionActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Called only for clicks the debouncing base lets through, so a quick double tap toggles
        // once.
        target.iv_video_start(v);
    }
}
