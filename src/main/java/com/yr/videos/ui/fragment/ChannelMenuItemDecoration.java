/*
 * Gives every channel-menu entry an 8 dp margin on all four sides, so neighbouring entries sit 16
 * dp apart and the outer ones 8 dp from the list's edges.
 */
package com.yr.videos.ui.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.coder.mario.android.lib.utils.DimensionUtil;

/**
 * Even gaps around the channel menu's entries.
 */
class ChannelMenuItemDecoration extends RecyclerView.ItemDecoration {

    private final int gap;

    ChannelMenuItemDecoration(ChannelMenuFragment fragment) {
        // Converted to pixels once, from the fragment's context, when the decoration is built.
        gap = DimensionUtil.dp2valueInt(fragment.getContext(), 8f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(gap, gap, gap, gap);
    }
}
