package com.yf.soybean;

import android.content.Context;

/**
 * The application context of the soybean module, as SoybeanSdk holds it.
 */
public class AppContextHolder {

    /**
     * This returns null until SoybeanSdk.init has run.
     */
    public static Context getContext() {
        return SoybeanSdk.getContext();
    }
}
