package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for Pangle's TTAdManagerFactory: gives the one TTAdManager. Pangle's ad service is not
 * rebuilt, so every load answers "no ad"; a test may give the next load one ad with
 * {@link #setTestAd}; nothing else sets it.
 */
public class TTAdManagerFactory {

    private static TTAdManager manager;
    private static String[] testAd;

    public static synchronized TTAdManager getInstance(Context context) {
        if (manager == null) {
            manager = new TTAdManager();
        }
        return manager;
    }

    /** Test hook: the next Pangle load (feed) delivers one ad with these texts and links. */
    public static synchronized void setTestAd(String title, String description, String imageUrl, String clickUrl) {
        testAd = new String[]{title, description, imageUrl, clickUrl};
    }

    /** The ad a test gave for this load ({title, description, imageUrl, clickUrl}), or null; used up. */
    static synchronized String[] takeTestAd() {
        String[] ad = testAd;
        testAd = null;
        return ad;
    }
}
