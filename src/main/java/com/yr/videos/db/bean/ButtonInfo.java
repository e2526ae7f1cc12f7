package com.yr.videos.db.bean;

import com.yr.videos.bean.depot.DKey;

/**
 * A button under a home or tracking box: its text and where it jumps (type jump_card, jump_url,
 * jump_depot, jump_subject, jump_trailer, jump_col or swith_video).
 */
public class ButtonInfo {

    /**
     * There are no setters. Every field comes from parsed data and stays null or 0 when missing.
     */
    private String title;
    private String type;
    private int jump_cid;
    private String jump_url;
    private String jump_col;
    private DKey dKey;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getJump_cid() {
        return jump_cid;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getJump_col() {
        return jump_col;
    }

    /** @return the depot filter a jump_depot button opens */
    public DKey getdKey() {
        return dKey;
    }
}
