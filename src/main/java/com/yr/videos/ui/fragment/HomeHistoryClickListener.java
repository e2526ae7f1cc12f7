/*
 * Forwards each click that the base DebouncingOnClickListener lets through to HomeDataFragment's
 * onFgTabHistoryClick, handing over the clicked view; the fragment is kept from construction.
 */
package com.yr.videos.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * HomeDataFragment's history shortcut click, as HomeDataFragment_ViewBinding wires it.
 */
class HomeHistoryClickListener extends DebouncingOnClickListener {

    private final HomeDataFragment target;

    HomeHistoryClickListener(HomeDataFragment_ViewBinding binding, HomeDataFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onFgTabHistoryClick(v);
    }
}
