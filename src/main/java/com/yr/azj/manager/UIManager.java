/*
 * Static aliases that forward to NavigationManager's web-page and login navigation, with nothing
 * added.
 */
package com.yr.azj.manager;

import android.app.Activity;

import com.yr.videos.manager.NavigationManager;

/**
 * com.yr.videos.manager.NavigationManager under the names this package's classes use.
 */
public class UIManager extends NavigationManager {

    public static void startWebActivity(Activity activity, String url) {
        openWeb(activity, url);
    }

    public static void startActivityUserLogin(Activity activity) {
        gotoLogin(activity);
    }
}
