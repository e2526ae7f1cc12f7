/*
 * Wraps one private SharedPreferences file, fetched through the application context, in static
 * typed getters and setters. Each get or put overload picks the SharedPreferences method by the
 * type of its default or value. The getX and putX names only forward to those overloads.
 */
package com.yr.videos;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences store. Every get/put form the screens use reads and writes the same
 * SharedPreferences file, so a key written through put(...) reads back through getBoolean(...) and
 * the other way round.
 */
public final class PrefsHelper {

    private static final String NAME = "video_preferences";

    private PrefsHelper() {
    }

    private static SharedPreferences prefs() {
        // Looked up on each call rather than cached; Android returns the same instance for the
        // same name within a process.
        return AppContext.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String get(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static boolean get(String key, boolean defValue) {
        // A key read back as a different type than it was stored with makes SharedPreferences
        // throw ClassCastException, so each key must keep one type.
        return prefs().getBoolean(key, defValue);
    }

    public static int get(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static long get(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void put(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a following get
        // sees the value, but a failed disk write is not reported.
        prefs().edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return get(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return get(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return get(key, defValue);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public static void putInt(String key, int value) {
        put(key, value);
    }
}
