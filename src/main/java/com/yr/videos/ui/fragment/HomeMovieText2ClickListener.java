/*
 * Forwards each click that the base DebouncingOnClickListener lets through to HomeDataFragment's
 * onMovieText2Click, handing over the clicked view; the fragment is kept from construction.
 */
package com.yr.videos.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * HomeDataFragment's second movie text click, as HomeDataFragment_ViewBinding wires it.
 */
class HomeMovieText2ClickListener extends DebouncingOnClickListener {

    private final HomeDataFragment target;

    HomeMovieText2ClickListener(HomeDataFragment_ViewBinding binding, HomeDataFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onMovieText2Click(v);
    }
}
