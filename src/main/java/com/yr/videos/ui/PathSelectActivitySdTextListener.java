/*
 * Forwards a click on the SD choice of the path selection page to PathSelectActivity.sd_text, with
 * the view.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * PathSelectActivity's sd_text click, as PathSelectActivity_ViewBinding wires it.
 */
class PathSelectActivitySdTextListener extends DebouncingOnClickListener {

    private final PathSelectActivity target;

    PathSelectActivitySdTextListener(PathSelectActivity_ViewBinding binding, PathSelectActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Reached only for clicks the debouncing base class lets through, so a double tap fires
        // once.
        target.sd_text(v);
    }
}
