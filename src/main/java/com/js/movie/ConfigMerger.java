/*
 * RxJava mapping step that fills gaps in a freshly received SoybeanConfig with the config
 * ConfigManager already holds in memory, and normalises a few fields. A null config is replaced
 * outright. Otherwise, a missing play or share config is taken whole from the saved one, and
 * missing share fields are copied one at a time. The ad request interval is raised to at least
 * 120, and guide entries 1 to 4 with a blank intent get a fixed default intent. The same
 * LocalResponse object is modified and returned.
 */
package com.js.movie;

import com.yf.soybean.config.SoybeanConfig;
import com.yf.soybean.config.SoybeanConfigGuide;
import com.yf.soybean.config.SoybeanConfigPlay;
import com.yf.soybean.config.SoybeanConfigShare;
import com.yf.soybean.rxjava.response.LocalResponse;

import io.reactivex.functions.Function;
import java.util.Map;

public class ConfigMerger implements Function<LocalResponse<SoybeanConfig>, LocalResponse<SoybeanConfig>> {

    @Override
    public LocalResponse<SoybeanConfig> apply(LocalResponse<SoybeanConfig> t) throws Exception {
        return merge((LocalResponse<SoybeanConfig>) t);
    }

    public LocalResponse<SoybeanConfig> merge(LocalResponse<SoybeanConfig> localResponse) throws Exception {
        ConfigManager manager = ConfigManager.getInstance();
        //内存中本地保存的config作为默认值
        SoybeanConfig savedConfig = manager.getConfig();

        //响应中的config
        SoybeanConfig newConfig = localResponse.getData();
        // When the response carries no config, the saved config is used as-is, so none of the
        // normalising below is applied to it.
        if (newConfig == null) {
            localResponse.setData(savedConfig);
            return localResponse;
        }

        //播放参数
        SoybeanConfigPlay newPlayConfig = newConfig.getPlayConfig();
        if (newPlayConfig == null) {
            newConfig.setPlayConfig(savedConfig.getPlayConfig());
        } else {
            //广告请求间隔不小于120
            int newInterval = newPlayConfig.getAdRequestIntervalInt();
            int adLimit = 120;
            int interval = Math.max(adLimit, newInterval);
            newPlayConfig.setAdRequestInterval( String.valueOf(interval));
            newConfig.setPlayConfig(newPlayConfig);
        }

        //分享参数
        SoybeanConfigShare newShareConfig = newConfig.getShareConfig();

        if (newShareConfig == null) {
            newConfig.setShareConfig(savedConfig.getShareConfig());
        } else {
            // Each share field is filled on its own, and only when it is null; an empty but
            // non-null value from the response is kept.
            if (newShareConfig.getAppLink() == null) {
                newShareConfig.setAppLink(savedConfig.getShareConfig().getAppLink());
            }

            if (newShareConfig.getAppShare() == null) {
                newShareConfig.setAppShare(savedConfig.getShareConfig().getAppShare());
            }

            if (newShareConfig.getContentLink() == null) {
                newShareConfig.setContentLink(savedConfig.getShareConfig().getContentLink());
            }

            if (newShareConfig.getContentShare() == null) {
                newShareConfig.setContentShare(savedConfig.getShareConfig().getContentShare());
            }

            newConfig.setShareConfig(newShareConfig);
        }

        //引导参数
        Map<String, SoybeanConfigGuide> guideConfig = newConfig.getGuideConfig();
        // A null guide map stays null and is set back unchanged. Only the keys "1" to "4" are
        // examined; any other keys are left as they are.
        if ( guideConfig != null) {
            //防止为空
            SoybeanConfigGuide guide1 = guideConfig.get(String.valueOf(1));
            if (guide1 != null) {
                // Blank means null or whitespace only after trim, so an intent of "  " also
                // receives the default.
                if (guide1.getIntent() == null || guide1.getIntent().trim().length() <= 0) {
                    guide1.setIntent("demo://www.demo.example/home");
                    guideConfig.put(String.valueOf(1), guide1);
                }
            }

            SoybeanConfigGuide guide2 = guideConfig.get(String.valueOf(2));
            if (guide2 != null) {
                if (guide2.getIntent() == null || guide2.getIntent().trim().length() <= 0) {
                    guide2.setIntent("demo://www.demo.example/home");
                   guideConfig.put(String.valueOf(2), guide2);
                }
            }

            SoybeanConfigGuide guide3 = guideConfig.get(String.valueOf(3));
            if (guide3 != null) {
                if (guide3.getIntent() == null || guide3.getIntent().trim().length() <= 0) {
                    guide3.setIntent("demo://www.demo.example/home");
                   guideConfig.put(String.valueOf(3), guide3);
                }
            }

            SoybeanConfigGuide guide4 = guideConfig.get(String.valueOf(4));
            if (guide4 != null) {
                if (guide4.getIntent() == null || guide4.getIntent().trim().length() <= 0) {
                    guide4.setIntent("demo://www.demo.example/home");
                   guideConfig.put(String.valueOf(4), guide4);
                }
            }
        }

        newConfig.setGuideConfig(guideConfig);
        localResponse.setData(newConfig);
        return localResponse;

    }
}
