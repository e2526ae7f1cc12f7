/*
 * Forwards a click on the HD choice of the path selection page to PathSelectActivity.hd_text, with
 * the view.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * PathSelectActivity's hd_text click, as PathSelectActivity_ViewBinding wires it.
 */
class PathSelectActivityHdTextListener extends DebouncingOnClickListener {

    private final PathSelectActivity target;

    PathSelectActivityHdTextListener(PathSelectActivity_ViewBinding binding, PathSelectActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Reached only for clicks the debouncing base class lets through, so a double tap fires
        // once.
        target.hd_text(v);
    }
}
