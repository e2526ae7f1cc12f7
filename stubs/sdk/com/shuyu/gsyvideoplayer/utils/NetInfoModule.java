/*
 * Reads the active network through ConnectivityManager and maps it to one of four type strings.
 * While registered, it calls the listener only when that string differs from the last one sent.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for GSYVideoPlayer's NetInfoModule: reads the connection type ("WIFI", "MOBILE",
 * "NONE" or "UNKNOWN") and, while resumed, reports changes of it from the system's connectivity
 * broadcasts. Like the real one it starts with nothing reported, so the first report after
 * onHostResume (the sticky connectivity broadcast, posted here) gives the current type.
 */
public class NetInfoModule {

    public static final String CONNECTION_TYPE_NONE = "NONE";
    public static final String CONNECTION_TYPE_WIFI = "WIFI";
    public static final String CONNECTION_TYPE_MOBILE = "MOBILE";
    public static final String CONNECTION_TYPE_UNKNOWN = "UNKNOWN";

    private final Context context;
    private final NetChangeListener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            updateAndSend();
        }
    };
    private String connectionType = "";
    private boolean registered;

    public NetInfoModule(Context context, NetChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void onHostResume() {
        if (!registered) {
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (registered) {
                    updateAndSend();
                }
            });
        }
    }

    public void onHostPause() {
        if (registered) {
            registered = false;
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // The context that registered it is already gone.
            }
        }
    }

    public String getCurrentConnectionType() {
        return readType();
    }

    private void updateAndSend() {
        String type = readType();
        if (!type.equals(connectionType)) {
            connectionType = type;
            if (listener != null) {
                listener.changed(type);
            }
        }
    }

    private String readType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return CONNECTION_TYPE_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
            case ConnectivityManager.TYPE_ETHERNET:
                return CONNECTION_TYPE_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return CONNECTION_TYPE_MOBILE;
            default:
                return CONNECTION_TYPE_UNKNOWN;
        }
    }

    public interface NetChangeListener {
        void changed(String state);
    }
}
