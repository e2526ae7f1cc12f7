package com.yf.soybean;

import java.io.File;

/**
 * Fixed places of the soybean module.
 */
public class SoybeanConstants {

    /** The soybean client's HTTP cache, in the app's cache folder (read once SoybeanSdk is started). */
    public static final String HTTP_CACHE_DIR = new File(SoybeanSdk.getContext().getCacheDir(), "soybean_http").getPath();
}
