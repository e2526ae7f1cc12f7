/*
 * Holds one channel menu entry read-only. Besides type, it carries both the filter to open with
 * (depotpar: a genre id plus area and time titles) and the full lists to choose from (depot).
 */
package com.yr.videos.bean.channel;

import com.yr.videos.bean.depot.DpCard;

/**
 * A channel menu entry; type says what a tap does (jump_cid, jump_web, jump_depot, jump_col,
 * jump_timetable, jump_nav).
 */
public class CBean {

    private String title;
    private String img;
    private String type;
    /**
     * An int, so an entry without a tab index reads as 0.
     */
    private int tabindex;
    private String cid;
    private String col;
    private String nav;
    private Depotpar depotpar;
    private DpCard depot;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }

    public int getTabindex() {
        return tabindex;
    }

    public String getCid() {
        return cid;
    }

    public String getCol() {
        return col;
    }

    public String getNav() {
        return nav;
    }

    public Depotpar getDepotpar() {
        return depotpar;
    }

    public DpCard getDepot() {
        return depot;
    }
}
