package com.yr.videos.bean.subject;

import java.io.Serializable;

/**
 * An entry of a subject list, a subject's detail or the depot. type is the row it is shown as:
 * in subject lists 0 a subject and 1 the footer; in a subject's detail 0 a video, 1 the top
 * banner, 2 another subject, 3 a title and 5 "more". Serializable, as a subject travels to its
 * detail page.
 */
public class SjVideo implements Serializable {

    /**
     * All fields are primitives or strings, so serializing a subject for its detail page needs
     * nothing more; a non-serializable field added here would break that.
     */
    private int id;
    private int index;
    private int type;
    private String title;
    private String img_url;
    private String v_img_url;
    private String pic;
    private String score;
    private String quality;
    private String clarity;
    private String sub_title;
    private String actor;
    private String genres;
    private String director;

    public SjVideo() {
    }

    /**
     * For rows that carry no data, such as the footer or "more": every other field stays null or
     * 0.
     */
    public SjVideo(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getV_img_url() {
        return v_img_url;
    }

    public String getPic() {
        return pic;
    }

    public String getScore() {
        return score;
    }

    public String getQuality() {
        return quality;
    }

    public String getClarity() {
        return clarity;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getActor() {
        return actor;
    }

    public String getGenres() {
        return genres;
    }

    public String getDirector() {
        return director;
    }
}
