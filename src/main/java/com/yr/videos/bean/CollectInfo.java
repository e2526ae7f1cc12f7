/*
 * Holds what is sent to the server to favourite a video, built from the player's current episode
 * by parse, with plain getters and setters.
 */
package com.yr.videos.bean;

/**
 * A video to add to the user's favourites on the server.
 */
public class CollectInfo {

    private String video_id;
    private String title;
    private String img;
    private String index;
    private String sub_title;

    /**
     * The favourite for the episode the player shows.
     */
    public static CollectInfo parse(MovieResult.MsgInfo msg) {
        CollectInfo info = new CollectInfo();
        // The id stays text here, whereas SubVBean turns it into an int.
        info.video_id = msg.getId();
        info.title = msg.getTitle();
        info.img = msg.getPic();
        info.index = msg.getIndex();
        // The subtitle depends on the kind of video: a series episode with index "3" gets "第3集",
        // while a film (video_type "1" or type "电影") gets its type.
        info.sub_title = SubVBean.subTitle(msg);
        return info;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }
}
