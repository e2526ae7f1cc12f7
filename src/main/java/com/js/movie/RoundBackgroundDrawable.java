package com.js.movie;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.coder.mario.android.utils.DimensionUtil;

/**
 * The light grey, 5dp-rounded background of a quoted comment.
 */
public class RoundBackgroundDrawable extends GradientDrawable {

    public RoundBackgroundDrawable(Context context) {
        setColor(0xFFF2F2F2);
        // The radius is converted from dp so it looks the same at every screen density.
        setCornerRadius(DimensionUtil.dp2valueFloat(context, 5));
    }
}
