package com.yr.azj.engines;

import com.yr.videos.ApiHelper;

/**
 * Makes the Retrofit service for an endpoints interface, on the same client and address as ApiHelper.
 */
public class EngineFactory {

    public static <T> T createEngine(Class<T> engine) {
        // Uses ApiHelper's client and base address, so endpoint paths resolve against it.
        return ApiHelper.create(engine);
    }
}
