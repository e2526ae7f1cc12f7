/*
 * Hands a back click on the path selection page to PathSelectActivity.onBack with the tapped view.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * PathSelectActivity's onBack click, as PathSelectActivity_ViewBinding wires it.
 */
class PathSelectActivityBackListener extends DebouncingOnClickListener {

    private final PathSelectActivity target;

    PathSelectActivityBackListener(PathSelectActivity_ViewBinding binding, PathSelectActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Called only for clicks the debouncing base passes on, so a quick repeat tap is dropped.
        target.onBack(v);
    }
}
