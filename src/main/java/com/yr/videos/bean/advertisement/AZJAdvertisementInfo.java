package com.yr.videos.bean.advertisement;

import com.coder.mario.android.lib.utils.ParseUtil;

import java.io.Serializable;

/**
 * One ad source: the network (1 GDT, 3 TT), its app key and ad id, and its rate (how many shows
 * it gets in turn). Sources sort by rate, highest first.
 */
public class AZJAdvertisementInfo implements Serializable, Comparable<AZJAdvertisementInfo> {

    private String type;
    private String app_key;
    private String advertisement_id;
    private String rate;

    public int getTypeInt() {
        return ParseUtil.parse2Int(type, 0);
    }

    public String getAppKey() {
        return app_key;
    }

    public String getAdvertisementId() {
        return advertisement_id;
    }

    public int getRateInt() {
        return ParseUtil.parse2Int(rate, 0);
    }

    @Override
    public int compareTo(AZJAdvertisementInfo other) {
        // The arguments are swapped against the natural order, so sorting puts the highest rate
        // first: rates 5, 1, 3 sort as 5, 3, 1. A missing rate counts as 0 and sorts last.
        return Integer.compare(other.getRateInt(), getRateInt());
    }
}
