package com.yr.videos.bean.depot;

/**
 * The depot filter a button or tool opens with: genre id, area title and time title.
 */
public class DKey {

    /**
     * genres holds a Card id; area and time hold Card titles. Each is null when unset.
     */
    private String genres;
    private String area;
    private String time;

    public String getGenres() {
        return genres;
    }

    public String getArea() {
        return area;
    }

    public String getTime() {
        return time;
    }
}
