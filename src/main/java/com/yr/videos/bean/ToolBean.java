package com.yr.videos.bean;

import com.yr.videos.bean.depot.DKey;

/**
 * An entry of a home tool row or depot tool row; type says what a tap does (jump_down,
 * jump_timetable, jump_col, jump_cid, jump_web, jump_nav, jump_depot, jump_subject).
 */
public class ToolBean {

    /**
     * Each tap type reads only some of the fields below; the others stay null, so check before
     * use.
     */
    private String type;
    private String title;
    private String name;
    private String img;
    private String link;
    private String url;
    private String col;
    private String cid;
    private String nav;
    /**
     * Null when the entry carries no depot filter.
     */
    private DKey dKey;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }

    public String getUrl() {
        return url;
    }

    public String getCol() {
        return col;
    }

    public String getCid() {
        return cid;
    }

    public String getNav() {
        return nav;
    }

    public DKey getdKey() {
        return dKey;
    }
}
