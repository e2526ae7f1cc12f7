package com.coder.mario.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device helpers of the coder-mario library.
 */
public class DeviceUtil {

    private static final String PREFERENCES_GROUP = "coder.mario.device";
    private static final String KEY_UNIQUE_IDENTIFY = "unique.identify";

    private DeviceUtil() {
    }

    /**
     * @return an id that stays the same for this install: the ANDROID_ID, or else a random UUID
     * stored in the app's preferences on first use
     */
    public static String getUniqueIdentify() {
        final Context context = getApplicationContext();
        // Without an application context nothing can be stored, so this id changes on every call.
        if (context == null) {
            return UUID.randomUUID().toString();
        }
        String identify = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(identify)) {
            return identify;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_GROUP, Context.MODE_PRIVATE);
        // Locked so two threads in this process cannot each create and store a different UUID.
        synchronized (DeviceUtil.class) {
            identify = preferences.getString(KEY_UNIQUE_IDENTIFY, null);
            if (identify == null) {
                identify = UUID.randomUUID().toString();
                // commit rather than apply, so the id is on disk before it is returned.
                preferences.edit().putString(KEY_UNIQUE_IDENTIFY, identify).commit();
            }
        }
        return identify;
    }

    /**
     * The method takes no context, so the running application is read from ActivityThread.
     */
    private static Context getApplicationContext() {
        try {
            // The hidden framework method is reached by reflection; any failure gives null instead
            // of an exception.
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Context) application;
        } catch (Exception e) {
            return null;
        }
    }
}
