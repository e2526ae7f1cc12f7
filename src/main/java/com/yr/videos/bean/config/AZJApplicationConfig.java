/*
 * Splits the server configuration into version, navigation and parameter parts, each Serializable.
 * Each getter returns null when its part is absent.
 */
package com.yr.videos.bean.config;

import java.io.Serializable;

/**
 * The application configuration the server sends.
 */
public class AZJApplicationConfig implements Serializable {

    private AZJVersionConfig vertion_config;
    private AZJNavigationConfig navigation_config;
    private AZJParamConfig param_config;

    public AZJVersionConfig getVertionConfig() {
        return vertion_config;
    }

    public AZJNavigationConfig getNavigationConfig() {
        return navigation_config;
    }

    public AZJParamConfig getParamConfig() {
        return param_config;
    }
}
