package com.yr.videos.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yr.videos.bean.event.NetworkEvent;
import com.yr.videos.util.NetworkUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Hears connectivity changes (MainActivity registers it). networkState is 821 on Wi-Fi and 769
 * otherwise; a change of state is posted as a NetworkEvent.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public static final int WIFI = 821;
    public static final int OTHER = 769;

    /**
     * Starts at 0, which is neither WIFI nor OTHER, so the first broadcast always posts an event.
     */
    public static int networkState;

    @Override
    public void onReceive(Context context, Intent intent) {
        int state = NetworkUtil.isWifiConnected(context) ? WIFI : OTHER;
        if (state != networkState) {
            // Set before posting, so a subscriber that reads networkState sees the new state.
            networkState = state;
            EventBus.getDefault().post(new NetworkEvent());
        }
    }
}
