package com.garrevik.network.monitor;

/**
 * Wi-Fi signal strength in five levels, weakest first.
 */
public enum WifiSignalLevel {
    NO_SIGNAL,
    POOR,
    FAIR,
    GOOD,
    EXCELLENT;

    /**
     * @return the number of levels, as WifiManager.calculateSignalLevel takes it
     */
    public static int getMaxLevel() {
        // Five, matching the constants; adding a level changes this count.
        return values().length;
    }

    /**
     * @param level 0 to getMaxLevel() - 1; values outside are clamped
     */
    public static WifiSignalLevel fromLevel(int level) {
        // Example: 7 gives EXCELLENT, -1 gives NO_SIGNAL.
        return values()[Math.max(0, Math.min(level, values().length - 1))];
    }
}
