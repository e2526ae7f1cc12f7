/*
 * Spaces RecyclerView rows apart and paints the whole background light gray under them, so each
 * row's bottom offset shows as a gray gap: 8dp after middle rows, a 1px line after the first and
 * second-to-last rows, and nothing after the last.
 */
package com.yr.videos.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.coder.mario.android.lib.utils.DimensionUtil;

public class BaseItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;

    public BaseItemDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        c.drawColor(Color.parseColor("#FFF1F1F1"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int childAdapterPosition = parent.getChildAdapterPosition(view);

        // With 10 items, position 0 gets 1px, positions 1 to 7 get 8dp, position 8 gets 1px and
        // position 9 gets 0.
        if (childAdapterPosition != 0 && parent.getLayoutManager().getItemCount() - 2 > childAdapterPosition) {
            outRect.set(0, 0, 0, DimensionUtil.dp2valueInt(context, 8));
        }
        else if (parent.getLayoutManager().getItemCount() - 1 > childAdapterPosition) {
            outRect.set(0, 0, 0, DimensionUtil.px2valueInt(context, 1));
        }
        else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
