/*
 * Sends a click on the device name to ProjectionActivity.tv_device_name, which shows the renderer
 * list and searches.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ProjectionActivity's tv_device_name click, as ProjectionActivity_ViewBinding wires it.
 */
class ProjectionActivityDeviceNameListener extends DebouncingOnClickListener {

    private final ProjectionActivity target;

    ProjectionActivityDeviceNameListener(ProjectionActivity_ViewBinding binding, ProjectionActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Called only for clicks the debouncing base passes on, so a rapid second tap does not
        // search again.
        target.tv_device_name(v);
    }
}
