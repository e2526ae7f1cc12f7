package com.yr.videos.manager;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.yr.videos.AppConstants;
import com.yr.videos.AppContext;
import com.yr.videos.StoragePaths;
import com.yr.videos.download.DownloadError;
import com.yr.videos.download.DownloadObserver;
import com.yr.videos.download.Downloader;
import com.yr.videos.util.AppUtil;
import com.yr.videos.util.ToastUtil;

import java.io.File;

/**
 * Downloads app packages (recommended apps, download tools, the new version) into
 * StoragePaths.DOWNLOAD_DIR and opens the installer when one is complete.
 */
public class AppDownloadManager {

    /** Where the server hands out a recommended app's package, by app id and the slot it was shown in. */
    private static final String APP_PACKAGE_URL = AppConstants.API_HOST + "api/app/download?id=%s&slot=%d";

    private static final AppDownloadManager INSTANCE = new AppDownloadManager();

    public static AppDownloadManager getInstance() {
        return INSTANCE;
    }

    /** Downloads the recommended app shown in the given slot (1 or 2) and installs it. */
    public void download(Activity activity, String appId, int slot) {
        // The file name is built from the app id, so the same app always saves to the same name.
        // The id is encoded for the query string.
        start("推荐应用", String.format(APP_PACKAGE_URL, Uri.encode(appId), slot), "app_" + appId + ".apk");
    }

    /** Downloads the package at link, shown as title, and installs it. */
    public void startDownload(String title, String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        start(title, link, fileName(title, link));
    }

    /** Tells the user why and fetches the new version from url; its installer opens when done. */
    public void promptUpdate(String msg, String url) {
        ToastUtil.show(msg);
        startDownload("新版本", url);
    }

    private void start(String title, String link, String fileName) {
        ToastUtil.show("开始下载" + (TextUtils.isEmpty(title) ? "" : title));
        Downloader.getInstance().download(AppContext.getContext(), link, StoragePaths.DOWNLOAD_DIR, fileName,
                true, null, title, new PackageObserver(title));
    }

    /** The link's file name if it names a package, otherwise one made from the title. */
    private static String fileName(String title, String link) {
        String name = Uri.parse(link).getLastPathSegment();
        if (name != null && name.endsWith(".apk")) {
            return name;
        }
        // Characters that are not allowed in file names, and any whitespace, become "_". For
        // example, "新 版:1" gives "新_版_1.apk", and an empty title gives "app.apk".
        return (TextUtils.isEmpty(title) ? "app" : title).replaceAll("[\\\\/:*?\"<>|\\s]", "_") + ".apk";
    }

    /** Installs the package once downloaded; a failure is shown. */
    private static class PackageObserver implements DownloadObserver {

        private final String title;

        PackageObserver(String title) {
            this.title = title;
        }

        @Override
        public void onDownloadStart() {
        }

        @Override
        public void onFileReady(String id, File file) {
        }

        @Override
        public void onProgress(String id, long progress, long total) {
        }

        @Override
        public void onDownloadSuccess(String id, String path) {
        }

        @Override
        public void onDownloadError(String id, DownloadError error) {
            // An empty title leaves just "下载失败".
            ToastUtil.show((TextUtils.isEmpty(title) ? "" : title) + "下载失败");
        }

        @Override
        public void onDownloadCancel() {
        }

        @Override
        public void onDownloadComplete(String id, String path) {
            // The package is checked before the installer opens. An invalid one only shows a toast
            // and stays on disk.
            if (AppUtil.isApkValid(path)) {
                AppUtil.installApk(AppContext.getContext(), path);
            } else {
                ToastUtil.show((TextUtils.isEmpty(title) ? "" : title) + "安装包无效");
            }
        }

        @Override
        public void onDownloadFinish() {
        }
    }
}
