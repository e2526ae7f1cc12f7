package com.yf.soybean.bean;

import java.io.Serializable;

/**
 * The ad of a soybean ad row: the ad platform's app id and the ad position id.
 */
public class SoybeanADContentInfo implements Serializable {

    private String appId;
    /**
     * Position id within the ad platform, not the feed item's own id.
     */
    private String id;

    public String getAppId() {
        return appId;
    }

    public String getId() {
        return id;
    }
}
