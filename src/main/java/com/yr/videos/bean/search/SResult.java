package com.yr.videos.bean.search;

import com.yr.videos.bean.BaseResult;

import java.util.List;

/**
 * Videos found for a search, or the hot searches.
 */
public class SResult extends BaseResult {

    /**
     * Stays null when the response has no data field.
     */
    private List<SVideo> data;

    public List<SVideo> getData() {
        return data;
    }
}
