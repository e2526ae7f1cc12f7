package com.yf.soybean;

import android.content.Context;

import com.google.gson.Gson;
import com.js.movie.ShareManager;

/**
 * The soybean content module (tab 03): the application starts it with init; its client, screens
 * and stores reach the application context and the shared Gson through it.
 */
public class SoybeanSdk {

    private static final SoybeanSdk instance = new SoybeanSdk();

    private Context context;
    /**
     * This is null until setMediaDomain is called.
     */
    private String mediaDomain;

    public static SoybeanSdk getInstance() {
        return instance;
    }

    /**
     * This returns null before init.
     */
    public static Context getContext() {
        return instance.context;
    }

    /**
     * Starts the module: keeps the application context and sets up sharing from the manifest's
     * SOYBEAN_* meta-data.
     */
    public void init(Context context) {
        // Only the application context is kept, so an Activity passed here is not held beyond its
        // life.
        this.context = context.getApplicationContext();
        // Sharing is set up after the context is stored, so it receives the application context.
        ShareManager.getInstance().init(this.context);
    }

    public Gson getGson() {
        return GsonProvider.getInstance().getGson();
    }

    /**
     * @return the address the content server's media names are relative to, as its last page gave
     */
    public String getMediaDomain() {
        return mediaDomain;
    }

    public void setMediaDomain(String mediaDomain) {
        this.mediaDomain = mediaDomain;
    }
}
