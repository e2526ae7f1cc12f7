/*
 * Text view that draws a 1dp line along its top edge and another along its bottom edge, then draws
 * its text. Each line is filled with a mirrored horizontal gradient running from transparent to a
 * translucent white.
 */
package com.yr.videos.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.yr.azj.R;
import com.yr.azj.util.DeviceUtils;

public class GradientLinTextView extends AppCompatTextView {
    Paint linePaint = new Paint();
    LinearGradient beforeLinearGradient;

    public GradientLinTextView(Context context) {
        this(context, null);
    }

    public GradientLinTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientLinTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The line thickness is one dp converted to pixels.
        linePaint.setStrokeWidth(DeviceUtils.dp2px(context, 1));
    }

    int state;

    @Override
    protected void onDraw(Canvas canvas) {
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // The gradient is built once from the width at the first draw and then reused. For a width
        // of 200 it ramps from x 1 to 101, and MIRROR fades it back to transparent by 201.
        if (null == beforeLinearGradient) {
            beforeLinearGradient = new LinearGradient(1, 0, 1 + measuredWidth / 2, 0, getContext().getResources().getColor(android.R.color.transparent)
                    , getContext().getResources().getColor(R.color.color_white_alpha20), Shader.TileMode.MIRROR);
            linePaint.setShader(beforeLinearGradient);
        }
        float startX = 0;
        // The top line sits at y 0 and runs from x 1 to width plus 1.
        canvas.drawLine(1, startX, measuredWidth + startX + 1, startX, linePaint);
        startX = measuredHeight;
        // The bottom line sits at y equal to the height and is shifted one pixel left.
        canvas.drawLine(-1, startX, measuredWidth + 0 - 1, startX, linePaint);

        // Drawing the superclass last puts the text on top of both lines.
        super.onDraw(canvas);
    }
}
