package com.yr.videos.ui;

import android.app.Activity;

import com.yr.videos.bean.MovieResult;
import com.yr.videos.manager.DataManager;
import com.yr.videos.media.QyVideoView;
import com.yr.videos.util.AdReporter;

/**
 * The detail page's answers to its player: collecting from the player's menu and sharing when
 * the pre-roll ad asks for it.
 */
class QyVideoListenerImpl implements QyVideoView.PlayerCallback {

    private final VideoDesActivity activity;

    QyVideoListenerImpl(VideoDesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMovieInfo(MovieResult.MsgInfo msg) {
        // A null movie info from the player is dropped, so handleFullscreenCollect always receives
        // one.
        if (null == msg) {
            return;
        }
        activity.handleFullscreenCollect(msg);
    }

    @Override
    public void onNextEpisode() {
        // The same fixed tab and report are sent on every call; the player's call carries no data.
        DataManager.getInstance().setTab(2);
        AdReporter.getInstance().report(activity, 23);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }
}
