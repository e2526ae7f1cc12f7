package com.yr.videos.db.bean;

/**
 * One entry of the search history.
 */
public class SearchKey {

    private String key;

    /**
     * The search_key table keys on this text, so each search text appears there at most once.
     */
    public SearchKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
