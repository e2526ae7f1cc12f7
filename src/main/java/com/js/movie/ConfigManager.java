package com.js.movie;

import android.content.Context;

import com.yf.soybean.SoybeanSdk;
import com.yf.soybean.config.SoybeanConfig;
import com.yf.soybean.config.SoybeanConfigShare;
import com.yr.videos.PrefsHelper;

/**
 * Holds the soybean config the server last gave (play, share and guide settings). It is kept in
 * memory and in the app's preferences, so it survives restarts; before any config has been
 * fetched an empty config with the default values stands in.
 */
public class ConfigManager {

    /**
     * The preferences key the config's JSON is stored under.
     */
    private static final String KEY_CONFIG = "soybean.config";
    private static final ConfigManager instance = new ConfigManager();

    private SoybeanConfig config;

    public static ConfigManager getInstance() {
        return instance;
    }

    /**
     * Same as getConfig(context); the context is never used.
     */
    public SoybeanConfig getConfig() {
        return getConfig(null);
    }

    /**
     * @param context unused: the config lives in the app's own preferences; may be null
     */
    public synchronized SoybeanConfig getConfig(Context context) {
        // Loaded lazily on the first call. A missing entry, or one that Gson reads as null, falls
        // back to a new default config, so this never returns null.
        if (config == null) {
            String json = PrefsHelper.getString(KEY_CONFIG, null);
            config = json == null ? null : SoybeanSdk.getInstance().getGson().fromJson(json, SoybeanConfig.class);
            if (config == null) {
                config = new SoybeanConfig();
            }
        }
        return config;
    }

    public synchronized void saveConfig(Context context, SoybeanConfig config) {
        // A null config is ignored, and the previous one stays in memory and in preferences.
        if (config == null) return;
        // Set in memory before the write, so readers under the lock get the new config at once.
        this.config = config;
        PrefsHelper.putString(KEY_CONFIG, SoybeanSdk.getInstance().getGson().toJson(config));
    }

    /**
     * @return the share settings, or null before the server has given any
     */
    public SoybeanConfigShare getShareConfig(Context context) {
        return getConfig(context).getShareConfig();
    }
}
