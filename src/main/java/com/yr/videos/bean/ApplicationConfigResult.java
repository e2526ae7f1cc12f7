/*
 * Response envelope whose data field holds the application configuration, read through getData.
 */
package com.yr.videos.bean;

import com.yr.videos.bean.config.AZJApplicationConfig;

/**
 * The application configuration response.
 */
public class ApplicationConfigResult extends BaseResult {

    private AZJApplicationConfig data;

    public AZJApplicationConfig getData() {
        return data;
    }
}
