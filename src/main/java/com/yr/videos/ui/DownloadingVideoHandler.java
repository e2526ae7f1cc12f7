/*
 * Messages are handled on the looper passed in, not necessarily the sender's thread; every what
 * other than 1 is dropped without effect.
 */
package com.yr.videos.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * DownloadingVideoActivity's handler: message 1 shows the no-Wi-Fi dialog.
 */
class DownloadingVideoHandler extends Handler {

    private final DownloadingVideoActivity activity;

    DownloadingVideoHandler(DownloadingVideoActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) activity.showNoWifiDialog();
    }
}
