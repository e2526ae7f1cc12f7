package com.yf.soybean.bean;

/**
 * One entry of the soybean content stats (views, plays, praises, shares, ...): the item and a
 * count, sent as JSON with these snake_case names.
 */
public class SoybeanViewStatBean {

    /**
     * The field names are the JSON keys, so renaming a field changes what is sent.
     */
    private int content_type;
    private String content_id;
    private String content_title;
    private String times;

    /**
     * @return an entry for the item with the given count
     */
    public static SoybeanViewStatBean of(SoybeanContentInfoPlus content, String times) {
        SoybeanViewStatBean stat = new SoybeanViewStatBean();
        // getTypeInt's value, so 0 when the item's type falls back.
        stat.setContent_type(content.getTypeInt());
        stat.setContent_id(content.getId());
        stat.setContent_title(content.getTitle());
        // The count as text, e.g. "3" for three views.
        stat.setTimes(times);
        return stat;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setContent_title(String content_title) {
        this.content_title = content_title;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
