package com.yr.videos;

/**
 * Addresses and constants the app shares.
 */
public final class AppConstants {

    /** The video API's address (the detail page reports this host in its error events). */
    public static final String API_HOST = "http://video-host.example:82/";

    private AppConstants() {
    }
}
