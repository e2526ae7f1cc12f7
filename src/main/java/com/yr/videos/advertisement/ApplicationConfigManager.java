package com.yr.videos.advertisement;

import com.yr.azj.advertisement.AZJApplicationConfigHelper;
import com.yr.videos.ApiHelper;
import com.yr.videos.BaseSubscriber;
import com.yr.videos.LogUtil;
import com.yr.videos.bean.ApplicationConfigResult;
import com.yr.videos.bean.config.AZJApplicationConfig;
import com.yr.videos.bean.event.ApplicationConfigEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The application configuration (navigation slots, version, parameters): fetched from the server
 * at application start and held by AZJApplicationConfigHelper; ApplicationConfigEvent is posted
 * when it arrives.
 */
public class ApplicationConfigManager {

    private static final ApplicationConfigManager INSTANCE = new ApplicationConfigManager();

    public static ApplicationConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * @return the application configuration, or null until it has been fetched
     */
    public AZJApplicationConfig getConfig() {
        return AZJApplicationConfigHelper.getInstance().getApplicationConfig();
    }

    /**
     * Fetches the application configuration; on failure the one held (if any) stays.
     */
    public void fetch() {
        // The result comes back asynchronously, so getConfig may still return the old value or
        // null right after this call.
        ApiHelper.checkUpdate(new BaseSubscriber<ApplicationConfigResult>() {
            @Override
            public void onNext(ApplicationConfigResult result) {
                // The config is saved before the event is posted, so a subscriber that reads
                // getConfig on the event sees the new config.
                AZJApplicationConfigHelper.getInstance().saveApplicationConfig(result.getData());
                EventBus.getDefault().post(new ApplicationConfigEvent());
            }

            @Override
            public void onError(Throwable e) {
                // On failure no event is posted, so subscribers hear nothing.
                LogUtil.logError(e);
            }
        });
    }
}
