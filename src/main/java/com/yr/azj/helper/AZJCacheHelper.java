package com.yr.azj.helper;

import com.yr.videos.CacheManager;

/**
 * The older version's name for the app's disk cache of objects: reads go to CacheManager.
 */
public class AZJCacheHelper {

    private static final AZJCacheHelper INSTANCE = new AZJCacheHelper();

    public static AZJCacheHelper getInstance() {
        return INSTANCE;
    }

    /**
     * @return the object cached under group/key, or null when there is none
     */
    public <T> T getCache(String group, String key, Class<T> type) {
        // Passes group and key through unchanged. A miss returns null, so callers must check for
        // it.
        return CacheManager.getInstance().getObject(group, key, type);
    }
}
