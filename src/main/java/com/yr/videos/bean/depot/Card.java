package com.yr.videos.bean.depot;

import java.io.Serializable;

/**
 * A filter value of the depot (a genre, area or time) or a subject tab: id and title.
 * Serializable, as the filter lists travel in Intents.
 */
public class Card implements Serializable {

    /**
     * Both are text. DKey matches genres by id, and area and time by title.
     */
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
