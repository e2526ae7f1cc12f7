/*
 * Handles the result of deleting the selected downloads. On success it toasts, drops those rows,
 * empties the selection, greys the delete button and refreshes the list and the all-start/pause
 * text. On failure it only toasts and reports.
 */
package com.yr.videos.ui;

import android.graphics.Color;

import com.yr.videos.BaseSubscriber;
import com.yr.videos.ErrorReporter;
import com.yr.videos.util.ToastUtil;

/**
 * Ends DownloadingVideoActivity's delete of the selected downloads: the rows leave the list.
 */
class DeleteVideosObserver extends BaseSubscriber<Boolean> {

    private final DownloadingVideoActivity activity;

    DeleteVideosObserver(DownloadingVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Boolean deleted) {
        activity.dismissLoading();
        ToastUtil.show("删除成功");
        activity.adapter.removeItems(activity.selectedVideos);
        activity.adapter.notifyDataSetChanged();
        // Cleared only after removeItems has used it; clearing first would remove nothing.
        activity.selectedVideos.clear();
        activity.mDeleteBtn.setEnabled(false);
        activity.mDeleteBtn.setTextColor(Color.GRAY);
        activity.reloadList();
        activity.updateAllDownText();
    }

    @Override
    public void onError(Throwable e) {
        activity.dismissLoading();
        ToastUtil.show("删除失败");
        ErrorReporter.report(e);
    }
}
