package com.yf.soybean;

import com.google.gson.Gson;

/**
 * The soybean module's one Gson (default settings: it escapes '&' and '=' in the stat JSON, which
 * the request cipher's name=value form relies on).
 */
public class GsonProvider {

    private static final GsonProvider instance = new GsonProvider();

    /**
     * Gson is thread-safe, so one instance is shared across the module.
     */
    private final Gson gson = new Gson();

    public static GsonProvider getInstance() {
        return instance;
    }

    public Gson getGson() {
        return gson;
    }
}
