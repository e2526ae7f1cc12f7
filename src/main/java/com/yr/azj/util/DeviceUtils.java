package com.yr.azj.util;

import android.content.Context;

import com.yr.videos.util.DisplayUtil;

/**
 * Device helpers.
 */
public class DeviceUtils {

    /**
     * @return the current time in seconds
     */
    public static long timeStamp() {
        // Integer division drops the milliseconds: 1700000000999 ms gives 1700000000.
        return System.currentTimeMillis() / 1000;
    }

    /** com.yr.videos.util.DisplayUtil.dp2px under the name this package's classes use. */
    public static int dp2px(Context context, float dp) {
        return DisplayUtil.dp2px(context, dp);
    }
}
