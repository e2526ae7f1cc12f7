package com.yr.azj;

import com.yr.videos.AppConstants;

/**
 * Addresses of the app's web pages.
 */
public final class UriConfig {

    /** The page where the user asks for a video the search did not find (求片). */
    public static final String QIU_PIAN_URL = AppConstants.API_HOST + "h5/qiupian.html";

    /**
     * Holds constants only and is never instantiated.
     */
    private UriConfig() {
    }
}
