/*
 * Gives each item of a horizontal list except the adapter's last a right offset of gap, so space
 * falls only between items; nothing is drawn.
 */
package com.yr.videos.recycler.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.coder.mario.android.lib.utils.DimensionUtil;

/**
 * An 8dp gap between the items of a horizontal list.
 */
public class SimpleLinearLayoutItemDecorationH extends RecyclerView.ItemDecoration {

    private final int gap;

    public SimpleLinearLayoutItemDecorationH(Context context) {
        gap = DimensionUtil.dp2valueInt(context, 8f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With 5 items, positions 0 to 3 get gap on the right and position 4 gets 0.
        outRect.set(0, 0, parent.getChildAdapterPosition(view) == state.getItemCount() - 1 ? 0 : gap, 0);
    }
}
