/*
 * Receives every playback event of the GSY player for one QyVideoView. Each callback first
 * forwards to the host's userVideoAllCallBack when one is set, and a few then add the player's own
 * steps. onPrepared decides whether playback starts or stays paused. It then picks the start
 * position through setSeekOnStart from the saved resume point, the skipped opening and a position
 * kept after a lost network, called in that order. Stopping shows the pause ad, completion saves
 * watch history and moves to the next episode, and leaving fullscreen calls backToProtVideo on the
 * orientation helper.
 */
package com.yr.videos.media;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.yr.videos.PrefsHelper;
import com.yr.videos.util.ToastUtil;

/**
 * The player's own handling of playback events (resume point, skipping the opening, pause ad,
 * history and next episode at the end), passing each on to the host's callback.
 */
class AllCallBackAdapter implements VideoAllCallBack {
    /**
     * The player whose fields and methods every callback reads and changes; the adapter keeps no
     * state of its own.
     */
    final QyVideoView videoView;

    AllCallBackAdapter(QyVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onStartPrepared(String url, Object... objects) {
        // The host's callback is optional, so every forward is guarded by a null check, and it
        // runs before any of the player's own handling.
        if (null != videoView.userVideoAllCallBack)
            videoView.userVideoAllCallBack.onStartPrepared(url, objects);
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        if (null != videoView.userVideoAllCallBack)
            videoView.userVideoAllCallBack.onPrepared(url, objects);
        // Playback resumes only when the current player's pasteAdState equals 872 and no pause ad
        // is showing, meaning none was created or it is not VISIBLE; otherwise the freshly
        // prepared video is held paused.
        if (videoView.getCurPlay().pasteAdState == 872 && (null == videoView.getCurPlay().pauseAdView || videoView.getCurPlay().pauseAdView.getVisibility() != View.VISIBLE)) {
            videoView.getCurPlay().stateTopView.setVisibility(View.GONE);
            videoView.getCurPlay().showFirstPlayGuide();
            videoView.getCurPlay().onVideoResume();
        } else {
            videoView.getCurPlay().onVideoPause();
        }
        // A saved resume point (lastDuration above 0) becomes the start position; it is compared
        // with start_time * 1000 below, so start_time is kept in a unit 1000 times larger than
        // lastDuration.
        if (null != videoView.movieResult && videoView.movieResult.getMsg().getLastDuration() > 0) {
            videoView.getCurPlay().setSeekOnStart(videoView.movieResult.getMsg().getLastDuration());
        }
        //跳过片头
        if (null != videoView.movieResult && videoView.movieResult.getMsg() != null && videoView.movieResult.getMsg().getStart_time() > 0
                && videoView.movieResult.getMsg().getLastDuration() < videoView.movieResult.getMsg().getStart_time() * 1000
                && !"1".equals(videoView.movieResult.getMsg().getIndex()) && PrefsHelper.getBoolean("sp_key_jump_start_video", true)) {
            // The opening is skipped only when start_time is set, the resume point lies before the
            // opening's end, the episode index is not "1" and the sp_key_jump_start_video
            // preference (default true) is on. Example: start_time 90 and lastDuration 30000 give
            // 30000 < 90000, so the start position becomes 90000 instead of 30000.
            videoView.getCurPlay().setSeekOnStart(videoView.movieResult.getMsg().getStart_time() * 1000);
            // This toast checks the outer view's pasteAdState, not the current player's as the
            // resume check above does.
            if (videoView.pasteAdState == 872)
                ToastUtil.showToast("已为您跳过片头");
        }
        // The resume point is used once: zeroing it keeps a later prepare of the same movie result
        // from seeking back to it.
        if (null != videoView.movieResult && videoView.movieResult.getMsg() != null)
            videoView.movieResult.getMsg().setLastDuration(0);
        // The position kept after a lost network is set last, after the resume point and the
        // skipped opening, and is reset to 0 so only the next prepare uses it.
        if (videoView.netLostPosition > 0) {
            videoView.getCurPlay().setSeekOnStart(videoView.netLostPosition);
            videoView.netLostPosition = 0;
        }
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
        if (null != videoView.userVideoAllCallBack)
            videoView.userVideoAllCallBack.onClickStartIcon(url, objects);
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
        if (null != videoView.userVideoAllCallBack)
            videoView.userVideoAllCallBack.onClickStartError(url, objects);
    }

    @Override
    public void onClickStop(String url, Object... objects) {
        if (null != videoView.userVideoAllCallBack)
            videoView.userVideoAllCallBack.onClickStop(url, objects);

        // After forwarding, a stop shows the pause ad on this view.
        videoView.showPauseAd();
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        if (null != videoView.userVideoAllCallBack)
            videoView.userVideoAllCallBack.onClickStopFullscreen(url, objects);
        // In fullscreen the pause ad goes to the QyVideoView passed as objects[1], not to this
        // view; objects must hold at least two entries, or reading objects[1] throws.
        if (objects[1] != null && objects[1] instanceof QyVideoView) {
            ((QyVideoView)objects[1]).showPauseAd();
        }
    }



    @Override
    public void onClickResume(String url, Object... objects) {
        if (null != videoView.userVideoAllCallBack)
            videoView.userVideoAllCallBack.onClickResume(url, objects);
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
        if (null != videoView.userVideoAllCallBack)
            videoView.userVideoAllCallBack.onClickResumeFullscreen(url, objects);
    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {
        if (null != videoView.userVideoAllCallBack)
            videoView.userVideoAllCallBack.onClickSeekbar(url, objects);
    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {
        if (null != videoView.userVideoAllCallBack)
            videoView.userVideoAllCallBack.onClickSeekbarFullscreen(url, objects);
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        if (null != videoView.userVideoAllCallBack)
            videoView.userVideoAllCallBack.onAutoComplete(url, objects);

        // Completion saves this view's watch history first, then asks the QyVideoView in
        // objects[1], when there is one, to play the next episode.
        videoView.saveWatchHistory();
        if (objects[1] != null && objects[1] instanceof QyVideoView) {
            ((QyVideoView) objects[1]).playNextEpisode();
        }
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        if (null != videoView.userVideoAllCallBack)
            videoView.userVideoAllCallBack.onEnterFullscreen(url, objects);
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        if (null != videoView.userVideoAllCallBack)
            videoView.userVideoAllCallBack.onQuitFullscreen(url, objects);
        // The orientation helper is optional; when the view has one, leaving fullscreen calls its
        // backToProtVideo.
        if (videoView.getOrientationUtils() != null) {
            videoView.getOrientationUtils().backToProtVideo();
        }
    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {
        if (null != videoView.userVideoAllCallBack)
            videoView.userVideoAllCallBack.onQuitSmallWidget(url, objects);
    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {
        if (null != videoView.userVideoAllCallBack)
            videoView.userVideoAllCallBack.onEnterSmallWidget(url, objects);
    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {
        if (null != videoView.userVideoAllCallBack)
            videoView.userVideoAllCallBack.onTouchScreenSeekVolume(url, objects);
    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {
        if (null != videoView.userVideoAllCallBack)
            videoView.userVideoAllCallBack.onTouchScreenSeekPosition(url, objects);
    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {
        if (null != videoView.userVideoAllCallBack)
            videoView.userVideoAllCallBack.onTouchScreenSeekLight(url, objects);
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        if (null != videoView.userVideoAllCallBack)
            videoView.userVideoAllCallBack.onPlayError(url, objects);
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {
        if (null != videoView.userVideoAllCallBack)
            videoView.userVideoAllCallBack.onClickStartThumb(url, objects);
    }

    @Override
    public void onClickBlank(String url, Object... objects) {
        if (null != videoView.userVideoAllCallBack)
            videoView.userVideoAllCallBack.onClickBlank(url, objects);
    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {
        if (null != videoView.userVideoAllCallBack)
            videoView.userVideoAllCallBack.onClickBlankFullscreen(url, objects);
    }
}
