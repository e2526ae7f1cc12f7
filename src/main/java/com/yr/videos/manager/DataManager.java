package com.yr.videos.manager;

import android.app.Activity;
import android.content.Context;

import com.yr.azj.manager.StatisticsManager;

/**
 * The server statistics under the names the screens call; StatisticsManager does the work.
 */
public class DataManager {

    private static final DataManager INSTANCE = new DataManager();

    public static DataManager getInstance() {
        return INSTANCE;
    }

    /** A screen came to the front: session timing (StatisticsManager.onResume). */
    public void register(Activity activity) {
        StatisticsManager.getInstance().onResume(activity);
    }

    /** A screen left the front: the pause time is recorded (StatisticsManager.onPause). */
    public void unregister(Context context) {
        StatisticsManager.getInstance().onPause(context);
    }
}
