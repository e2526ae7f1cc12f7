/*
 * Wraps the channel menu response. getCars returns the CBean list as stored, possibly null.
 */
package com.yr.videos.bean.channel;

import com.yr.videos.bean.BaseResult;

import java.util.List;

/**
 * The channel menu's entries.
 */
public class CResult extends BaseResult {

    private List<CBean> cars;

    public List<CBean> getCars() {
        return cars;
    }
}
