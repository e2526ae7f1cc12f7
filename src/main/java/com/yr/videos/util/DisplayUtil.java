package com.yr.videos.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.yr.azj.util.AppUtils;
import com.yr.videos.AppContext;

/**
 * Screen sizes and densities, and the device and channel names the analytics events carry.
 */
public class DisplayUtil {

    /** The screen's density (pixels per dp). */
    public static float getScreenDensity() {
        // Uses the system's metrics, so it needs no context.
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 1.5 dp at density 3 is 4.5 + 0.5 = 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** dp2px under the name the favourites list uses. */
    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        // The width in the current orientation, in pixels.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The channel the build was published to (the manifest's UMENG_CHANNEL). */
    public static String getChannel() {
        return AppUtils.getUmengChannelName(AppContext.getContext());
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
