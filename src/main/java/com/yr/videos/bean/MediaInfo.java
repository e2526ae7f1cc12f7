package com.yr.videos.bean;

/**
 * A series as the tracking pages list it: name, cover, latest episode and episode count, update
 * state, followers, type and score.
 */
public class MediaInfo {

    private String id;
    private String name;
    private String pic;
    /**
     * Latest episode and episode count. Both are 0 when omitted, so a series without them reads as
     * 0 of 0.
     */
    private int index;
    private int maximum;
    private String clarity;
    /**
     * Followers and score stay text as sent; nothing here parses them.
     */
    private String follow;
    private String type;
    private String grade;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getIndex() {
        return index;
    }

    public int getMaximum() {
        return maximum;
    }

    public String getClarity() {
        return clarity;
    }

    public String getFollow() {
        return follow;
    }

    public String getType() {
        return type;
    }

    public String getGrade() {
        return grade;
    }
}
