package com.yr.azj.util;

/**
 * Device helpers.
 */
public class DeviceUtils {

    /**
     * @return the current time in seconds
     */
    public static long timeStamp() {
        return System.currentTimeMillis() / 1000;
    }
}
