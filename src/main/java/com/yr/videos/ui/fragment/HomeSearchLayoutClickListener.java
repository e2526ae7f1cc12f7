/*
 * Forwards each click that the base DebouncingOnClickListener lets through to HomeDataFragment's
 * fg_tab_search_layout, handing over the clicked view; the fragment is kept from construction.
 */
package com.yr.videos.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * HomeDataFragment's search bar click, as HomeDataFragment_ViewBinding wires it.
 */
class HomeSearchLayoutClickListener extends DebouncingOnClickListener {

    private final HomeDataFragment target;

    HomeSearchLayoutClickListener(HomeDataFragment_ViewBinding binding, HomeDataFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.fg_tab_search_layout(v);
    }
}
