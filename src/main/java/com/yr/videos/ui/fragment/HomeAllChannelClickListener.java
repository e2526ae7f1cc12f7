/*
 * Forwards HomeDataFragment's all-channels button click to its openAllChannel method with the
 * clicked view; the binding argument is accepted, only the fragment is stored.
 */
package com.yr.videos.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * HomeDataFragment's all-channels button click, as HomeDataFragment_ViewBinding wires it.
 */
class HomeAllChannelClickListener extends DebouncingOnClickListener {

    private final HomeDataFragment target;

    HomeAllChannelClickListener(HomeDataFragment_ViewBinding binding, HomeDataFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.openAllChannel(v);
    }
}
