package com.coder.mario.android.lib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Resource helpers of the coder-mario library: looks resources up by name in the app package.
 */
public class ResourceUtil {

    protected ResourceUtil() {
    }

    /**
     * @return the drawable of that name in the context's package, or null when the name is null
     * or no such drawable exists
     */
    public static Drawable getDrawable(Context context, String name) {
        if (name == null) {
            return null;
        }
        // getIdentifier returns 0 for an unknown name, so a missing drawable gives null instead of
        // a Resources exception.
        int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return resId != 0 ? ContextCompat.getDrawable(context, resId) : null;
    }
}
