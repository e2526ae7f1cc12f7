package com.yr.videos.bean.search;

/**
 * A video in search results: title, cover, type, year, area, actors, update state and score.
 * The result list also holds placeholder rows of type "ads" and "more".
 */
public class SVideo {

    /**
     * Every field is kept as the string received, score and time included; nothing here parses
     * them.
     */
    private String id;
    private String qkid;
    private String title;
    private String img;
    private String type;
    private String time;
    private String area;
    private String actor;
    private String update;
    private String score;

    public String getId() {
        return id;
    }

    public String getQkid() {
        return qkid;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }

    /**
     * Type is the only field that can change after parsing, so an existing row can be re-marked,
     * for example as a placeholder.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public String getArea() {
        return area;
    }

    public String getActor() {
        return actor;
    }

    public String getUpdate() {
        return update;
    }

    public String getScore() {
        return score;
    }
}
