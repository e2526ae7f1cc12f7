package com.yr.videos.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live screens, oldest first.
 */
public class ActivityTracker {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    public static void track(Activity activity) {
        ACTIVITIES.add(activity);
    }

    public static void untrack(Activity activity) {
        ACTIVITIES.remove(activity);
    }
}
