package com.yr.videos;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;

/**
 * Reports a caught exception: it is logged and sent to the analytics error report.
 */
public class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    public static void report(Throwable e) {
        if (e == null) return;
        Log.w(TAG, e);
        // Before the app context exists, the error is only logged.
        if (AppContext.getContext() != null)
            MobclickAgent.reportError(AppContext.getContext(), e);
    }

    /**
     * Another name for report; the two behave the same.
     */
    public static void reportError(Throwable e) {
        report(e);
    }
}
