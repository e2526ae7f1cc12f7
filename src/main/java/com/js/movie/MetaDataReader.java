/*
 * Reads typed values from the app's manifest meta-data through a lazily created singleton. The
 * ApplicationInfo, fetched with GET_META_DATA, is cached after the first successful lookup and
 * shared by getInt, getString and getBoolean. Each getter returns the caller's default when the
 * info, its meta-data Bundle or the key is absent.
 */
package com.js.movie;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaDataReader
{
    /**
     * Created on the first getInstance call and then held statically, so the cached
     * ApplicationInfo on it is shared by every caller.
     */
    private static MetaDataReader instance;
    /**
     * Stays null until a lookup succeeds, so a failed lookup is retried on the next call.
     */
    private ApplicationInfo applicationInfo;

    public static synchronized MetaDataReader getInstance()
    {
        if (instance == null)
        {
            synchronized (MetaDataReader.class)
            {
                if (instance == null) instance = new MetaDataReader();
            }
        }
        return instance;
    }

    private MetaDataReader()
    {
    }

    /**
     * Returns the cached info if present, otherwise asks the PackageManager for this package's
     * info. A null manager or an unknown package name leaves the cache empty and yields null,
     * which the getters turn into their default.
     */
    private ApplicationInfo loadApplicationInfo(Context context)
    {
        if (applicationInfo == null)
        {
            // 尝试生成ApplicationInfo
            final PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) return null;
            try
            {
                applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
            }
            catch (PackageManager.NameNotFoundException e)
            {
                // The exception is only reported; applicationInfo stays null and is returned
                // below.
                ErrorReporter.report(e);
            }
        }
        return applicationInfo;
    }

    public int getInt(Context context, String key, int defaultVal)
    {
        final ApplicationInfo applicationInfo = loadApplicationInfo(context);
        if (applicationInfo == null) return defaultVal;
        if (applicationInfo.metaData == null) return defaultVal;
        // A missing key returns defaultVal before the typed read is tried.
        if (!applicationInfo.metaData.containsKey(key)) return defaultVal;
        return applicationInfo.metaData.getInt(key, defaultVal);
    }

    public String getString(Context context, String key, String defaultVal)
    {
        final ApplicationInfo applicationInfo = loadApplicationInfo(context);
        if (applicationInfo == null) return defaultVal;
        if (applicationInfo.metaData == null) return defaultVal;
        if (!applicationInfo.metaData.containsKey(key)) return defaultVal;
        return applicationInfo.metaData.getString(key, defaultVal);
    }

    public boolean getBoolean(Context context, String key, boolean defaultVal)
    {
        final ApplicationInfo applicationInfo = loadApplicationInfo(context);
        if (applicationInfo == null) return defaultVal;
        if (applicationInfo.metaData == null) return defaultVal;
        if (!applicationInfo.metaData.containsKey(key)) return defaultVal;
        return applicationInfo.metaData.getBoolean(key, defaultVal);
    }
}
