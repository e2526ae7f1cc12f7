/*
 * Handles the four actions of the player's more panel through the QyVideoView's shared fields.
 * Each click logs an analytics event. The work then goes to the share view, the download list, the
 * host's qyVideoListener or the cast flow.
 */
package com.yr.videos.media;

import com.umeng.analytics.MobclickAgent;
import com.yr.videos.bean.MovieResult;
import com.yr.videos.manager.NavigationManager;
import com.yr.videos.manager.UserManager;
import com.yr.videos.util.ToastUtil;
import com.yr.videos.widget.media.VideoMoreSetView;

/**
 * The player's "more" panel: share, download, collect (signed in only) and cast.
 */
class MoreSetListener implements VideoMoreSetView.MoreClickListener{
    final QyVideoView videoView;

    MoreSetListener(QyVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onShareOnClick() {
        MobclickAgent.onEvent(videoView.activity, "more_on_share_click");
        videoView.shareView.setActivity(videoView.activity);
        // Sharing works without a loaded movie; the share view then receives null.
        videoView.shareView.show(videoView.movieResult == null ? null : videoView.movieResult.getMsg());
    }

    @Override
    public void onDownOnClick() {
        MobclickAgent.onEvent(videoView.activity, "more_on_down_click");
        videoView.showFullDownloadList();
    }

    @Override
    public void onCollectionOnClick() {
        MobclickAgent.onEvent(videoView.activity, "more_on_collection_click");
        // The panel closes first, so it is gone whether the user is sent to sign in or the host
        // handles the collect.
        videoView.moreSetView.dismiss();
        if (!UserManager.getInstance().isLoggedIn()) {
            ToastUtil.showToast("登入后即可加入哦");
            NavigationManager.gotoLogin(videoView.activity);
        }else {
            // Without a host listener the click does nothing more. With one, the host always hears
            // of it, and gets null when no movie result is loaded.
            if (videoView.qyVideoListener == null) {
                return;
            }
            if (videoView.movieResult == null) {
                videoView.qyVideoListener.onMovieInfo(null);
                return;
            }
            MovieResult.MsgInfo movieInfo = videoView.movieResult.getMsg();
            videoView.qyVideoListener.onMovieInfo(movieInfo);
        }
    }

    @Override
    public void onProjectionOnClick() {
        // Here the event is logged after projection starts, while the other actions log first.
        videoView.startProjection();
        MobclickAgent.onEvent(videoView.activity, "more_on_projection_click");
    }
}
