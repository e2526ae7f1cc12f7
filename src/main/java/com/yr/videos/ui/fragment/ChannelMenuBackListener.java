/*
 * Forwards ChannelMenuFragment's back arrow click to its onBack method with the clicked view; the
 * binding argument is accepted but only the fragment is stored.
 */
package com.yr.videos.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ChannelMenuFragment's back arrow click, as ChannelMenuFragment_ViewBinding wires it.
 */
class ChannelMenuBackListener extends DebouncingOnClickListener {

    private final ChannelMenuFragment target;

    ChannelMenuBackListener(ChannelMenuFragment_ViewBinding binding, ChannelMenuFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onBack(v);
    }
}
