package com.yr.videos.bean.advertisement;

import com.coder.mario.android.lib.utils.ParseUtil;

import java.io.Serializable;
import java.util.List;

/**
 * One ad slot: how its sources are used (type 1 in turn from source, 2 by show counts from order
 * then supply), how many ads, how long each shows, the daily cap (number), the playback second it
 * triggers at, and the interval, skip and duration timings of video ads.
 */
public class AZJAdvertisementHost implements Serializable {

    /**
     * Every value arrives as text. Each getter gives 0 when its field is missing or not a number,
     * so a missing value and a literal 0 look the same.
     */
    private String type;
    /**
     * Any of the three lists is null when absent.
     */
    private List<AZJAdvertisementInfo> source;
    private List<AZJAdvertisementInfo> order;
    private List<AZJAdvertisementInfo> supply;
    private String count;
    private String looper_duration;
    private String number;
    private String trigger;
    private String interval;
    private String skip;
    private String duration;

    /**
     * Missing or non-numeric gives 0, which is neither 1 nor 2.
     */
    public int getTypeInt() {
        return ParseUtil.parse2Int(type, 0);
    }

    public List<AZJAdvertisementInfo> getSource() {
        return source;
    }

    public List<AZJAdvertisementInfo> getOrder() {
        return order;
    }

    public List<AZJAdvertisementInfo> getSupply() {
        return supply;
    }

    public int getCountInt() {
        return ParseUtil.parse2Int(count, 0);
    }

    public int getLooperDurationInt() {
        return ParseUtil.parse2Int(looper_duration, 0);
    }

    /**
     * The daily cap is 0 both when missing and when set to 0.
     */
    public int getNumberInt() {
        return ParseUtil.parse2Int(number, 0);
    }

    public int getTriggerInt() {
        return ParseUtil.parse2Int(trigger, 0);
    }

    public int getIntervalInt() {
        return ParseUtil.parse2Int(interval, 0);
    }

    public int getSkipInt() {
        return ParseUtil.parse2Int(skip, 0);
    }

    public int getDurationInt() {
        return ParseUtil.parse2Int(duration, 0);
    }
}
