package com.yr.azj.manager;

/**
 * Search statistics: a search that led the user to a video.
 */
public class StatisticsProManager {

    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final StatisticsProManager INSTANCE = new StatisticsProManager();

    public static StatisticsProManager getInstance() {
        return INSTANCE;
    }

    /**
     * The user opened a video found with the key: the search statistic (the server takes the key).
     */
    public void uploadSearchOnClick(String key, String videoId, String title, String qkid) {
        // Of the four arguments, only the key is sent.
        StatisticsManager.getInstance().uploadSearch(key);
    }
}
