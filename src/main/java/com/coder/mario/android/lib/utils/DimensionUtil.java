package com.coder.mario.android.lib.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Dimension helpers of the coder-mario library: unit conversion by the display metrics of a
 * context, screen size and status bar height.
 */
public class DimensionUtil {

    /**
     * Protected so the older-package class can extend it; the helpers are all static.
     */
    protected DimensionUtil() {
    }

    /**
     * @return the dp value in pixels, rounded
     */
    public static int dp2valueInt(Context context, float dp) {
        // Example: 10 dp at density 2.75 is 27.5 px, rounded to 28.
        return Math.round(dp2valueFloat(context, dp));
    }

    /**
     * @return the dp value in pixels
     */
    public static float dp2valueFloat(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics(context));
    }

    /**
     * @return the px value in pixels, rounded (a pixel size stays as it is)
     */
    public static int px2valueInt(Context context, float px) {
        // COMPLEX_UNIT_PX returns the value unchanged, so this only rounds: 3.5 becomes 4.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, px, getDisplayMetrics(context)));
    }

    /**
     * @return width of the display in pixels
     */
    public static int getWidthPixels(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * @return height of the display in pixels
     */
    public static int getHeightPixels(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * @return height of the system status bar in pixels, 0 when the system does not define it
     */
    public static int getStatusBarHeight(Context context) {
        // Looked up by name because this framework dimen is not in the public R; a missing one
        // gives id 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
