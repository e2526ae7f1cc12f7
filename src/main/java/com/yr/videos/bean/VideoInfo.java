/*
 * Carries one video's display fields. Only index has a setter, so a caller can renumber a video
 * after it is built while every other field is only read. The ranking fields at the end sit beside
 * the general ones, and nothing here keeps the two groups apart.
 */
package com.yr.videos.bean;

/**
 * A video as the detail page, its recommendation grids, the sorted rankings and the guess-you-like
 * popup show it.
 */
public class VideoInfo {

    private int id;
    private String qkid;
    /**
     * index and maximum are plain ints, so a missing value reads as 0.
     */
    private int index;
    private int maximum;
    private String title;
    private String type;
    private String clarity;
    private String grade;
    private String country;
    private String description;
    /**
     * des sits beside description as a second text field. The getters return each as stored, with
     * no fallback from one to the other.
     */
    private String des;
    /**
     * Kept as a String and returned unparsed, so callers do any time conversion themselves.
     */
    private String nextRefreshTime;
    private String pic;
    private String vPic;
    /**
     * The three flags default to false when no value is set.
     */
    private boolean lock;
    private boolean trailer;
    private boolean past;
    /** Rankings only: the row type (0 = video), the trend (1 up, 2 down), actors, views, year. */
    private int viewType;
    private int trend;
    private String actor;
    /**
     * A long, so view counts above Integer.MAX_VALUE still fit.
     */
    private long viewNum;
    private String year;

    public int getId() {
        return id;
    }

    public String getQkid() {
        return qkid;
    }

    public int getIndex() {
        return index;
    }

    /**
     * The only mutator of the class; it overwrites the position in place rather than returning a
     * copy.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public int getMaximum() {
        return maximum;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getClarity() {
        return clarity;
    }

    public String getGrade() {
        return grade;
    }

    public String getCountry() {
        return country;
    }

    public String getDescription() {
        return description;
    }

    public String getDes() {
        return des;
    }

    public String getNextRefreshTime() {
        return nextRefreshTime;
    }

    public String getPic() {
        return pic;
    }

    public String getvPic() {
        return vPic;
    }

    public boolean isLock() {
        return lock;
    }

    public boolean isTrailer() {
        return trailer;
    }

    public boolean isPast() {
        return past;
    }

    public int getViewType() {
        return viewType;
    }

    public int getTrend() {
        return trend;
    }

    public String getActor() {
        return actor;
    }

    public long getViewNum() {
        return viewNum;
    }

    public String getYear() {
        return year;
    }
}
