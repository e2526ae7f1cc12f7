package com.yr.videos.bean.depot;

import java.util.List;

/**
 * A channel's depot filters: the genres, areas and times to choose from.
 */
public class DpCard {

    /**
     * Each list is null when the response omits it.
     */
    private List<Card> genres;
    private List<Card> area;
    private List<Card> time;

    public List<Card> getGenres() {
        return genres;
    }

    public List<Card> getArea() {
        return area;
    }

    public List<Card> getTime() {
        return time;
    }
}
