package com.garrevik.network.monitor;

/**
 * The kind of the active network.
 */
public enum NetworkType {
    OFFLINE,
    MOBILE2G,
    MOBILE3G,
    MOBILE4G,
    /**
     * Reordering changes the ordinals of every constant after it.
     */
    MOBILE_CONNECTED,
    WIFI_CONNECTED
}
