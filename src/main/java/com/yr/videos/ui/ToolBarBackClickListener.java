/*
 * Forwards VideoDepotActivity's back arrow click to its tool_bar_arrow method with the clicked
 * view; only the target activity is stored.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * VideoDepotActivity's back arrow click, as VideoDepotActivity_ViewBinding wires it.
 */
class ToolBarBackClickListener extends DebouncingOnClickListener {

    private final VideoDepotActivity target;

    ToolBarBackClickListener(VideoDepotActivity_ViewBinding binding, VideoDepotActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.tool_bar_arrow(v);
    }
}
