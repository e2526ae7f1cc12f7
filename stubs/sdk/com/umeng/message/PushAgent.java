package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Umeng push's PushAgent (the SDK and its push service can't be had here). It keeps
 * whether push is enabled, on the device, and answers each enable/disable at once; no message
 * is ever received.
 */
public class PushAgent {

    private final SharedPreferences prefs;

    private PushAgent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public void onAppStart() {
    }

    public void enable(IUmengCallback callback) {
        prefs.edit().putBoolean("enabled", true).apply();
        callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        prefs.edit().putBoolean("enabled", false).apply();
        callback.onSuccess();
    }
}
