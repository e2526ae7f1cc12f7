package com.js.movie;

import com.yr.videos.LogUtil;

/**
 * Logs an exception the soybean mappers recover from.
 */
public class ExceptionLogger {

    /**
     * This only logs. Nothing is rethrown, so the caller's recovery goes on.
     */
    public static void log(Exception e) {
        LogUtil.logError(e);
    }
}
