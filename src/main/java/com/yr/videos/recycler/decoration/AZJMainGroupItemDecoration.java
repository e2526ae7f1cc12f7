/*
 * Leaves gap pixels below every item and paints the list's whole canvas grey before the items
 * draw. The grey therefore shows only in those gaps and wherever items are transparent.
 */
package com.yr.videos.recycler.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.coder.mario.android.lib.utils.DimensionUtil;

/**
 * The mine tab's groups: 8dp of light grey between them.
 */
public class AZJMainGroupItemDecoration extends RecyclerView.ItemDecoration {

    private final int gap;

    public AZJMainGroupItemDecoration(Context context) {
        // The 8dp gap is converted to pixels once, for the screen density.
        gap = DimensionUtil.dp2valueInt(context, 8f);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        c.drawColor(Color.parseColor("#FFF1F1F1"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is offset, so the last item also gets the gap below it.
        outRect.set(0, 0, 0, gap);
    }
}
