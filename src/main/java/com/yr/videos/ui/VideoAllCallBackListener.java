package com.yr.videos.ui;

import com.js.movie.VideoPlayCallback;

/**
 * The full-screen page's player events: the page is already full screen, so rotation stays off
 * for each video prepared.
 */
class VideoAllCallBackListener extends VideoPlayCallback {

    private final FullPlayActivity activity;

    VideoAllCallBackListener(FullPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        // The event can arrive while the page is closing; then nothing is touched.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        if (null != activity.mVideoView) {
            // Set on every prepare, so each new video starts with rotation off.
            activity.mVideoView.getOrientationUtils().setEnable(false);
        }
    }
}
