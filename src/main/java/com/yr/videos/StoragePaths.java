package com.yr.videos;

import android.os.Environment;

import java.io.File;

/**
 * Folders the app writes to on external storage.
 */
public final class StoragePaths {

    /** The app's own folder on external storage. */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory() + File.separator + "videos" + File.separator;

    /** Downloaded files such as the update package video-install.apk. */
    public static final String DOWNLOAD_DIR = ROOT_DIR + "download" + File.separator;

    /** Where the update package is downloaded: the same folder the start-up check reads. */
    public static String videoDirectory = DOWNLOAD_DIR;

    /** The cache Settings measures and clears. */
    public static final String CACHE_PATH = ROOT_DIR + "cache" + File.separator;

    /** Where cached (offline) videos go; Settings' storage choice changes it. */
    public static String videoCacheDir = Environment.getExternalStorageDirectory() + File.separator + "video_cache" + File.separator;

    /**
     * Holds paths only. ROOT_DIR and CACHE_PATH are computed once when the class loads, so a later
     * change of external storage is not seen.
     */
    private StoragePaths() {
    }
}
