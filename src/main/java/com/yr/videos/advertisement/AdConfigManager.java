package com.yr.videos.advertisement;

import com.yr.azj.advertisement.AZJAdvertisementHelper;
import com.yr.videos.ApiHelper;
import com.yr.videos.BaseSubscriber;
import com.yr.videos.CacheManager;
import com.yr.videos.LogUtil;
import com.yr.videos.bean.advertisement.AZJAdvertisementConfig;

/**
 * The ad slots' configuration: fetched from the server at application start and kept in the cache
 * (group "azj.cache.group.config", key "advertisement"), where AZJAdvertisementHelper and the ad
 * views read it.
 */
public class AdConfigManager {

    /**
     * Created eagerly, so there is one shared instance for the whole process.
     */
    private static final AdConfigManager INSTANCE = new AdConfigManager();

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * @return the ad configuration (AZJAdvertisementHelper's), or null while none has been fetched
     */
    public AZJAdvertisementConfig getConfig() {
        // This reads through AZJAdvertisementHelper, not through the cache that fetch writes to.
        return AZJAdvertisementHelper.getInstance().getAdvertisementConfig();
    }

    /**
     * Fetches the ad configuration and caches it; on failure the cached one stays.
     */
    public void fetch() {
        ApiHelper.getAdvertisementConfig(new BaseSubscriber<AZJAdvertisementConfig>() {
            @Override
            public void onNext(AZJAdvertisementConfig config) {
                // Only a successful response replaces the cached config.
                CacheManager.getInstance().putObject("azj.cache.group.config", "advertisement", config);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logError(e);
            }
        });
    }
}
