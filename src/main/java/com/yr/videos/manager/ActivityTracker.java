package com.yr.videos.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live screens, oldest first.
 */
public class ActivityTracker {

    /**
     * Each screen stays referenced here until untrack is called for it.
     */
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    public static void track(Activity activity) {
        ACTIVITIES.add(activity);
    }

    public static void untrack(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /** Finishes every live screen, newest first. */
    public static void finishAll() {
        // Walks from the end by index.
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            ACTIVITIES.get(i).finish();
        }
    }
}
