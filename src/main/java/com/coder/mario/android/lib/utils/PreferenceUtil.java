package com.coder.mario.android.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences helpers of the coder-mario library. Each group is a private preferences
 * file of that name; the "Sync" writes commit before returning.
 */
public class PreferenceUtil {

    protected PreferenceUtil() {
    }

    public static int getIntSync(Context context, String group, String key, int defValue) {
        // getInt throws ClassCastException if the key holds another type; the default covers only
        // a missing key.
        return getPreferences(context, group).getInt(key, defValue);
    }

    public static void putIntSync(Context context, String group, String key, int value) {
        // commit, unlike apply, writes to disk before returning, so these calls block the calling
        // thread.
        getPreferences(context, group).edit().putInt(key, value).commit();
    }

    public static long getLongSync(Context context, String group, String key, long defValue) {
        return getPreferences(context, group).getLong(key, defValue);
    }

    public static void putLongSync(Context context, String group, String key, long value) {
        getPreferences(context, group).edit().putLong(key, value).commit();
    }

    private static SharedPreferences getPreferences(Context context, String group) {
        return context.getSharedPreferences(group, Context.MODE_PRIVATE);
    }
}
