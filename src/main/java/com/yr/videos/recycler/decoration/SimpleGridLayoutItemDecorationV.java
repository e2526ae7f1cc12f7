package com.yr.videos.recycler.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.coder.mario.android.lib.utils.DimensionUtil;

/**
 * Spacing of the video card grids: 2dp each side of a card (the 4dp the card widths leave out)
 * and 8dp under each row.
 */
public class SimpleGridLayoutItemDecorationV extends RecyclerView.ItemDecoration {

    private final int side;
    private final int bottom;

    public SimpleGridLayoutItemDecorationV(Context context) {
        side = DimensionUtil.dp2valueInt(context, 2f);
        bottom = DimensionUtil.dp2valueInt(context, 8f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each card gets 2dp on both sides, so neighbouring cards sit 4dp apart and the outer
        // edges keep 2dp. 8dp goes below every row, the last one too.
        outRect.set(side, 0, side, bottom);
    }
}
