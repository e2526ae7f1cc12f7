package com.yr.videos.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Drops repeated taps: a second tap on the same view within half a second is a "fast click".
 */
public class ClickUtils {

    private static final long INTERVAL = 500;

    private static int lastViewId = View.NO_ID;
    private static long lastClickTime;

    /**
     * @return true when this tap follows a tap on the same view within INTERVAL and should be
     * ignored
     */
    public static boolean isFastClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime ignores wall-clock changes. A tap on another view resets the window, so
        // alternating between views never counts as fast.
        boolean fast = view.getId() == lastViewId && now - lastClickTime < INTERVAL;
        lastViewId = view.getId();
        lastClickTime = now;
        return fast;
    }
}
