package com.garrevik.network.monitor;

/**
 * The network at one moment, as observers are told of it: its kind and the Wi-Fi signal level.
 */
public class NetworkState {

    /**
     * Both are fixed at construction; a state describes one moment and never changes.
     */
    private final NetworkType networkType;
    private final WifiSignalLevel wifiSignalLevel;

    public NetworkState(NetworkType networkType, WifiSignalLevel wifiSignalLevel) {
        this.networkType = networkType;
        this.wifiSignalLevel = wifiSignalLevel;
    }
}
