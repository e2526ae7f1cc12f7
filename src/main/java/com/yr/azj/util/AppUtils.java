package com.yr.azj.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.yr.videos.util.AppUtil;

/**
 * com.yr.videos.util.AppUtil under the name this package's classes use, with the analytics
 * channel the build was published to (the manifest's UMENG_CHANNEL).
 */
public class AppUtils extends AppUtil {

    /**
     * Null when the manifest has no meta-data or no string UMENG_CHANNEL entry; a purely numeric
     * value is stored as an Integer, so it also gives null.
     */
    public static String getUmengChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
