/*
 * Extends the control view with lazy set-up, which stores the source and opens it only in
 * prepareVideo. It also adds full screen, where the media manager's listener, the copied state and
 * the progress timer move to the new player and later back.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer: full screen and lazy set-up. Full screen puts a
 * new player of the same class (id GSYVideoManager.FULLSCREEN_ID) over the activity's content,
 * copies the state over and hands it playback; clearFullscreenLayout copies it back and removes
 * it, posted, so an override can still read the full-screen player right after calling super.
 * Both players read as full screen (isIfCurrentIsFullscreen) until then.
 */
public abstract class GSYBaseVideoPlayer extends GSYVideoControlView {

    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mShowFullAnimation = true;
    protected boolean mSetUpLazy;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the source but opens nothing until playback starts (a click or startPlayLogic).
     *
     * @return false if this view is already playing that source (it goes on playing)
     */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        boolean playingIt = url != null && url.equals(mOriginUrl) && isCurrentMediaListener();
        mMapHeadData = mapHeadData == null ? new HashMap<String, String>() : new HashMap<>(mapHeadData);
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mOriginUrl = url;
        mTitle = title;
        mSetUpLazy = true;
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        if (playingIt) {
            return false;
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    @Override
    protected void prepareVideo() {
        if (mSetUpLazy) {
            mSetUpLazy = false;
            super.setUp(mOriginUrl, mCache, mCachePath, mMapHeadData, mTitle);
        }
        super.prepareVideo();
    }

    private ViewGroup contentView() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        return activity == null ? null : (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
    }

    /** The full-screen player showing over this view's activity, or null. */
    public GSYBaseVideoPlayer getFullWindowPlayer() {
        ViewGroup content = contentView();
        View full = content == null ? null : content.findViewById(GSYVideoManager.FULLSCREEN_ID);
        return full instanceof GSYBaseVideoPlayer ? (GSYBaseVideoPlayer) full : null;
    }

    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        ViewGroup content = contentView();
        if (activity == null || content == null) {
            return null;
        }
        View old = content.findViewById(GSYVideoManager.FULLSCREEN_ID);
        if (old != null) {
            content.removeView((View) old.getParent());
        }
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                bar.hide();
            }
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (mLockLand) {
            // Landscape is requested directly on the activity, and only when mLockLand is set. The
            // library instead attaches an OrientationUtils to the full-screen player, which can
            // also turn it by sensor when mRotateViewAuto is on.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class).newInstance(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context) constructor for full screen", e);
        }
        full.setId(GSYVideoManager.FULLSCREEN_ID);
        full.setIfCurrentIsFullscreen(true);
        cloneParams(this, full);
        FrameLayout frame = new FrameLayout(activity);
        frame.setBackgroundColor(Color.BLACK);
        frame.addView(full, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(frame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        OnClickListener back = v -> clearFullscreenLayout();
        if (full.mFullscreenButton != null) {
            full.mFullscreenButton.setOnClickListener(back);
        }
        if (full.mBackButton != null) {
            full.mBackButton.setVisibility(VISIBLE);
            full.mBackButton.setOnClickListener(back);
        }
        if (isCurrentMediaListener()) {
            getGSYVideoManager().setListener(full);
        }
        getGSYVideoManager().setLastListener(this);
        cancelProgressTimer();
        full.mCurrentState = mCurrentState;
        full.resolveUIState(mCurrentState);
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            full.startProgressTimer();
        }
        mIfCurrentIsFullscreen = true;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        }
        return full;
    }

    protected void clearFullscreenLayout() {
        mIfCurrentIsFullscreen = false;
        post(this::backToNormal);
    }

    private void backToNormal() {
        ViewGroup content = contentView();
        Activity activity = CommonUtil.scanForActivity(getContext());
        GSYBaseVideoPlayer full = getFullWindowPlayer();
        if (full != null) {
            full.cancelProgressTimer();
            cloneParams(full, this);
            mCurrentState = full.mCurrentState;
            if (getGSYVideoManager().listener() == full) {
                getGSYVideoManager().setListener(this);
            }
            content.removeView((View) full.getParent());
        }
        if (getGSYVideoManager().lastListener() == this) {
            getGSYVideoManager().setLastListener(null);
        }
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
                ((AppCompatActivity) activity).getSupportActionBar().show();
            }
            if (mLockLand) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        resolveUIState(mCurrentState);
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            startProgressTimer();
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onBackFullscreen() {
        clearFullscreenLayout();
    }

    /**
     * Copies what the source, playback and settings are from one player to the other. The
     * callback is shared as it is (not through setVideoAllCallBack, which a subclass may wrap), so
     * each event reaches it once.
     */
    private static void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mMapHeadData = from.mMapHeadData;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mLooping = from.mLooping;
        to.mSetUpLazy = from.mSetUpLazy;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mHadPlay = from.mHadPlay;
        to.mHadPrepared = from.mHadPrepared;
        to.mStartAfterPrepared = from.mStartAfterPrepared;
        to.mPauseBeforePrepared = from.mPauseBeforePrepared;
        to.mCurrentPosition = from.mCurrentPosition;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mNetSate = from.mNetSate;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mSeekRatio = from.mSeekRatio;
        to.mDismissControlTime = from.mDismissControlTime;
        to.mThumbPlay = from.mThumbPlay;
        to.mLockLand = from.mLockLand;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mShowFullAnimation = from.mShowFullAnimation;
        if (to.mTitleTextView != null) {
            to.mTitleTextView.setText(from.mTitle);
        }
    }

    /** Whether the full-screen player follows the sensor; kept (nothing turns with it here). */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    /** Full screen is shown in landscape and left back to portrait. */
    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    /** Whether entering full screen is animated; kept (the switch is immediate here). */
    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }
}
