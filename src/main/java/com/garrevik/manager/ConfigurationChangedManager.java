package com.garrevik.manager;

/**
 * The soybean ConfigurationChangedManager under the name the other player screen uses.
 */
public class ConfigurationChangedManager extends com.yf.soybean.manager.ConfigurationChangedManager {

    /**
     * Private constructor, so the class cannot be created or subclassed from outside.
     */
    private ConfigurationChangedManager() {
    }
}
