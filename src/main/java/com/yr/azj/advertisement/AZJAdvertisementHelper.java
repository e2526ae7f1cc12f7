/*
 * Creates one shared helper on first use and hands out the advertisement configuration read from
 * the cache group "azj.cache.group.config" under the key "advertisement". The object read is kept
 * in memory, so later calls return it without reading the cache again.
 */
package com.yr.azj.advertisement;

import com.yr.videos.bean.advertisement.AZJAdvertisementConfig;
import com.yr.azj.helper.AZJCacheHelper;

/**
 * 广告功能助手类
 *  <p> 单例模式
 */
public class AZJAdvertisementHelper {

    private static AZJAdvertisementHelper sHelper;

    private AZJAdvertisementConfig mAdvertisementConfig;

    /*************************************
     * Class
     *************************************/

    public static synchronized AZJAdvertisementHelper getInstance() {
        if(sHelper == null) {
            synchronized (AZJAdvertisementHelper.class) {
                if(sHelper == null) {
                    sHelper = new AZJAdvertisementHelper();
                }
            }
        }
        return sHelper;
    }

    private AZJAdvertisementHelper(){}

    /*************************************
     * Method
     *************************************/

    /**
     * 获取广告配置信息
     */
    public AZJAdvertisementConfig getAdvertisementConfig() {
        // A null result from the cache leaves the field null, so the next call reads the cache
        // again instead of keeping the miss.
        if(mAdvertisementConfig == null) {
            mAdvertisementConfig = AZJCacheHelper.getInstance().getCache("azj.cache.group.config", "advertisement", AZJAdvertisementConfig.class);
        }
        return mAdvertisementConfig;
    }
}
