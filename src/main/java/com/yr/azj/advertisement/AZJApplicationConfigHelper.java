/*
 * Keeps one application configuration in memory behind a lazily created shared instance.
 * saveApplicationConfig stores the reference, and getApplicationConfig returns it. Nothing is
 * written anywhere else, so the getter returns null until a save happens in the running process.
 */
package com.yr.azj.advertisement;

import com.yr.videos.bean.config.AZJApplicationConfig;

/**
 * 应用配置工具类
 *  <p> 单例模式
 */
public class AZJApplicationConfigHelper {

    private static AZJApplicationConfigHelper sHelper;

    private AZJApplicationConfig mApplicationConfig;

    /*************************************
     * Class
     *************************************/

    public static synchronized AZJApplicationConfigHelper getInstance() {
        if(sHelper == null) {
            synchronized (AZJApplicationConfigHelper.class) {
                if(sHelper == null) {
                    sHelper = new AZJApplicationConfigHelper();
                }
            }
        }
        return sHelper;
    }

    private AZJApplicationConfigHelper(){}

    /*************************************
     * Method
     *************************************/

    /**
     * 保持应用配置信息
     */
    public void saveApplicationConfig(AZJApplicationConfig config) {
        // The reference is stored as given, and passing null clears the held configuration.
        mApplicationConfig = config;
    }

    /**
     * 获取应用配置信息
     */
    public AZJApplicationConfig getApplicationConfig() {
        return mApplicationConfig;
    }
}
