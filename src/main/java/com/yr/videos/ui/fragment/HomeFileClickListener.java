/*
 * Forwards each click that the base DebouncingOnClickListener lets through to HomeDataFragment's
 * onfigTabFileClick, handing over the clicked view; the fragment is kept from construction.
 */
package com.yr.videos.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * HomeDataFragment's file shortcut click, as HomeDataFragment_ViewBinding wires it.
 */
class HomeFileClickListener extends DebouncingOnClickListener {

    private final HomeDataFragment target;

    HomeFileClickListener(HomeDataFragment_ViewBinding binding, HomeDataFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onfigTabFileClick(v);
    }
}
