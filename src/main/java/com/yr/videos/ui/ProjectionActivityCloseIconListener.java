/*
 * Sends a click on the casting page's close icon to ProjectionActivity.iv_close_icon, which stops
 * the renderer and finishes.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ProjectionActivity's iv_close_icon click, as ProjectionActivity_ViewBinding wires it.
 */
class ProjectionActivityCloseIconListener extends DebouncingOnClickListener {

    private final ProjectionActivity target;

    ProjectionActivityCloseIconListener(ProjectionActivity_ViewBinding binding, ProjectionActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Called only for clicks the debouncing base passes on, so a rapid second tap is dropped.
        target.iv_close_icon(v);
    }
}
