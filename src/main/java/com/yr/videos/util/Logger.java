package com.yr.videos.util;

import android.util.Log;

/**
 * Logs under the simple name of the class it was made for.
 */
public class Logger {

    private final String tag;

    public Logger(Class<?> cls) {
        // For example, the tag is "AppUtil" for com.yr.videos.util.AppUtil.
        this.tag = cls.getSimpleName();
    }

    public void infoLog(String message) {
        Log.i(tag, message);
    }
}
