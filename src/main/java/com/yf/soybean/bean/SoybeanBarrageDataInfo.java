package com.yf.soybean.bean;

import java.util.List;

/**
 * The barrage (bullet comments) of a picture.
 */
public class SoybeanBarrageDataInfo {

    private List<SoybeanBarrageListInfo> barrageList;

    /**
     * Returned as is, so callers share this list and may change it.
     */
    public List<SoybeanBarrageListInfo> getBarrageList() {
        return barrageList;
    }
}
