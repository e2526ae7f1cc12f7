package com.yr.videos.bean;

import com.coder.mario.android.lib.utils.ParseUtil;

/**
 * A favourite video, as the server lists it and as it is kept on the device: id, cover, title,
 * subtitle, episode, type (1 film, 2 series) and when it was added.
 */
public class SubVBean {

    private int v_id;
    private String v_img;
    private String v_title;
    private String v_sbTitle;
    private String v_index;
    private int type;
    private long time;
    /** The list's edit-mode selection. */
    private transient boolean selected;

    /**
     * The favourite for the episode the player shows.
     */
    public static SubVBean parse(MovieResult.MsgInfo msg) {
        // msg must not be null; every field comes from it.
        SubVBean bean = new SubVBean();
        // Goes through setV_id so the text id is parsed; a non-numeric id becomes 0.
        bean.setV_id(msg.getId());
        bean.v_img = msg.getPic();
        bean.v_title = msg.getTitle();
        bean.v_sbTitle = subTitle(msg);
        bean.v_index = msg.getIndex();
        bean.type = isFilm(msg) ? 1 : 2;
        // Added time is the moment of this call on the device.
        bean.time = System.currentTimeMillis();
        return bean;
    }

    static boolean isFilm(MovieResult.MsgInfo msg) {
        // Either sign marks a film: video_type "1" or type "电影". The constants come first, so a
        // null field counts as not a film.
        return "1".equals(msg.getVideo_type()) || "电影".equals(msg.getType());
    }

    /** "第N集" for a series, the type for a film. */
    static String subTitle(MovieResult.MsgInfo msg) {
        // For a series the index text fills the pattern: index "12" gives "第12集".
        return isFilm(msg) ? msg.getType() : String.format("第%s集", msg.getIndex());
    }

    public int getV_id() {
        return v_id;
    }

    /** The id arrives as text; a non-numeric one is kept as 0. */
    public void setV_id(String v_id) {
        this.v_id = ParseUtil.parse2Int(v_id, 0);
    }

    public String getV_img() {
        return v_img;
    }

    public void setV_img(String v_img) {
        this.v_img = v_img;
    }

    public String getV_title() {
        return v_title;
    }

    public void setV_title(String v_title) {
        this.v_title = v_title;
    }

    public String getV_sbTitle() {
        return v_sbTitle;
    }

    public void setV_sbTitle(String v_sbTitle) {
        this.v_sbTitle = v_sbTitle;
    }

    public String getV_index() {
        return v_index;
    }

    public void setV_index(String v_index) {
        this.v_index = v_index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
