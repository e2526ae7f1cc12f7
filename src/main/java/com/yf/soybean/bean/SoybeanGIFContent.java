package com.yf.soybean.bean;

import com.coder.mario.android.lib.utils.ParseUtil;

/**
 * One picture of a GIF picture set: its still cover and its GIF (names relative to the domain).
 */
public class SoybeanGIFContent {

    private String id;
    private String title;
    private String cover;
    private String gif;
    private String praiseNum;
    private boolean praiseTag;

    /**
     * The id as an int with 0 as the ParseUtil fallback, unlike the feed item, whose id stays a
     * string.
     */
    public int getIdInt() {
        return ParseUtil.parse2Int(id, 0);
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getGif() {
        return gif;
    }

    public int getPraiseNumInt() {
        return ParseUtil.parse2Int(praiseNum, 0);
    }

    /**
     * Stored as text; after a praise at 11, write back "12".
     */
    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public boolean getPraiseTag() {
        return praiseTag;
    }

    public void setPraiseTag(boolean praiseTag) {
        this.praiseTag = praiseTag;
    }
}
