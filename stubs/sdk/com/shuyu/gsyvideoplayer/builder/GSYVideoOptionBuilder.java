/*
 * Holds player settings given through chained setters, each returning the same builder, and copies
 * them onto one StandardGSYVideoPlayer in build, which ends with setUpLazy or setUp on the stored
 * source.
 */
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder: collects a player's settings and source and
 * applies them with build(player) (setUpLazy or setUp). The pause cover and sizing full screen by
 * the video are kept but have nothing to act on, as no frame is decoded here.
 */
public class GSYVideoOptionBuilder {

    protected String mUrl;
    protected String mVideoTitle;
    protected File mCachePath;
    protected boolean mCacheWithPlay;
    protected boolean mSetUpLazy;
    protected boolean mIsTouchWiget = true;
    protected int mDismissControlTime = 2500;
    protected boolean mShowPauseCover = true;
    protected boolean mAutoFullWithSize;
    protected boolean mThumbPlay;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected boolean mShowFullAnimation = true;
    protected boolean mNeedShowWifiTip = true;
    protected boolean mNeedLockFull;
    protected boolean mLooping;
    protected VideoAllCallBack mVideoAllCallBack;

    public GSYVideoOptionBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) {
        mVideoTitle = videoTitle;
        return this;
    }

    public GSYVideoOptionBuilder setCachePath(File cachePath) {
        mCachePath = cachePath;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        mCacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setSetUpLazy(boolean setUpLazy) {
        mSetUpLazy = setUpLazy;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
        return this;
    }

    public GSYVideoOptionBuilder setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
        return this;
    }

    public GSYVideoOptionBuilder setShowPauseCover(boolean showPauseCover) {
        mShowPauseCover = showPauseCover;
        return this;
    }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
        return this;
    }

    public GSYVideoOptionBuilder setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        mLockLand = lockLand;
        return this;
    }

    public GSYVideoOptionBuilder setPlayTag(String playTag) {
        mPlayTag = playTag;
        return this;
    }

    public GSYVideoOptionBuilder setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
        return this;
    }

    public GSYVideoOptionBuilder setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
        return this;
    }

    public GSYVideoOptionBuilder setLooping(boolean looping) {
        mLooping = looping;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        player.setIsTouchWiget(mIsTouchWiget);
        player.setDismissControlTime(mDismissControlTime);
        player.setThumbPlay(mThumbPlay);
        player.setRotateViewAuto(mRotateViewAuto);
        player.setLockLand(mLockLand);
        player.setPlayTag(mPlayTag);
        player.setPlayPosition(mPlayPosition);
        player.setShowFullAnimation(mShowFullAnimation);
        player.setNeedShowWifiTip(mNeedShowWifiTip);
        player.setNeedLockFull(mNeedLockFull);
        player.setLooping(mLooping);
        player.setVideoAllCallBack(mVideoAllCallBack);
        if (mSetUpLazy) {
            // The header map is always passed as null, so a built player sends no extra request
            // headers. The library's builder also has setMapHeadData and passes that map here.
            player.setUpLazy(mUrl, mCacheWithPlay, mCachePath, null, mVideoTitle);
        } else {
            player.setUp(mUrl, mCacheWithPlay, mCachePath, null, mVideoTitle);
        }
    }
}
