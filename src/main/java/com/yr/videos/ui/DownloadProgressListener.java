package com.yr.videos.ui;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.yr.videos.db.bean.DownloadVideoInfo;
import com.yr.videos.download.VideoDownloadListener;
import com.yr.videos.download.VideoDownloadManager;

/**
 * Shows a download's state and progress in its DownloadingVideoActivity row, as long as the row
 * shows that download. A finished download leaves the list when it reloads (DownEvent).
 */
class DownloadProgressListener implements VideoDownloadListener {

    private final DownloadingVideoActivity.InnerVideoHolder holder;

    DownloadProgressListener(DownloadingVideoActivity.InnerVideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDownloadUpdate(DownloadVideoInfo info) {
        DownloadVideoInfo shown = holder.videoInfo;
        // Holders are recycled, so an update for a different file URL than the row shows is
        // dropped.
        if (shown == null || !TextUtils.equals(shown.getFileUrl(), info.getFileUrl())) return;
        // The row's own info takes the new values before the rebind, so the adapter's item stays
        // current.
        shown.setDownloadState(info.getDownloadState());
        shown.setCurrent(info.getCurrent());
        shown.setCount(info.getCount());
        int position = holder.getAdapterPosition();
        // A detached holder keeps the values but is not redrawn. A finished download is not
        // rebound and stays until the list reloads.
        if (position != RecyclerView.NO_POSITION && info.getDownloadState() != VideoDownloadManager.STATE_DONE) {
            holder.bind(shown, position);
        }
    }
}
