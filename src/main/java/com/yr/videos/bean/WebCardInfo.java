package com.yr.videos.bean;

import java.io.Serializable;

/**
 * A sorted ranking page: its ranking id, title and its filters (ids and the names shown).
 */
public class WebCardInfo implements Serializable {

    private int wcId;
    private String title;
    /**
     * Read as pairs by position: filterKeys[i] names filterIds[i]. Nothing here checks that the
     * lengths match.
     */
    private int[] filterIds;
    private String[] filterKeys;

    public int getWcId() {
        return wcId;
    }

    public String getTitle() {
        return title;
    }

    public int[] getFilterIds() {
        return filterIds;
    }

    public String[] getFilterKeys() {
        return filterKeys;
    }
}
