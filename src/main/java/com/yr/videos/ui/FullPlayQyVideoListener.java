package com.yr.videos.ui;

import android.app.Activity;

import com.yr.videos.bean.MovieResult;
import com.yr.videos.manager.DataManager;
import com.yr.videos.media.QyVideoView;
import com.yr.videos.util.AdReporter;

/**
 * The full-screen page's answers to its player: collecting from the player's menu and sharing when
 * the pre-roll ad asks for it.
 */
class FullPlayQyVideoListener implements QyVideoView.PlayerCallback {

    private final FullPlayActivity activity;

    FullPlayQyVideoListener(FullPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMovieInfo(MovieResult.MsgInfo msg) {
        // A null movie info leaves the favourite state as it was.
        if (null == msg) {
            return;
        }
        activity.toggleFavorite(msg);
    }

    @Override
    public void onNextEpisode() {
        // The tab is set before the report is sent, and both happen whenever the player calls
        // this.
        DataManager.getInstance().setTab(2);
        AdReporter.getInstance().report(activity, 23);
    }

    @Override
    public Activity getActivity() {
        // The player gets this page as its Activity.
        return activity;
    }
}
