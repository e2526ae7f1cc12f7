package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * VideoDepotActivity's filter info bar click (opens the filter menu), as VideoDepotActivity_ViewBinding wires it.
 */
class MenuInfoClickListener extends DebouncingOnClickListener {

    private final VideoDepotActivity target;

    MenuInfoClickListener(VideoDepotActivity_ViewBinding binding, VideoDepotActivity target) {
        this.target = target;
    }

    /**
     * Reached only for clicks the debouncing base class lets through, so repeat taps open the menu
     * once.
     */
    @Override
    public void doClick(View v) {
        target.menu_info_layout(v);
    }
}
