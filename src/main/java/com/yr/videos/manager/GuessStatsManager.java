package com.yr.videos.manager;

import com.umeng.analytics.MobclickAgent;
import com.yr.videos.AppContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics for the recommendations: how often the guess-you-like popup shows, and how long the
 * pages that carry recommendations take to load (1 home cards, 2 video detail).
 */
public class GuessStatsManager {

    private static final GuessStatsManager INSTANCE = new GuessStatsManager();

    public static GuessStatsManager getInstance() {
        return INSTANCE;
    }

    public void recordShow() {
        // The event id is the name the analytics groups by; a new id starts a separate count.
        MobclickAgent.onEvent(AppContext.getContext(), "guess_popup_show");
    }

    /**
     * @param page    1 home cards, 2 video detail
     * @param seconds how long the request took
     */
    public void recordTime(int page, float seconds) {
        // Seconds are rounded up below: 0.2 gives 1, 2.0 gives 2 and 2.01 gives 3. The page goes
        // as its number.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // Whole seconds, so the analytics can group the loads.
        params.put("seconds", String.valueOf((int) Math.ceil(seconds)));
        MobclickAgent.onEvent(AppContext.getContext(), "page_load_time", params);
    }

    /** recordTime under the name the detail page uses. */
    public void recordDuration(int page, float seconds) {
        recordTime(page, seconds);
    }
}
