package com.yf.soybean.config;

import java.util.Map;

/**
 * The soybean config from the config server: play settings, share texts and links, and the
 * guides keyed "1" to "4".
 */
public class SoybeanConfig {

    private SoybeanConfigPlay playConfig;
    private SoybeanConfigShare shareConfig;
    /**
     * Keyed by the strings "1" to "4", not by ints.
     */
    private Map<String, SoybeanConfigGuide> guideConfig;

    public SoybeanConfigPlay getPlayConfig() {
        return playConfig;
    }

    public void setPlayConfig(SoybeanConfigPlay playConfig) {
        this.playConfig = playConfig;
    }

    public SoybeanConfigShare getShareConfig() {
        return shareConfig;
    }

    public void setShareConfig(SoybeanConfigShare shareConfig) {
        this.shareConfig = shareConfig;
    }

    public Map<String, SoybeanConfigGuide> getGuideConfig() {
        return guideConfig;
    }

    public void setGuideConfig(Map<String, SoybeanConfigGuide> guideConfig) {
        this.guideConfig = guideConfig;
    }

    /**
     * @return seconds between two loads of a row's ad (the play settings', 120 without them)
     */
    public int getAdRequestIntervalInt() {
        // Uses the same default SoybeanConfigPlay passes to ParseUtil, so a missing block and an
        // unparsable value both give 120.
        return playConfig == null ? SoybeanConfigPlay.DEFAULT_AD_REQUEST_INTERVAL : playConfig.getAdRequestIntervalInt();
    }
}
