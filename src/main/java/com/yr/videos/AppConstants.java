package com.yr.videos;

/**
 * Addresses and constants the app shares.
 */
public final class AppConstants {

    /** The video API's address (the detail page reports this host in its error events). */
    public static final String API_HOST = "http://video-host.example:82/";

    /** The feedback page, shown in the app's web screen. */
    public static final String FEEDBACK_PAGE = API_HOST + "h5/feedback.html";

    /**
     * Holds only static constants; the private constructor keeps it from being instantiated.
     */
    private AppConstants() {
    }
}
