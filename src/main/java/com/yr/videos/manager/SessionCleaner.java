package com.yr.videos.manager;

import android.content.Context;

import com.tencent.smtt.sdk.CookieManager;

/**
 * Ends the app's session when its main screen goes: the web pages' session cookies (a sign-in to
 * a web page lasts one run of the app) are removed.
 */
public class SessionCleaner {

    public static void clean(Context context) {
        CookieManager cookies = CookieManager.getInstance();
        // Only session cookies are removed; persistent ones stay. Null means no completion
        // callback is wanted, and flush writes the removal to storage.
        cookies.removeSessionCookies(null);
        cookies.flush();
    }
}
