package com.yf.soybean.config;

import com.coder.mario.android.lib.utils.ParseUtil;

/**
 * Play settings of the soybean config.
 */
public class SoybeanConfigPlay {

    /**
     * Package-private so SoybeanConfig can apply the same default when there are no play settings.
     */
    static final int DEFAULT_AD_REQUEST_INTERVAL = 120;

    /** Seconds between two loads of a row's ad. */
    private String adRequestInterval;

    /**
     * The interval in seconds with 120 as the ParseUtil fallback; e.g. "60" gives 60.
     */
    public int getAdRequestIntervalInt() {
        return ParseUtil.parse2Int(adRequestInterval, DEFAULT_AD_REQUEST_INTERVAL);
    }

    public void setAdRequestInterval(String adRequestInterval) {
        this.adRequestInterval = adRequestInterval;
    }
}
