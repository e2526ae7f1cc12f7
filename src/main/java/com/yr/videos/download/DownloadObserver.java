package com.yr.videos.download;

import java.io.File;

/**
 * Hears how a Downloader download goes. Calls come from the download thread.
 */
public interface DownloadObserver {

    /**
     * Downloader calls onDownloadStart first and onDownloadFinish last on every run, whatever
     * happens in between.
     */
    void onDownloadStart();

    void onFileReady(String id, File file);

    void onProgress(String id, long progress, long total);

    void onDownloadSuccess(String id, String path);

    void onDownloadError(String id, DownloadError error);

    void onDownloadCancel();

    void onDownloadComplete(String id, String path);

    void onDownloadFinish();
}
