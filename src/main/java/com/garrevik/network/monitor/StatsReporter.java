package com.garrevik.network.monitor;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a network event (a message and the codes it went from and to) to the app's analytics.
 */
public class StatsReporter {

    private static final String EVENT_ID = "soybean_network";

    private final Context context;

    public StatsReporter(Context context) {
        // Kept for every report, so the given context stays referenced as long as this reporter.
        this.context = context;
    }

    public void report(String msg, int from, int to) {
        Map<String, String> params = new HashMap<>();
        params.put("msg", msg);
        // The codes are sent as strings because the event parameters map holds only strings.
        params.put("from", String.valueOf(from));
        params.put("to", String.valueOf(to));
        MobclickAgent.onEvent(context, EVENT_ID, params);
    }
}
