/*
 * Static pass-throughs to PrefsHelper's overloaded get and put; the declared type of the default
 * value or stored value chooses the overload.
 */
package com.yr.azj.preferences;

import com.yr.videos.PrefsHelper;

/**
 * The app's preferences store (PrefsHelper) under the names this package's classes use.
 */
public class AZJConfigPreferencesHelper {

    public static String getStringSync(String key, String defValue) {
        return PrefsHelper.get(key, defValue);
    }

    public static void putStringSync(String key, String value) {
        PrefsHelper.put(key, value);
    }

    public static int getIntSync(String key, int defValue) {
        return PrefsHelper.get(key, defValue);
    }

    public static void putIntSync(String key, int value) {
        PrefsHelper.put(key, value);
    }

    public static long getLongSync(String key, long defValue) {
        return PrefsHelper.get(key, defValue);
    }

    public static void putLongSync(String key, long value) {
        PrefsHelper.put(key, value);
    }

    /**
     * There is no boolean getter here; booleans are read through PrefsHelper directly, as
     * VideoCacheActivity does for NO_WIFI_DOWN.
     */
    public static void putBooleanSync(String key, boolean value) {
        PrefsHelper.put(key, value);
    }
}
