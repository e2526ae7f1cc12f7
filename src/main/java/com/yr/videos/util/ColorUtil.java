package com.yr.videos.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * Colours from resources on every API level.
 */
public class ColorUtil {

    public static int getColor(Context context, int colorRes) {
        // ContextCompat picks the right getColor for the API level.
        return ContextCompat.getColor(context, colorRes);
    }
}
