package com.yr.videos.bean.config;

import com.coder.mario.android.lib.utils.ParseUtil;

import java.io.Serializable;

/**
 * A navigation slot that opens a web page: its icon type, the URL and how the page is shown
 * (in an activity, full screen, with a title; 1 = yes).
 */
public class AZJNavigationHost implements Serializable {

    private String type;
    private String url;
    private String is_activity_open;
    private String is_full_screen;
    private String is_show_title;

    /**
     * 0 when missing or non-numeric.
     */
    public int getTypeInt() {
        return ParseUtil.parse2Int(type, 0);
    }

    public String getUrl() {
        return url;
    }

    /**
     * Each flag parses to 0 when missing or non-numeric; 0 is not 1, so it reads as no.
     */
    public int getIsActivityOpenInt() {
        return ParseUtil.parse2Int(is_activity_open, 0);
    }

    public int getIsFullScreenInt() {
        return ParseUtil.parse2Int(is_full_screen, 0);
    }

    public int getIsShowTitleInt() {
        return ParseUtil.parse2Int(is_show_title, 0);
    }
}
