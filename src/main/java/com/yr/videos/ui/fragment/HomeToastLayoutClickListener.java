/*
 * Forwards each click that the base DebouncingOnClickListener lets through to HomeDataFragment's
 * onHistoryToastLayoutClick, handing over the clicked view; the fragment is kept from
 * construction.
 */
package com.yr.videos.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * HomeDataFragment's history toast click, as HomeDataFragment_ViewBinding wires it.
 */
class HomeToastLayoutClickListener extends DebouncingOnClickListener {

    private final HomeDataFragment target;

    HomeToastLayoutClickListener(HomeDataFragment_ViewBinding binding, HomeDataFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onHistoryToastLayoutClick(v);
    }
}
