/*
 * Forwards each click that the base DebouncingOnClickListener lets through to HomePagerFragment's
 * OnClick, handing over the clicked view; the fragment is kept from construction.
 */
package com.yr.videos.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * HomePagerFragment's loading layout click (retry), as HomePagerFragment_ViewBinding wires it.
 */
class LoadingLayoutClickListener extends DebouncingOnClickListener {

    private final HomePagerFragment target;

    LoadingLayoutClickListener(HomePagerFragment_ViewBinding binding, HomePagerFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.OnClick(v);
    }
}
