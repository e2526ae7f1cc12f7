package com.yr.azj.media;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.yr.azj.preferences.AZJConfigPreferencesHelper;
import com.yr.azj.util.ToastUtil;

class PlayerEventListener implements VideoAllCallBack {
    final QyVideoView videoView;

    PlayerEventListener(QyVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onStartPrepared(String url, Object... objects) {
        if (null != videoView.mActivityVideoAllCallBack)
            videoView.mActivityVideoAllCallBack.onStartPrepared(url, objects);
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        if (null != videoView.mActivityVideoAllCallBack)
            videoView.mActivityVideoAllCallBack.onPrepared(url, objects);
        if (videoView.getCurPlay().adPasteState == 872 && (null == videoView.getCurPlay().mPauseAdvertisementView || videoView.getCurPlay().mPauseAdvertisementView.getVisibility() != View.VISIBLE)) {
            videoView.getCurPlay().mVideoStateTopView.setVisibility(View.GONE);
            videoView.getCurPlay().showGuideView();
            videoView.getCurPlay().onVideoResume();
        } else {
            videoView.getCurPlay().onVideoPause();
        }
        if (null != videoView.mMovieResultNew && videoView.mMovieResultNew.getMsg().getLastDuration() > 0) {
            videoView.getCurPlay().seekTo(videoView.mMovieResultNew.getMsg().getLastDuration());
            videoView.mMovieResultNew.getMsg().setLastDuration(0);
        }
        //跳过片头
        if (null != videoView.mMovieResultNew && videoView.mMovieResultNew.getMsg() != null && videoView.mMovieResultNew.getMsg().getStart_time() > 0
                && videoView.mMovieResultNew.getMsg().getLastDuration() < videoView.mMovieResultNew.getMsg().getStart_time() * 1000
                && !"1".equals(videoView.mMovieResultNew.getMsg().getIndex()) && AZJConfigPreferencesHelper.getBooleanSync("sp_key_jump_start_video", true)) {
            videoView.seekTo(videoView.mMovieResultNew.getMsg().getStart_time() * 1000);
            if (videoView.adPasteState == 872)
                ToastUtil.showToast("已为您跳过片头");
        }
        if (videoView.netErrorVideoTime > 0) {
            videoView.seekTo(videoView.netErrorVideoTime);
            videoView.netErrorVideoTime = 0;
        }
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
        if (null != videoView.mActivityVideoAllCallBack)
            videoView.mActivityVideoAllCallBack.onClickStartIcon(url, objects);
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
        if (null != videoView.mActivityVideoAllCallBack)
            videoView.mActivityVideoAllCallBack.onClickStartError(url, objects);
    }

    @Override
    public void onClickStop(String url, Object... objects) {
        if (null != videoView.mActivityVideoAllCallBack)
            videoView.mActivityVideoAllCallBack.onClickStop(url, objects);

        videoView.showPauseADPopupWindow();
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        if (null != videoView.mActivityVideoAllCallBack)
            videoView.mActivityVideoAllCallBack.onClickStopFullscreen(url, objects);
        if (objects[1] != null && objects[1] instanceof QyVideoView) {
            ((QyVideoView)objects[1]).showPauseADPopupWindow();
        }
    }



    @Override
    public void onClickResume(String url, Object... objects) {
        if (null != videoView.mActivityVideoAllCallBack)
            videoView.mActivityVideoAllCallBack.onClickResume(url, objects);
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
        if (null != videoView.mActivityVideoAllCallBack)
            videoView.mActivityVideoAllCallBack.onClickResumeFullscreen(url, objects);
    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {
        if (null != videoView.mActivityVideoAllCallBack)
            videoView.mActivityVideoAllCallBack.onClickSeekbar(url, objects);
    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {
        if (null != videoView.mActivityVideoAllCallBack)
            videoView.mActivityVideoAllCallBack.onClickSeekbarFullscreen(url, objects);
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        if (null != videoView.mActivityVideoAllCallBack)
            videoView.mActivityVideoAllCallBack.onAutoComplete(url, objects);

        videoView.saveVideoRecord();
        if (objects[1] != null && objects[1] instanceof QyVideoView) {
            ((QyVideoView) objects[1]).nextClick();
        }
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        if (null != videoView.mActivityVideoAllCallBack)
            videoView.mActivityVideoAllCallBack.onEnterFullscreen(url, objects);
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        if (null != videoView.mActivityVideoAllCallBack)
            videoView.mActivityVideoAllCallBack.onQuitFullscreen(url, objects);
        if (videoView.getOrientationUtils() != null) {
            videoView.getOrientationUtils().backToProtVideo();
        }
    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {
        if (null != videoView.mActivityVideoAllCallBack)
            videoView.mActivityVideoAllCallBack.onQuitSmallWidget(url, objects);
    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {
        if (null != videoView.mActivityVideoAllCallBack)
            videoView.mActivityVideoAllCallBack.onEnterSmallWidget(url, objects);
    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {
        if (null != videoView.mActivityVideoAllCallBack)
            videoView.mActivityVideoAllCallBack.onTouchScreenSeekVolume(url, objects);
    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {
        if (null != videoView.mActivityVideoAllCallBack)
            videoView.mActivityVideoAllCallBack.onTouchScreenSeekPosition(url, objects);
    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {
        if (null != videoView.mActivityVideoAllCallBack)
            videoView.mActivityVideoAllCallBack.onTouchScreenSeekLight(url, objects);
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        if (null != videoView.mActivityVideoAllCallBack)
            videoView.mActivityVideoAllCallBack.onPlayError(url, objects);
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {
        if (null != videoView.mActivityVideoAllCallBack)
            videoView.mActivityVideoAllCallBack.onClickStartThumb(url, objects);
    }

    @Override
    public void onClickBlank(String url, Object... objects) {
        if (null != videoView.mActivityVideoAllCallBack)
            videoView.mActivityVideoAllCallBack.onClickBlank(url, objects);
    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {
        if (null != videoView.mActivityVideoAllCallBack)
            videoView.mActivityVideoAllCallBack.onClickBlankFullscreen(url, objects);
    }
}
