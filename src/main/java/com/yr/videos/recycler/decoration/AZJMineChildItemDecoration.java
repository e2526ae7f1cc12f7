/*
 * Draws a thin grey divider under every row except the adapter's last. getItemOffsets reserves
 * height pixels below each such row, and onDraw paints a rect into exactly that strip, so both
 * must agree on which row is last and on height.
 */
package com.yr.videos.recycler.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.coder.mario.android.lib.utils.DimensionUtil;

/**
 * A 1px line under each row of a vertical list but the last, inset 16dp from the left.
 */
public class AZJMineChildItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;
    private final int inset;

    public AZJMineChildItemDecoration(Context context) {
        paint.setColor(Color.parseColor("#FFE5E5E5"));
        // Clamped to 1 so the divider never collapses to zero thickness when the converted value
        // rounds down to 0.
        height = Math.max(1, DimensionUtil.px2valueInt(context, 1f));
        inset = DimensionUtil.dp2valueInt(context, 16f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean last = parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
        outRect.set(0, 0, 0, last ? 0 : height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) continue;
            // The strip starts at the row's bottom edge and runs height pixels down, from inset
            // past the left padding to the right padding.
            int top = child.getBottom();
            c.drawRect(parent.getPaddingLeft() + inset, top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
        }
    }
}
