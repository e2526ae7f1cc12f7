/*
 * Singleton debug log under the tag "soybean": each call checks again whether the module's context
 * is set and the app is built debuggable, and writes only then.
 */
package com.js.movie;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.yf.soybean.SoybeanSdk;

/**
 * The soybean module's log: messages are written only in a debuggable build.
 */
public class SoybeanLogger {

    private static final String TAG = "soybean";
    private static final SoybeanLogger instance = new SoybeanLogger();

    public static SoybeanLogger getInstance() {
        return instance;
    }

    public boolean isDebug() {
        Context context = SoybeanSdk.getContext();
        // Before SoybeanSdk.init has stored a context this is false, so nothing is logged.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public void log(String message) {
        if (isDebug()) {
            Log.d(TAG, message);
        }
    }
}
