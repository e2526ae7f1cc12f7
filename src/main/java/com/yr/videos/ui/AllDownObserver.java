package com.yr.videos.ui;

import com.yr.videos.BaseSubscriber;
import com.yr.videos.ErrorReporter;

/**
 * Ends a tap on DownloadingVideoActivity's "全部开始/全部暂停": hides the loading popup and shows
 * the new states.
 */
class AllDownObserver extends BaseSubscriber<Object> {

    private final DownloadingVideoActivity activity;

    AllDownObserver(DownloadingVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object click) {
        // The popup is hidden first; then the button text and the list reread the download states.
        activity.dismissLoading();
        activity.updateAllDownText();
        activity.reloadList();
    }

    @Override
    public void onError(Throwable e) {
        // On failure the popup is hidden too, but the text and the list are left as they were.
        activity.dismissLoading();
        ErrorReporter.report(e);
    }
}
