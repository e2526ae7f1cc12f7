/*
 * Image view that can replace its normal drawing once setCoverStyle turns repainting on. In that
 * mode the drawable is stretched into the area from 7% of the height down to the bottom. In file
 * mode, two translucent gray bars are painted across the top first. With repainting off, standard
 * ImageView drawing applies.
 */
package com.yr.videos.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class OverlapImageView extends AppCompatImageView {
    private Rect rect;
    private Rect rect2;
    private Paint paint = new Paint();
    private boolean isFile = false;
    private boolean isRepaint = false;

    public OverlapImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
    }

    public OverlapImageView(Context context) {
        this(context, null);
    }

    public OverlapImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // In this branch the drawable's bounds are set directly, so the scale type and image
        // matrix do not apply.
        if (isRepaint) {
            if (!isFile) {
                if (getDrawable() != null) {
                    // For a height of 200 the drawable fills from y 14 to 200 across the full
                    // width.
                    getDrawable().setBounds(0, (int) (getMeasuredHeight() * 0.07f), getMeasuredWidth(), getMeasuredHeight());
                    getDrawable().draw(canvas);
                }
                // Returning here means super.onDraw never runs while repainting is on.
                return;
            }
            if (getDrawable() != null) {
                if (null == rect) {
                    // Both bars are computed once from the first measured size. For a width of 100
                    // and height of 200, this bar spans x 10 to 90 and y 0 to 6.
                    rect = new Rect((int) (getMeasuredWidth() * 0.1f), 0, (int) (getMeasuredWidth() * 0.9f), (int) (getMeasuredHeight() * 0.03f));
                }
                paint.setColor(Color.parseColor("#BFD9D9D9"));
                canvas.drawRect(rect, paint);

                if (null == rect2) {
                    // With the same size, the second bar spans x 4 to 96 and y 6 to 16. The
                    // drawable starting at y 14 covers its lower part.
                    rect2 = new Rect((int) (getMeasuredWidth() * 0.04f), (int) (getMeasuredHeight() * 0.03f), (int) (getMeasuredWidth() * 0.96f), (int) (getMeasuredHeight() * 0.08f));
                }
                paint.setColor(Color.parseColor("#D0ABABAB"));
                canvas.drawRect(rect2, paint);
                getDrawable().setBounds(0, (int) (getMeasuredHeight() * 0.07f), getMeasuredWidth(), getMeasuredHeight());
                getDrawable().draw(canvas);
            }
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * Only stores the flags and does not invalidate, so the new style shows on the next redraw.
     */
    public void setCoverStyle(boolean isRepaint, boolean isFile) {
        this.isRepaint = isRepaint;
        this.isFile = isFile;
    }
}
