package com.yr.videos;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.yf.soybean.SoybeanSdk;
import com.yr.videos.advertisement.AdConfigManager;
import com.yr.videos.advertisement.ApplicationConfigManager;
import com.yr.videos.util.FileUtil;

import java.io.File;
import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * The Application. Every part of the app reaches the application context through getInstance,
 * getContext or getAppContext; it also measures and clears the app's cache folder.
 */
public class AppContext extends Application {

    /**
     * Null until onCreate runs; getInstance, getContext and getAppContext all return this same
     * object.
     */
    private static AppContext instance;

    /** True in a debuggable build; BaseActivity then runs the debug set-up. */
    public boolean debugMode;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because checked() reads getContext() for every request, so any request started
        // below needs it.
        instance = this;
        SoybeanSdk.getInstance().init(this);
        AdConfigManager.getInstance().fetch();
        ApplicationConfigManager.getInstance().fetch();
        // Pictures go through OkHttp too, so the backend address setting applies to them.
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(
                new OkHttpClient.Builder().addInterceptor(new BackendAddress()).build()));
        // Comes from the manifest's debuggable flag; the field stays false until this line runs.
        debugMode = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    /**
     * @return the size of StoragePaths.CACHE_PATH, formatted for display (for example "1.5MB")
     */
    public String getCacheSize() {
        return FileUtil.formatSize(FileUtil.getSize(new File(StoragePaths.CACHE_PATH)));
    }

    /**
     * Deletes everything under StoragePaths.CACHE_PATH; the folder itself stays.
     */
    public void clearCache() {
        File[] files = new File(StoragePaths.CACHE_PATH).listFiles();
        // listFiles gives null when the folder does not exist or is not a directory, and then
        // there is nothing to clear.
        if (files == null) return;
        for (File file : files) {
            FileUtil.delete(file);
        }
    }
}
