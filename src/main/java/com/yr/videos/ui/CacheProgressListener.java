package com.yr.videos.ui;

import android.view.View;

import com.yr.videos.db.bean.DownloadVideoInfo;
import com.yr.videos.download.VideoDownloadListener;

/**
 * Moves the progress bar of OfflineCacheActivity's "正在缓存" row (the row shows the progress of
 * one download in percent) as that download goes on.
 */
class CacheProgressListener implements VideoDownloadListener {

    private final OfflineCacheActivity.InnerVideoHolder holder;
    private final DownloadVideoInfo row;

    CacheProgressListener(OfflineCacheActivity.InnerVideoHolder holder, DownloadVideoInfo row) {
        this.holder = holder;
        this.row = row;
    }

    @Override
    public void onDownloadUpdate(DownloadVideoInfo info) {
        // only the "正在缓存" row shows a progress bar; the holder may show another row by now
        if (holder.mBar == null || holder.mBar.getVisibility() != View.VISIBLE) return;
        // A count of zero shows 0 and avoids dividing by zero. 300 of 1200 gives 25.
        int percent = info.getCount() > 0 ? (int) (info.getCurrent() * 100 / info.getCount()) : 0;
        // The row's current holds the percent, not the raw count, so a rebind shows the same bar.
        row.setCurrent(percent);
        holder.mBar.setProgress(percent);
    }
}
