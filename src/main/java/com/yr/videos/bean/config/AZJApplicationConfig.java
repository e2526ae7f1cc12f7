package com.yr.videos.bean.config;

import java.io.Serializable;

/**
 * The application configuration the server sends.
 */
public class AZJApplicationConfig implements Serializable {

    private AZJVersionConfig vertion_config;

    public AZJVersionConfig getVertionConfig() {
        return vertion_config;
    }
}
