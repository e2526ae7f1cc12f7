package com.yr.videos;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * How often each ordered source of a rotating ad slot (host type 2) has been shown this round:
 * position in the slot's order list → shows, one map per slot name ("exit", "H5"), kept in
 * PrefsHelper.
 */
public class AdShowCountStore {

    private static final AdShowCountStore INSTANCE = new AdShowCountStore();

    /**
     * One key per slot, for example "sp_key_ad_show_count_exit".
     */
    private static final String KEY_PREFIX = "sp_key_ad_show_count_";
    /**
     * Gson writes Integer keys as JSON strings and reads them back as Integers through this type,
     * so {0→3, 1→1} is stored as {"0":3,"1":1}.
     */
    private static final Type MAP_TYPE = new TypeToken<HashMap<Integer, Integer>>() {}.getType();

    private final Gson gson = new Gson();

    public static AdShowCountStore getInstance() {
        return INSTANCE;
    }

    /**
     * @return the slot's saved counts (a copy the caller may change), empty when none are saved
     */
    public Map<Integer, Integer> getCountMap(String slot) {
        String json = PrefsHelper.getString(KEY_PREFIX + slot, null);
        Map<Integer, Integer> counts = json == null ? null : gson.<Map<Integer, Integer>>fromJson(json, MAP_TYPE);
        // With nothing saved the caller gets a new empty map, never null, and can put into it
        // directly.
        return counts != null ? counts : new HashMap<>();
    }

    /**
     * Saves the slot's counts, replacing the earlier ones (PrefsHelper holds them; the context is
     * not needed for that).
     */
    public void saveCountMap(Context context, String slot, Map<Integer, Integer> counts) {
        PrefsHelper.putString(KEY_PREFIX + slot, gson.toJson(counts));
    }
}
