package com.yr.videos.db.bean;

import com.yr.videos.bean.depot.DpCard;

/**
 * A home tab (channel card) as stored in the card table: its id, its position among the tabs
 * and the depot filters (genres, area, time) of its channel.
 */
public class CardInfo {

    /**
     * cid is the card table's primary key, so when two cards share a cid, only the one saved later
     * is kept.
     */
    private int cid;
    private int tabindex;
    private DpCard depot;
    /** The tab's name, the "more" text of its boxes, its card type and, for a web tab, its page. */
    private String title;
    private String b_title;
    private String type;
    private String url;

    /**
     * Only these three fields are stored in the card table. A CardInfo read from it has a null
     * title, b_title, type and url.
     */
    public CardInfo(int cid, int tabindex, DpCard depot) {
        this.cid = cid;
        this.tabindex = tabindex;
        this.depot = depot;
    }

    public int getCid() {
        return cid;
    }

    public int getTabindex() {
        return tabindex;
    }

    public DpCard getDepot() {
        return depot;
    }

    public String getTitle() {
        return title;
    }

    public String getB_title() {
        return b_title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
