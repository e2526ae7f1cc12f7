package com.yr.videos.download;

/**
 * The download queue as the offline-cache list names it: the same engine as VideoDownloadManager.
 */
public final class DownloadTaskManager {

    /**
     * Holds no state. Listeners go to whatever VideoDownloadManager.getInstance returns at the
     * time of the call.
     */
    private static final DownloadTaskManager INSTANCE = new DownloadTaskManager();

    public static DownloadTaskManager getInstance() {
        return INSTANCE;
    }

    /** Same as VideoDownloadManager.registerListener. */
    public void addProgressListener(String url, VideoDownloadListener listener) {
        VideoDownloadManager.getInstance().registerListener(url, listener);
    }
}
