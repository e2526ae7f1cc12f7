package com.yf.soybean.bean;

import java.util.List;

/**
 * One page of a soybean feed; domain is the address the items' media names are relative to.
 */
public class HomeColumnPageResponse {

    /**
     * Items of this page; page 1 replaces the feed's rows and later pages are appended after them.
     */
    private List<SoybeanContentInfoPlus> list;
    private String domain;

    public List<SoybeanContentInfoPlus> getList() {
        return list;
    }

    public String getDomain() {
        return domain;
    }
}
