package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng common's UMConfigure (the SDK is not served in a form this build can use).
 * It keeps the app key and channel it is started with and logs them when logging is on; nothing
 * is sent anywhere.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;
    private static String appKey;
    private static String channel;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * pushSecret is ignored here, unlike Umeng's push setup.
     */
    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        if (logEnabled) {
            Log.d("UMConfigure", "init " + appKey + " / " + channel + " (device type " + deviceType + ")");
        }
    }
}
