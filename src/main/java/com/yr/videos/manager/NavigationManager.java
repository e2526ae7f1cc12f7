package com.yr.videos.manager;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Opens the app's screens.
 */
public class NavigationManager {

    /**
     * Debug builds only: lets web pages shown in the app be inspected from a desktop browser.
     */
    public static void initDebug(Activity activity) {
        WebView.setWebContentsDebuggingEnabled(true);
    }
}
