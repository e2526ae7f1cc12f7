/*
 * Two pass-through methods over AdShowCountStore's slot counts: getCounts reads a slot's saved map
 * and saveCounts replaces it.
 */
package com.yr.videos;

import android.content.Context;

import java.util.Map;

/**
 * The H5 exit dialog's name for AdShowCountStore.
 */
public class AdShowCounter extends AdShowCountStore {

    /**
     * A separate instance, but the counts live in PrefsHelper, so both classes read the same maps.
     */
    private static final AdShowCounter INSTANCE = new AdShowCounter();

    public static AdShowCounter getInstance() {
        return INSTANCE;
    }

    public Map<Integer, Integer> getCounts(String slot) {
        return getCountMap(slot);
    }

    public void saveCounts(Context context, String slot, Map<Integer, Integer> counts) {
        saveCountMap(context, slot, counts);
    }
}
