package com.yr.videos.download;

import com.yr.videos.db.bean.DownloadVideoInfo;

/**
 * Hears one episode download (registered under its address, DownloadVideoInfo.getFileUrl): its
 * state and progress as they change. Calls come on the main thread.
 */
public interface VideoDownloadListener {

    /**
     * @param info a copy of the download as it now stands: getDownloadState, getCurrent, getCount
     */
    void onDownloadUpdate(DownloadVideoInfo info);
}
