package com.yr.videos.download;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads the episodes that are one file (not HLS) for VideoDownloadManager, with bytes as
 * progress, and tells which addresses it is downloading.
 */
public class FileDownloadManager {

    private static final FileDownloadManager INSTANCE = new FileDownloadManager();

    /**
     * download runs on task threads while isDownloading is asked from others, so the set is
     * concurrent.
     */
    private final Set<String> downloading = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public static FileDownloadManager getInstance() {
        return INSTANCE;
    }

    /** @return whether the file at this address is being downloaded */
    public boolean isDownloading(String url) {
        return url != null && downloading.contains(url);
    }

    /** Downloads the task's address into the file, on the task's thread. */
    void download(VideoDownloadTask task, File file) throws IOException {
        String url = task.info.getFileUrl();
        // Removed in finally, so a failed or cancelled download stops counting. Two tasks with the
        // same address share one entry, and the first to end removes it.
        downloading.add(url);
        try {
            task.save(url, file, true);
        } finally {
            downloading.remove(url);
        }
    }
}
