/*
 * Writes a throwable to logcat at error level under one shared tag.
 */
package com.yr.videos;

import android.util.Log;

/**
 * Logging helpers.
 */
public class LogUtil {

    private static final String TAG = "videos";

    public static void logError(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
