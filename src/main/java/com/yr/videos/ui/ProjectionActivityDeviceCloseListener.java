/*
 * Sends a click on the device list's close control to ProjectionActivity.ll_device_close, which
 * hides the list.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ProjectionActivity's ll_device_close click, as ProjectionActivity_ViewBinding wires it.
 */
class ProjectionActivityDeviceCloseListener extends DebouncingOnClickListener {

    private final ProjectionActivity target;

    ProjectionActivityDeviceCloseListener(ProjectionActivity_ViewBinding binding, ProjectionActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Called only for clicks the debouncing base passes on, so a rapid second tap is dropped.
        target.ll_device_close(v);
    }
}
