/*
 * Reserves a gap below each row (vertical) or to its right (horizontal), except after the
 * adapter's last row, and draws the divider drawable into those gaps on every frame. The drawable
 * defaults to the theme's listDivider and can be replaced. With no drawable, nothing is reserved
 * or drawn. getItemOffsets and onDraw share isLast and the drawable's intrinsic size, so each
 * drawn line fills exactly the gap reserved for it.
 */
package com.yr.videos.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider between the rows of a list (none after the last row), drawn with a drawable and
 * inset by the divider spacing at both ends. Vertical lists get horizontal lines; horizontal
 * lists vertical ones.
 */
public class YJDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    /**
     * Stays null when the theme defines no listDivider, which turns the decoration off.
     */
    private Drawable divider;
    /**
     * Defaults to 0, so the line spans the full padded width or height.
     */
    private int spacing;

    public YJDividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // Index 0 of the returned array matches the single requested attribute, and the array must
        // be recycled once read.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    public void setDivider(Drawable drawable) {
        divider = drawable;
    }

    /** setDivider under the name the search results use. */
    public void setDrawable(Drawable drawable) {
        setDivider(drawable);
    }

    /** The inset, in pixels, of the line from both edges of the list. */
    public void setDividerSpacing(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With no adapter isLast returns true, so no gap is reserved.
        if (divider == null || isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            // The gap equals the drawable's height; for example, a 2px drawable adds 2px under
            // each row.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line follows the row's bottom, margin and translation so it moves during
                // item animations; for example, bottom 300, margin 8 and translation 0 give a 2px
                // line from 308 to 310.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // Spacing insets both ends; for example, width 1080, no padding and spacing 32
                // draw from x 32 to 1048.
                divider.setBounds(parent.getPaddingLeft() + spacing, top,
                        parent.getWidth() - parent.getPaddingRight() - spacing, top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop() + spacing,
                        left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom() - spacing);
            }
            divider.draw(canvas);
        }
    }

    private static boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // A child whose adapter position is unknown (-1) counts as last only when the adapter is
        // empty.
        return adapter == null || parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }
}
