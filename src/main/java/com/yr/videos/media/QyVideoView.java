/*
 * Plays one episode of a video from an id and an episode number, built on the GSY standard player.
 * It reads a finished download or asks the backend to parse a play address, then waits on a
 * three-bit precondition mask (video data, mid-roll setup, pre-roll ad) before it picks a clarity
 * and starts the player. Around playback it runs pre-roll, pause and mid-roll ads, skips end
 * credits, switches sources and clarities, reacts to network changes, opens DLNA casting and
 * writes watch history. When fullscreen opens, the library builds a second instance; state and ad
 * views are copied onto it and copied back on exit, and getCurPlay sends calls to whichever
 * instance is on screen. setupWithActivity must run before playback, because requests, analytics
 * and rotation handling all use its activity.
 */
package com.yr.videos.media;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.DefaultLifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.transition.AutoTransition;
import android.support.transition.Transition;
import android.support.transition.TransitionManager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.coder.mario.android.lib.utils.DimensionUtil;
import com.coder.mario.android.lib.utils.ParseUtil;
import com.coder.mario.android.lib.utils.PreferenceUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.NetInfoModule;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.umeng.analytics.MobclickAgent;
import com.yr.videos.AppContext;
import com.yr.videos.BackendAddress;
import com.yr.videos.ApiHelper;
import com.yr.videos.BaseSubscriber;
import com.yr.videos.ErrorReporter;
import com.yr.videos.M3u8Parser;
import com.yr.videos.PrefsHelper;
import com.yr.videos.ProjectionController;
import com.yr.videos.ProjectionManager;
import com.yr.videos.R;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.yr.videos.advertisement.AZJVideoInsertAdvertisementView;
import com.yr.videos.advertisement.AZJVideoPasteAdvertisementView;
import com.yr.videos.advertisement.AZJVideoPauseAdvertisementView;
import com.yr.videos.advertisement.AdConfigManager;
import com.yr.videos.bean.EpisodeInfo;
import com.yr.videos.bean.MovieResult;
import com.yr.videos.bean.VPlayResult;
import com.yr.videos.bean.advertisement.AZJAdvertisementConfig;
import com.yr.videos.bean.advertisement.AZJAdvertisementHost;
import com.yr.videos.db.bean.DownloadVideoInfo;
import com.yr.videos.db.bean.HVideoBean;
import com.yr.videos.db.help.AlreadyShareInfoHelp;
import com.yr.videos.db.help.DownLoadHelp;
import com.yr.videos.db.help.HVideoHelp;
import com.yr.videos.media.error.VideoException;
import com.yr.videos.projection.entity.DlnaDevice;
import com.yr.videos.projection.entity.DlnaDeviceManager;
import com.yr.videos.projection.service.ClingUpnpService;
import com.yr.videos.projection.ui.DlnaDeviceAdapter;
import com.yr.videos.retrofit.exception.AZJIllegalCodeException;
import com.yr.videos.retrofit.exception.AZJNullResponseException;
import com.yr.videos.retrofit.exception.AZJUnconnectNetworkException;
import com.yr.videos.service.VideoPasteADCountDownService;
import com.yr.videos.ui.BaseActivity;
import com.yr.videos.ui.ProjectionActivity;
import com.yr.videos.ui.VideoDesActivity;
import com.yr.videos.ui.adapter.VideoChannelAdapter;
import com.yr.videos.util.AdReporter;
import com.yr.videos.util.NetworkUtil;
import com.yr.videos.util.StringUtil;
import com.yr.videos.util.ToastUtil;
import com.yr.videos.widget.FullVideoDownListView;
import com.yr.videos.widget.media.BufferingView;
import com.yr.videos.widget.media.FullShareView;
import com.yr.videos.widget.media.SelectClarityView;
import com.yr.videos.widget.media.TimeBatteryView;
import com.yr.videos.widget.media.VideoMoreSetView;
import com.yr.videos.widget.media.VideoStateTopView;

import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.io.File;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also a DefaultLifecycleObserver, so once it is registered with the screen's lifecycle, start,
 * stop, pause and destroy drive ad resume and stop, the pause ad, and final cleanup.
 */
public class QyVideoView extends StandardGSYVideoPlayer implements DefaultLifecycleObserver {
    /**
     * Source codes read by applyFromTypeLayout to choose a control layout, and by
     * showProgressDialog, which shows no seek hint for FROM_TYPE_DOWNLOAD.
     */
    public static final int FROM_TYPE_LIST = 397;
    public static final int FROM_TYPE_DOWNLOAD = 592;
    public static final int FROM_TYPE_PLAY = 723;
    public static final String FIRST_PLAY_KEY = "first_play";
    /**
     * What-codes posted to handler, and PlayHandler decides what each one does. MSG_HIDE_CONTROLS
     * is re-armed on every preparing or buffering change, MSG_RETRY_PARSE carries a video id in
     * obj, and MSG_NEXT_SOURCE is sent once the active source list is used up.
     */
    private static final int MSG_HIDE_CONTROLS = 64;
    private static final int MSG_NEXT_SOURCE = 717;
    private static final int MSG_LOADING_DELAY = 67;
    private static final int MSG_PROJECTION_CHECK = 621;
    private static final int MSG_RETRY_PARSE = 42;
    private static final int MSG_SWITCH_TIMEOUT = 7117;
    /**
     * Pre-roll states: NONE until showPasteAd sets SHOWING, ENDED once the ad reports it was
     * displayed, and back to NONE in clearPasteAd.
     */
    private static final int AD_STATE_NONE = 872;
    private static final int AD_STATE_SHOWING = 738;
    private static final int AD_STATE_ENDED = 290;
    /**
     * 当前播放视频的ID
     */
    public String videoId;
    /**
     * 视频标题Text
     */
    private String videoTitleText;
    /**
     * 视频封面
     */
    private String videoPic;
    private ImageView nextButton;
    private TextView selectButton;
    private Space episodesSpace;
    private TextView clarityButton;
    private Space claritySpace;
    private ImageView projectionButton;
    private TimeBatteryView timeBatteryView;
    private ImageView downButton;
    private ImageView moreButton;
    private TextView sourceText;
    private ImageView fullscreenButton;
    private Space fullscreenSpace;
    LinearLayout channelListLayout;
    private RecyclerView channelRecyclerView;
    LinearLayout channelControllerLayout;
    private TextView channelText;
    /**
     * One container holds both the pause ad and the mid-roll ad; each show call removes all its
     * children first, so only one of them is attached at a time.
     */
    private FrameLayout breakpointAdLayout;
    private SelectClarityView clarityView;
    /**
     * 视频全屏下载
     */
    private FullVideoDownListView downListView;
    /**
     * 视频选集
     */
    private List<EpisodeInfo> episodes;
    /**
     * 全屏分享
     */
    FullShareView shareView;
    /**
     * 视频更多设置
     */
    VideoMoreSetView moreSetView;
    /**
     * 顶部状态View
     */
    VideoStateTopView stateTopView;
    /**
     * 引导页
     */
    ImageView guideView;
    /**
     * 投屏设备列表
     */
    RecyclerView deviceRecyclerView;

    /**
     * 投屏列表布局
     */
    LinearLayout deviceListLayout;

    /**
     * 搜索投屏设备
     */
    LinearLayout searchDeviceLayout;
    /**
     * 投屏设备列表Adapter
     */
    DlnaDeviceAdapter dlnaAdapter;
    /**
     * 投屏设备列表数据
     */
    List<DlnaDevice> deviceList;
    /**
     * startProjection reads this to choose between first-time cast setup and refreshing the
     * existing device list.
     */
    boolean isCasting;
    /**
     * 视频播放来源
     */
    private int videoFromType;
    /**
     * 外部回调接口
     */
    VideoAllCallBack userVideoAllCallBack;
    /**
     * Host callback. Pre-roll action 4 calls it, and bindCastService binds the cast service only
     * when it is set.
     */
    PlayerCallback qyVideoListener;
    private FrameLayout progressDialogLayout;
    private ProgressBar progressDialogBar;
    private TextView progressDialogHint;
    private ImageView progressDialogTip;
    private FrameLayout pasteAdLayout;

    /**
     * 正在播放的视频的信息
     */
    MovieResult movieResult = null;
    /**
     * 选择的清晰度
     */
    private int selectedClarity;
    /**
     * 选择的集数
     */
    public int currentEpisode;
    /**
     * 播放准备前的旋转开关状态
     */
    private boolean orientationWasEnabled;
    /**
     * 频道控制过度动画
     */
    private Transition autoTransition;
    /**
     * 屏幕控制工具类
     */
    private OrientationUtils orientationUtils;
    /**
     * Ad views are created lazily and passed between the inline and fullscreen instances, so the
     * same view object can be moved to a new parent several times.
     */
    AZJVideoPauseAdvertisementView pauseAdView;
    private AZJVideoPasteAdvertisementView pasteAdView;
    private AZJVideoInsertAdvertisementView insertAdView;
    /**
     * Mid-roll settings from the ad config: getNumberInt is the daily display cap and
     * getTriggerInt the trigger second used by checkInsertAd.
     */
    private AZJAdvertisementHost insertAdHost;


    /**
     * 是否使用移动数据
     */
    private boolean allowMobileData = false;
    /**
     * 片头广告状态
     */
    int pasteAdState = AD_STATE_NONE;
    /**
     * 断网之前的播放位置
     */
    int netLostPosition = 0;
    /**
     * Milliseconds setChannelVisible waits before fading in the channel text.
     */
    private final int dialogDelay = 1000;
    private VideoChannelAdapter channelAdapter;
    //源索引
    private int channelIndex = -1;
    //缓冲超时时长（秒）
    private int blockingTime = 10;
    /**
     * Set once the mid-roll cannot or may not show (no config, no source, daily cap reached).
     * setTextAndProgress then stops calling checkInsertAd, and the flag is copied across
     * fullscreen switches.
     */
    private boolean insertAdSkipped = false;
    /**
     * Position in ms where the last mid-roll was triggered. checkInsertAd refuses another trigger
     * within 1200 ms of it and sets it back to 0 once playback has moved farther away.
     */
    private int lastInsertAdPosition = 0;
    /**
     * onDestroy removes every pending message and callback from this handler, so nothing queued
     * runs after teardown.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new PlayHandler(this);
    /**
     * 播放前置条件标记位
     */
    private int prepareTag = 0;
    BaseActivity activity;
    PasteAdListener pasteAdListener = new PasteAdListener();
    InsertAdListener insertAdListener = new InsertAdListener();
    /**
     * Delay in ms before a failed episode-list request is retried through MSG_RETRY_PARSE.
     */
    private long retryDelay = 5000L;
    /**
     * Turns off the delayed fade-in of the channel text in setChannelVisible while false.
     */
    boolean channelAnimEnabled = true;
    /**
     * Set by bindCastService so onDestroy unbinds only a connection that was bound.
     */
    private boolean serviceBound = false;
    ProjectionController projectionManager = new ProjectionController();
    /**
     * Connection for the cast service, created with this view and bound on the first projection
     * request.
     */
    private ServiceConnection clingConnection = new CastServiceConnection(this);

    public QyVideoView(Context context) {
        super(context);
    }

    public QyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Binds views and listeners right after the base class has inflated the layout.
     * checkInsertAdDay runs here so the daily mid-roll count is reset before the first playVideo
     * reads it.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        bindViews();
        bindListeners();
        checkInsertAdDay();
    }

    private void checkInsertAdDay() {
        //插播广告
        long dateDay = System.currentTimeMillis() / 1000 / 60 / 60 / 24;
        // Day index is epoch milliseconds reduced to whole UTC days, e.g. 172,800,000 ms gives day
        // 2. On the first run of a new day the stored day is replaced and the displayed count
        // starts again from 0.
        if (dateDay != PreferenceUtil.getLongSync(getContext(), "share.preference.group.azj", "share.preference.key.insert.ad.display.date", 0L)) {
            PreferenceUtil.putLongSync(getContext(), "share.preference.group.azj", "share.preference.key.insert.ad.display.date", dateDay);
            PreferenceUtil.putIntSync(getContext(), "share.preference.group.azj", "share.preference.key.insert.ad.display.number", 0);
        }
        // Missing config, missing insert host, missing source, or a count already at the cap each
        // mark the mid-roll as skipped for this view.
        AZJAdvertisementConfig adConfigs = AdConfigManager.getInstance().getConfig();
        if (null == adConfigs) {
            insertAdSkipped = true;
        } else {
            insertAdHost = adConfigs.getAZJAdvertisementHostVideoInsert();
            if (null == insertAdHost || null == insertAdHost.getSource()) {
                insertAdSkipped = true;
            } else {
                if (PreferenceUtil.getIntSync(getContext(), "share.preference.group.azj", "share.preference.key.insert.ad.display.number", 0) >= insertAdHost.getNumberInt()) {
                    insertAdSkipped = true;
                }
            }
        }
    }

    /**
     * Starts one episode. It clears the precondition mask and turns rotation off. Bit 0x100 comes
     * at once, or after the pre-roll ad. Bit 0x1 comes when the address is known. Bit 0x10 comes
     * once the mid-roll is loading or skipped.
     */
    void playVideo(String id, int episodeNumber, boolean needEpisodes, boolean playAd) {
        reportOpenNative(id, String.valueOf(episodeNumber));

        resetPrepareTag();
        // Saved so setPrepareTag can restore the user's rotation setting once data and the
        // mid-roll step are both in.
        orientationWasEnabled = getOrientationUtils().isEnable();
        getOrientationUtils().setEnable(false);
        if (playAd) {
            // One-shot flag: cleared as it is read, so only this playback skips the pre-roll.
            if (PrefsHelper.getBoolean("sp_key_jump_no_video_ad", false)) {
                PrefsHelper.putBoolean("sp_key_jump_no_video_ad", false);
                setPrepareTag(0x100);
            } else {
                showPasteAd();
            }
        } else {
            setPrepareTag(0x100);
        }

        // A finished download sets bit 0x1 inside this call. A network request sets it later, from
        // EpisodeUrlSubscriber.
        loadVideo(id, episodeNumber, needEpisodes);
        // Both branches set 0x10. The mid-roll only has to start loading here; checkInsertAd
        // checks later whether it has loaded.
        if (insertAdSkipped) {
            setPrepareTag(0x10);
        } else {
            if (null == insertAdView) {
                insertAdView = new AZJVideoInsertAdvertisementView(getContext());
            }
            insertAdView.setCallback(insertAdListener);
            insertAdView.load(false);
            setPrepareTag(0x10);
        }
    }

    /**
     * Bits are ORed together: 0x1 video data, 0x10 mid-roll step, 0x100 pre-roll done. Playback
     * starts only at exactly 0x111 with a result present, and the mask is then cleared so a later
     * call cannot start it twice. Trace: no pre-roll gives 0x100, a finished download adds 0x1 for
     * 0x101, the mid-roll step adds 0x10 for 0x111, and applyMovieResult runs. The method also
     * merges a whole mask from the other instance on fullscreen changes.
     */
    private void setPrepareTag(int status) {
        prepareTag |= status;
        if (0x111 == prepareTag && null != movieResult) {
            applyMovieResult(movieResult);
            resetPrepareTag();
        }
        // Runs after the reset above, so it acts only while the mask holds both low bits without
        // having reached 0x111, e.g. 0x011 while the pre-roll is still on screen.
        if (0x11 == (prepareTag & 0x11)) {
            getOrientationUtils().setEnable(orientationWasEnabled);
        }
    }

    /**
     * Stores the result even when it is null, then writes the source label; an empty source name
     * is shown as 网络.
     */
    private void setMovieResultNew(MovieResult movieResult) {
        this.movieResult = movieResult;
        if (null == movieResult) return;
        MovieResult.MsgInfo msg = movieResult.getMsg();
        if (null != msg) {
            String from = TextUtils.isEmpty(msg.getFrom()) ? "网络" : msg.getFrom();
            String source = String.format("来源：%s", from);
            sourceText.setText(source);
        }
    }

    /**
     * ANDing with zero clears every bit, so the next playVideo starts from an empty mask.
     */
    private void resetPrepareTag() {
        prepareTag &= 0x00;
    }

    /**
     * Clears the ad view's old parent entirely, adds the view to the pre-roll container and sets
     * SHOWING before load. The state is therefore already SHOWING if load reports back straight
     * away.
     */
    private void showPasteAd() {
        if (null == pasteAdView) {
            pasteAdView = new AZJVideoPasteAdvertisementView(activity);
        }
        pasteAdView.setCallback(pasteAdListener);
        if (pasteAdView.getParent() instanceof ViewGroup) {
            ((ViewGroup) pasteAdView.getParent()).removeAllViews();
        }
        pasteAdLayout.addView(pasteAdView);
        pasteAdLayout.setVisibility(VISIBLE);
        setPasteAdState(AD_STATE_SHOWING);
        pasteAdView.load();
    }

    /**
     * Acts on the on-screen instance, and only while its pre-roll view is visible.
     */
    public void cancelPasteAd() {
        if (getCurPlay().pasteAdView != null && getCurPlay().pasteAdView.getVisibility() == VISIBLE) {
            getCurPlay().pasteAdView.cancel();
        }
    }

    /**
     * A download in state 3 whose stored data parses to a result with msg plays from local data.
     * Anything else, including data that fails to parse, asks the parse API.
     */
    private void loadVideo(String videoId, final int episodeNumber, final boolean needEpisodes) {
        DownloadVideoInfo downInfo = DownLoadHelp.HELP.unique(String.valueOf(videoId), String.valueOf(episodeNumber));
        // 下载状态3表示已下载完成，直接使用本地数据
        if (null == downInfo || 3 != downInfo.getDownloadState()) {
            requestVideoUrl(String.valueOf(videoId), String.valueOf(episodeNumber), needEpisodes);
        } else {
            final MovieResult movieResult = MovieResult.parse(downInfo);
            if (null == movieResult || null == movieResult.getMsg()) {
                requestVideoUrl(String.valueOf(videoId), String.valueOf(episodeNumber), needEpisodes);
            } else {
                setMovieResultNew(movieResult);
                if (needEpisodes) {
                    // Episodes are still fetched online when asked for, even for local playback.
                    loadEpisodes(videoId);
                }
                setPrepareTag(1);
            }
        }
    }

    void loadEpisodes(String videoId) {
        // Needs the activity from setupWithActivity; the request is tied to its autoDispose, so it
        // ends with that activity.
        ApiHelper.getEpisodeList(getContext(), videoId, activity.autoDispose(), new EpisodeListSubscriber(videoId));
    }

    private void requestVideoUrl(String videoId, String episodeNumber, boolean needEpisodes) {
        EpisodeUrlSubscriber episodeUrlSubscriber = new EpisodeUrlSubscriber(videoId, episodeNumber, needEpisodes);
        // Result and errors arrive in EpisodeUrlSubscriber, which sets bit 0x1 on success.
        ApiHelper.parseVideo(getContext(), videoId, episodeNumber, activity.autoDispose(), episodeUrlSubscriber);
    }

    public void playEpisode(String videoId, int episodeNumber, boolean needEpisodes, boolean needPaste) {
        playVideo(videoId, episodeNumber, needEpisodes, needPaste);
    }


    /**
     * 检查解析结果是否有可用的清晰度资源，有则开始播放
     */
    private void applyMovieResult(MovieResult movieResult) {
        // A null result or msg is reported as parse error 202 and shown through handleException.
        if (null == movieResult || null == movieResult.getMsg()) {
            handleException(new VideoException(202, "视频解析出现错误"));
        } else {
            // Resume point: when the history entry for this id is on the same episode index, its
            // p_index is stored as the last position before playback starts.
            HVideoBean hVideoBean = HVideoHelp.HELP.loadOneId(String.valueOf(movieResult.getMsg().getId()));
            MovieResult.MsgInfo msg = movieResult.getMsg();
            if (hVideoBean != null && hVideoBean.getIndex().equals(movieResult.getMsg().getIndex())) {
                msg.setLastDuration((int) hVideoBean.getP_index());
            }
            // HD, then SD, then SuperHD addresses are tested only to decide that some URL is
            // usable. The clarity actually played is chosen later by chooseMovieInfo from the
            // filterMove keys.
            if (null != msg && null != msg.getHD() && !StringUtil.isEmpty(msg.getHD().getUrl())) {
                setMovieResultNew(movieResult);
                playMovieResult(movieResult);
            } else if (null != msg && null != msg.getSD() && !StringUtil.isEmpty(msg.getSD().getUrl())) {
                setMovieResultNew(movieResult);
                playMovieResult(movieResult);
            } else if (null != msg && null != msg.getSuperHD() && !StringUtil.isEmpty(msg.getSuperHD().getUrl())) {
                setMovieResultNew(movieResult);
                playMovieResult(movieResult);
            } else {
                handleException(new VideoException(202, "解析没有对应清晰度资源"));
            }
        }
    }

    private void reportParseError(String videoId, String movieIndex) {
        // Analytics events in this group share one payload, the video id and episode joined as
        // id:episode.
        Map<String, String> map = new HashMap<String, String>();
        map.put("video_info", String.format("%s:%s", videoId, movieIndex));
        MobclickAgent.onEvent(activity, "parser_video_error", map);
    }

    private void reportNextParseError(String videoId, String movieIndex) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("video_info", String.format("%s:%s", videoId, movieIndex));
        MobclickAgent.onEvent(activity, "parser_video_next_error", map);
    }

    private void reportOpenNative(String videoId, String movieIndex) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("video_info", String.format("%s:%s", videoId, movieIndex));
        MobclickAgent.onEvent(activity, "open_native_video", map);
    }

    /**
     * 解析到播放地址后设置参数开始播放
     */
    private void playMovieResult(final MovieResult movieResult) {

        if (null == movieResult) return;
        MovieResult.MsgInfo msg = movieResult.getMsg();
        // The episode index is parsed from msg, 0 when it does not parse. It is pushed to the
        // detail screen, the download list and the on-screen instance before playback.
        int videoIndex = 0;
        if (null != msg) {
            int parse = ParseUtil.parse2Int(msg.getIndex(), 0);
            videoIndex = parse;
        }
        if (activity instanceof VideoDesActivity)
            ((VideoDesActivity) activity).setCurrentEpisode(videoIndex);
        if (null != downListView) {
            downListView.setVideoInfo(this.videoId, this.videoTitleText, this.videoPic, videoIndex, this.episodes);
        }
        getCurPlay().currentEpisode = videoIndex;

        //按清晰度优先级选择播放地址
        HashMap<String, MovieResult.MovieInfo> moves = movieResult.getMsg().filterMove();
        MovieResult.MovieInfo chooseMovieInfo = chooseMovieInfo(moves);
        if (null != chooseMovieInfo) {
            startPlayback(chooseMovieInfo.getUrl(), chooseMovieInfo.getHeader(), false);
        }
    }

    /**
     * Each branch calls setUp on the on-screen instance and starts it when setUp succeeds. On
     * failure it waits 200 ms and retries once with isRetry true, and a second failure shows view
     * type 879, the same one handleException sets. A null url shows that view directly.
     */
    public void startPlayback(final String url, final Map<String, String> headers, final boolean isRetry) {
        // Runs first so the clarity list and label already match the stream being set up.
        updateClarityUi();
        if (null != url && url.startsWith("http")) {
            if (getCurPlay().setUp(url, false, null, headers, buildTitle(movieResult))) {
                getCurPlay().startPlayLogic();
            } else {
                if (isRetry) {
                    this.setViewType(879);
                } else {
                    new Handler().postDelayed(() -> {
                        startPlayback(url, headers, true);
                    }, 200);
                }
            }
        } else if (null != url && url.contains(".m3u8")) {
            // An m3u8 address without http is resolved first. When resolution gives nothing, the
            // retry carries that value, so it is not resolved again: null ends in the error view
            // and an empty string goes to the plain branch.
            final String realUrl = M3u8Parser.getRealUrl(url);
            if (realUrl == null || realUrl.trim().length() <= 0) {
                new Handler().postDelayed(() -> {
                    startPlayback(realUrl, headers, true);
                }, 200);
            } else {
                if (getCurPlay().setUp(realUrl, false, null, headers, buildTitle(movieResult))) {
                    getCurPlay().startPlayLogic();
                } else {
                    if (isRetry) {
                        this.setViewType(879);
                    } else {
                        new Handler().postDelayed(() -> {
                            startPlayback(realUrl, headers, true);
                        }, 200);
                    }
                }
            }
        } else if (null != url) {
            if (getCurPlay().setUp(url, false, null, headers, buildTitle(movieResult))) {
                getCurPlay().startPlayLogic();
            } else {
                if (isRetry) {
                    this.setViewType(879);
                } else {
                    new Handler().postDelayed(() -> {
                        startPlayback(url, headers, true);
                    }, 200);
                }
            }
        } else {
            this.setViewType(879);
        }
    }

    /**
     * Every source reaches the player here; backend media addresses are resolved to where the
     * backend runs.
     */
    @Override
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        // Every setUp call in startPlayback goes through getCurPlay(), itself a QyVideoView, so
        // fullscreen playback passes through here as well.
        return super.setUp(BackendAddress.resolve(url), cacheWithPlay, cachePath, mapHeadData, title);
    }

    /**
     * Leaving the page: the position goes into the watch history, then playback stops.
     */
    @Override
    public void release() {
        // Runs first because saveWatchHistory writes only while the state is a playing state or
        // auto-complete, and it reads the live position from the manager.
        saveWatchHistory();
        super.release();
    }

    /**
     * 请求到Movie对象后设置参数播放
     */
    private void requestMovieResult(String videoId, String episodeNumber, int firstFromId) {
        // Offline, the request is dropped after a toast, so a source-switch chain stops here
        // without sending MSG_NEXT_SOURCE.
        if (!NetworkUtil.isConnected(AppContext.getInstance())) {
            ToastUtil.show("无法连接网络，检查网络设置");
        } else {
            ApiHelper.parseVideoFromSource(getContext(), videoId, episodeNumber, firstFromId, activity.autoDispose(), new MovieResultSubscriber());
        }
    }

    /**
     * 切换清晰度
     */
    private void switchToClarity(String key, int clarity) {
        // Ignored when the clarity key is missing. selectedClarity is set before the restart so
        // updateClarityUi inside startPlayback shows the new label, and the current position is
        // saved as lastDuration first.
        if (null == movieResult) return;
        MovieResult.MsgInfo msgInfo = movieResult.getMsg();
        if (null != msgInfo && null != msgInfo.filterMove() && msgInfo.filterMove().containsKey(key)) {
            selectedClarity = clarity;
            int currentPosition = getCurrentPositionWhenPlaying();
            msgInfo.setLastDuration(currentPosition);
            MovieResult.MovieInfo currentClarityMoveinfo = msgInfo.filterMove().get(key);
            if (null == currentClarityMoveinfo) return;
            String from = currentClarityMoveinfo.getUrl();
            startPlayback(from, currentClarityMoveinfo.getHeader(), false);
        }
    }

    /**
     * Landscape opens the fullscreen copy unless it is already open; portrait closes it. Other
     * orientations change nothing.
     */
    public void onOrientationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isIfCurrentIsFullscreen() && activity != null) {
                startWindowFullscreen(activity, true, true);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isIfCurrentIsFullscreen()) {
                clearFullscreenLayout();
            }
        }
    }

    /**
     * 对应activity的backPress
     *
     * @return 是否消耗掉了这次backPress
     */
    public boolean handleBackPress() {
        // Without an activity the press is not consumed. Otherwise rotation goes back to portrait,
        // and leaving fullscreen decides whether the press counts as consumed.
        if (null == activity) return false;
        if (null != orientationUtils) orientationUtils.backToProtVideo();
        return GSYVideoManager.backFromWindowFull(activity);
    }

    public void hideAdLayouts() {
        //隐藏广告相关界面
        if (null != pauseAdView) pauseAdView.setVisibility(GONE);
        if (null != breakpointAdLayout) breakpointAdLayout.setVisibility(GONE);
    }

    public void checkVolume(Context context) {
        // Compares the music stream volume with its maximum and prompts below 5 %. With a maximum
        // of 15, level 0 warns and level 1 (about 0.067) does not.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (null == audioManager) return;
        float streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float volumePercentage = streamVolume / streamMaxVolume;
        if (volumePercentage < 0.05) {
            ToastUtil.show("音量调大才能听到哦");
        }
    }

    public void setupWithActivity(BaseActivity activity, boolean isNeedLockFull) {

        // Must run before playback: it stores the activity used for requests, analytics and ads,
        // and creates OrientationUtils once, disabled, which playVideo and the subscribers then
        // switch on and off.
        this.activity = activity;
        if (null == orientationUtils) {
            orientationUtils = new OrientationUtils(activity, this);
            //初始化不打开外部的旋转
            orientationUtils.setEnable(false);
        }
        // Lock-full is set to true whatever isNeedLockFull says. The parameter only decides
        // whether the state view shows type 420 further down.
        this.setNeedLockFull(true);
        this.applyFromTypeLayout();
        //是否可以滑动调整
        this.setIsTouchWiget(true);
        //设置旋转
        this.setRotateViewAuto(false);
        //设置锁全屏
        this.setLockLand(false);
        //设置全屏动画
        this.setShowFullAnimation(false);
        //设置触摸滑动进度的比例(尺度越大,滑动的时候进度改变得越快)
        this.setSeekRatio(1.6f);

        shareView.setVideoShareCallBack(new ShareCallback());
        //设置锁屏点击
        this.setLockClickListener((view, lock) -> {
            if (null != getCurPlay().orientationUtils) {
                getCurPlay().orientationUtils.setEnable(!lock);
            }
        });

        // Lets the orientation helper rotate for the tap, then opens the fullscreen copy.
        fullscreenButton.setOnClickListener(view -> {
            getOrientationUtils().resolveByClick();
            startWindowFullscreen(activity, true, true);
        });

        if (!isNeedLockFull) {
            this.setViewType(420);
        }
        stateTopView.setViewListening(new TopViewListener());
        clarityView.setSelectClickLister(new ClarityChangeListener());
    }

    public void setVideoInfo(String videoID, String videoTitle, String videoPic, List<EpisodeInfo> episodes) {
        // Stores the descriptive fields and updates the download list with them. The local copy of
        // the id below is the value the episode-pick listener captures.
        this.videoId = videoID;
        this.videoTitleText = videoTitle;
        this.videoPic = videoPic;
        this.episodes = episodes;
        downListView.setVideoInfo(this.videoId, this.videoTitleText, this.videoPic, this.currentEpisode, this.episodes);
        String videoId = videoID;
        /**
         * 设置全屏的下载的集合回调
         */
        downListView.setFullVideoDownListener((position) -> {
            // Picking an episode in the list hides the ad area, pauses, shows state 420, and plays
            // that position with a pre-roll ad but without reloading the episode list.
            breakpointAdLayout.setVisibility(GONE);
            onVideoPause();
            setViewType(420);
            playEpisode(videoId, position, false, true);
            downListView.dismiss();
        });
    }

    private void checkSkipEnd() {
        if (null == movieResult) return;
        MovieResult.MsgInfo msgInfo = movieResult.getMsg();
        if (null == msgInfo) return;
        int pos = getCurrentPositionWhenPlaying();
        int dur = getDuration();
        // temp is whole seconds left, and tipTime is how far that lies beyond the credits length
        // end_time. Duration 2,700,000 ms at position 2,605,000 ms gives temp 95; with end_time
        // 90, tipTime is 5 and the toast shows. At 2,610,000 ms tipTime is 0 and the next episode
        // starts. Each window is two seconds wide, so a progress tick can land in it. Videos of 3
        // s or less and end_time of 2 or less are left alone.
        int temp = (dur - pos) / 1000;
        int endTime = msgInfo.getEnd_time();
        int tipTime = temp - endTime;
        if (tipTime >= 5 && tipTime <= 6 && dur > 3000 && endTime > 2) {
            ToastUtil.show("即将为您跳过片尾");
        } else if (tipTime <= 0 && tipTime >= -1 && dur > 3000 && endTime > 2) {
            playNextEpisode();
        }
    }

    /**
     * 设置网络状态监听
     */
    @Override
    protected void createNetWorkState() {
        // Created once per instance. The current type is recorded on the on-screen instance so
        // NetChangeHandler can tell a real change from a repeat.
        if (mNetInfoModule == null) {
            mNetInfoModule = new NetInfoModule(getActivityContext().getApplicationContext(), new NetChangeHandler());
            getCurPlay().mNetSate = mNetInfoModule.getCurrentConnectionType();
        }
    }

    @Override
    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        // The caller's callback is kept in userVideoAllCallBack, and the base class gets an
        // AllCallBackAdapter built with this view in its place.
        userVideoAllCallBack = videoAllCallBack;
        mVideoAllCallBack = new AllCallBackAdapter(this);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // Buffering timeout in seconds, stored as a string preference; a value that is not numeric
        // makes Integer.valueOf throw NumberFormatException.
        blockingTime = Integer.valueOf(PrefsHelper.getString("sp_key_blocking_time", "10"));
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // Resumes the pre-roll only when both its container and its view are visible, the same
        // test onStop uses to stop it.
        if (null != getCurPlay().pasteAdLayout && null != getCurPlay().pasteAdView && VISIBLE == getCurPlay().pasteAdLayout.getVisibility() && VISIBLE == getCurPlay().pasteAdView.getVisibility()) {
            getCurPlay().pasteAdView.resume();
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Pauses whichever instance is on screen when the screen pauses.
        getCurPlay().onVideoPause();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        // Stopping with a pre-roll on screen stops that ad. Otherwise the pause ad is loaded, so
        // it is in place when the user returns.
        if (null != getCurPlay().pasteAdLayout && null != getCurPlay().pasteAdView && VISIBLE == getCurPlay().pasteAdLayout.getVisibility() && VISIBLE == getCurPlay().pasteAdView.getVisibility()) {
            getCurPlay().pasteAdView.stop();
        } else {
            getCurPlay().showPauseAd();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
        // Releases the ads, progress timer, orientation listener and all videos, and clears
        // pending handler work. The cast service is unbound only if this view bound it, since
        // Android throws IllegalArgumentException for a connection that is not bound.
        if (null != insertAdView) {
            insertAdView.release();
        }
        if (null != pauseAdView) {
            pauseAdView.release();
        }
        //释放所有
        cancelProgressTimer();
        if (null != orientationUtils) {
            orientationUtils.releaseListener();
        }
        GSYVideoManager.releaseAllVideos();
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        if (null != pasteAdView) {
            pasteAdView.stop();
        }
        if (null != clingConnection) {
            if (serviceBound) {
                if (null != activity) {
                    activity.unbindService(clingConnection);
                }
            }
        }
        releaseNetWorkState();

    }

    @Override
    public void onError(int what, int extra) {
        // A locked screen is unlocked first so the error UI can be reached.
        if (mLockCurScreen) {
            lockTouchLogic();
            mLockScreen.setVisibility(GONE);
        }
        // An error right after a network change counts as network loss. The base network-error
        // logic runs and the method returns without analytics or the error view.
        if (mNetChanged) {
            mNetChanged = false;
            netWorkErrorLogic();
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
            }
            return;
        }
        // Codes 38 and -38 skip the error state, cache deletion and the callback, but still reach
        // the analytics and the error view below.
        if (what != 38 && what != -38) {
            setStateAndUi(CURRENT_STATE_ERROR);
            deleteCacheFileWhenError();
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
            }
        }
        if (null != movieResult && null != movieResult.getMsg()) {
            String title = movieResult.getMsg() == null ? "null" : movieResult.getMsg().getTitle();
            String episodeNumber = movieResult.getMsg() == null ? "null" : movieResult.getMsg().getIndex();
            Map<String, String> errorInfo = new HashMap<>();
            // The event records whether the failure came at the start or after some position had
            // played.
            errorInfo.put("framework_err", title + ":" + episodeNumber + "\t" + (getCurrentPositionWhenPlaying() > 0 ? "middle" : "start"));
            MobclickAgent.onEvent(AppContext.getInstance(), "play_error", errorInfo);
        }
        handleException(new VideoException(102, "播放器错误"));
    }

    /**
     * 检测网络显示下载list
     */
    private void showDownloadDialog() {
        // Needs a connection. It opens the list with false as the first argument, where
        // showFullDownloadList passes true.
        if (!NetworkUtil.isConnected(getContext())) {
            ToastUtil.show("网络未连接，请检查网络");
        } else {
            downListView.show(false, currentEpisode);
        }
    }

    private void showClarityList() {
        clarityView.show();
    }

    /**
     * 点击了投屏按钮
     */
    final void startProjection() {
        // Flyme builds and local sources are refused with a toast. The first cast request sends
        // MSG_PROJECTION_CHECK and sets up the device list and the service; later requests refresh
        // from the discovered devices and slide the list in.
        if (isFlymeDevice()) {
            //Flyme系统暂不支持投屏
            ToastUtil.show("该手机暂不支持投屏哦");
            return;
        }

        if (null != movieResult && null != movieResult.getMsg() && "本地".equals(movieResult.getMsg().getFrom())) {
            ToastUtil.show("本地视频暂不支持投屏哦");
            return;
        }


        if (!isCasting) {
            handler.sendEmptyMessage(MSG_PROJECTION_CHECK);
            initProjection();
        } else {
            refreshDeviceList();
            showDeviceList();
        }
    }

    private boolean isFlymeDevice() {
        // Detection depends only on the build display id containing flyme in any letter case; an
        // empty or missing id counts as not Flyme.
        String displayId = getSystemProperty("ro.build.display.id", "");
        if (null == displayId || displayId.trim().length() <= 0) {
            return false;
        } else {
            try {
                boolean contains = displayId.toLowerCase().contains("flyme");
                if (contains) {
                    return true;
                }
            } catch (Exception e) {

            }
            return false;
        }
    }

    private String getSystemProperty(String propName, String defaultValue) {
        try {
            // android.os.SystemProperties is not public API, so it is reached by reflection. Its
            // get method is static, so the receiver passed to invoke is ignored. Any failure is
            // reported and the default returned.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getter = clazz.getMethod("get", String.class, String.class);
            return (String) getter.invoke(clazz, propName, defaultValue);
        } catch (Exception e) {

            ErrorReporter.report(e);
        }
        return defaultValue;
    }

    /**
     * 显示全局下载
     */
    final void showFullDownloadList() {
        // Opens the list in its fullscreen form at the current episode, with no network check.
        downListView.show(true, currentEpisode);
    }

    /**
     * 显示更多设置
     */
    private void showMoreSet() {
        // A new listener is attached on every open, replacing the one from the previous open.
        moreSetView.show(activity, videoId);
        moreSetView.setListener(new MoreSetListener(this));
    }

    /**
     * 播放下一集
     */
    final void playNextEpisode() {
        // Needs a connection. The guard compares the next number with the list size: with 10
        // episodes, currentEpisode 9 moves to 10 and plays, while 10 stops with a toast. A null
        // list also stops.
        if (!NetworkUtil.isConnected(getContext())) {
            ToastUtil.show("网络未连接，请检查网络");
        } else {
            if (null == episodes || currentEpisode + 1 > episodes.size()) {
                ToastUtil.show(AppContext.getInstance(), "没有更多剧集");
            } else {
                breakpointAdLayout.setVisibility(GONE);
                onVideoPause();
                ToastUtil.show("即将为您播放下一集");
                setViewType(420);
                // Incremented before the request, so later reads already see the new episode while
                // it loads.
                currentEpisode++;
                playEpisode(videoId, currentEpisode, false, true);
            }
        }

    }

    /**
     * 显示频道列表
     */
    private void showChannelList() {
        // Needs network and a movie result. The channel controller is hidden, and the list adapter
        // is built once over the active sources with the current source selected; later opens only
        // replace its data.
        MobclickAgent.onEvent(activity, "switch_channel_click");
        if (!NetworkUtil.isConnected(AppContext.getInstance())) {
            ToastUtil.show(AppContext.getInstance(), "网络未连接，请检查网络");
        } else if (null != movieResult) {
            MovieResult.MsgInfo msgInfo = movieResult.getMsg();
            if (null == msgInfo) return;
            setChannelVisible(GONE, false);
            if (null == channelAdapter) {
                channelAdapter = new VideoChannelAdapter(msgInfo.getActivefrom(), activity, (index, next) -> {
                    if (next) {
                        // Only taps with next set to true act. The current position is saved to
                        // history before the source changes.
                        setChannelVisible(GONE, false);
                        //保存观看记录
                        saveWatchHistory();
                        // The picked row's source is tried first; a failing one moves on. Once the
                        // last active source has been tried, the next-source message is sent
                        // instead.
                        channelIndex = index - 1;
                        MovieResult.MsgInfo currentMsg = null == movieResult ? null : movieResult.getMsg();
                        // Three active sources, row 2 picked: channelIndex becomes 1, which is
                        // below 2, so source 2 is requested and channelIndex becomes 2. If that
                        // fails, MovieResultSubscriber finds 2 not below 2 and sends
                        // MSG_NEXT_SOURCE.
                        if (null != currentMsg && channelIndex < currentMsg.getActivefrom().size() - 1) {
                            MobclickAgent.onEvent(activity, "switch_channel_click_" + channelIndex);
                            requestMovieResult(currentMsg.getId(), currentMsg.getIndex(), currentMsg.getActivefrom().get(++channelIndex));
                        } else {
                            handler.sendEmptyMessage(MSG_NEXT_SOURCE);
                        }
                        hideChannelList(null);
                    }
                });
                channelRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                channelRecyclerView.setAdapter(channelAdapter);
                channelAdapter.setSelectedPosition(msgInfo.getCurrentfrom());
            } else {
                channelAdapter.setChannels(msgInfo.getActivefrom());
            }
            showChannelAnimation();
        }
    }

    /**
     * Receives the result of one source request from requestMovieResult, and moves on to the next
     * source when it fails.
     */
    private class MovieResultSubscriber extends BaseSubscriber {
        @Override
        public void onNext(Object o) {
            applyResult((MovieResult) o);
        }

        /**
         * Stores the result, re-arms the hide-controls message for blockingTime plus 8 seconds (18
         * s with the default 10), then plays. This path does not go through the prepare mask.
         */
        public void applyResult(MovieResult movieResult) {
            setMovieResultNew(movieResult);
            handler.removeMessages(MSG_HIDE_CONTROLS);
            handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, (blockingTime + 8) * 1000);
            applyMovieResult(movieResult);
        }

        @Override
        public void onError(Throwable e) {
            //切换下一个源
            if (null != movieResult && null != movieResult.getMsg() && channelIndex < movieResult.getMsg().getActivefrom().size() - 1) {
                // Walks the same channelIndex cursor the channel list sets, one request per
                // failure, until the last index. A new pick in the list restarts the walk from
                // that row.
                requestMovieResult(movieResult.getMsg().getId(), movieResult.getMsg().getIndex(), movieResult.getMsg().getActivefrom().get(++channelIndex));
            } else {
                handler.sendEmptyMessage(MSG_NEXT_SOURCE);
            }
        }
    }

    /**
     * Receives the parse result for playVideo's network path; success sets precondition bit 0x1.
     */
    private class EpisodeUrlSubscriber extends BaseSubscriber {

        private boolean needLoadEpisode;
        private String episodeNum;
        private String videoId;
        private boolean oriEnable;

        @Override
        public void onNext(Object o) {
            applyEpisodeUrl((MovieResult) o);
        }

        EpisodeUrlSubscriber(String videoId, String episodeNum, boolean needLoadEpisode) {
            this.episodeNum = episodeNum;
            this.needLoadEpisode = needLoadEpisode;
            this.videoId = videoId;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Rotation is saved and turned off while the request is in flight; only the
            // generic-error branch in onError restores it.
            oriEnable = getOrientationUtils().isEnable();
            getOrientationUtils().setEnable(false);
        }

        public void applyEpisodeUrl(MovieResult movieResult) {
            // Stores the result for setPrepareTag and optionally starts the episode list, then
            // marks data as ready.
            MobclickAgent.onEvent(activity, "parser_video_next_success");
            setMovieResultNew(movieResult);
            if (needLoadEpisode) {
                loadEpisodes(videoId);
            }
            setPrepareTag(1);
        }

        @Override
        public void onError(Throwable e) {
            // No-network errors only show state 420 and report nothing. Illegal codes and empty
            // responses count as next-parse errors, and anything else as a parse error. No branch
            // sets bit 0x1, so playback does not start from this attempt.
            if (e instanceof AZJUnconnectNetworkException || e instanceof ConnectException) {
                setViewType(420);
            } else if (e instanceof AZJIllegalCodeException) {
                String errorMsg = String.format("状态码为%s", ((AZJIllegalCodeException) e).getAZJCode());
                handleException(new VideoException(202, errorMsg));
                reportNextParseError(videoId, episodeNum);
            } else if (e instanceof AZJNullResponseException) {
                handleException(new VideoException(202, "解析数据为Null"));
                reportNextParseError(videoId, episodeNum);
            } else {
                String errorMsg = String.format("解析接口请求错误: %s", e.toString());
                handleException(new VideoException(202, errorMsg));
                reportParseError(videoId, episodeNum);
                getOrientationUtils().setEnable(oriEnable);
            }
        }
    }

    private class EpisodeListSubscriber extends BaseSubscriber {

        private String videoId;

        @Override
        public void onNext(Object o) {
            applyEpisodeList((VPlayResult) o);
        }

        public EpisodeListSubscriber(String videoId) {
            this.videoId = videoId;
        }

        public void applyEpisodeList(VPlayResult playResult) {
            // A null or empty list changes nothing. Otherwise the episodes go to the on-screen
            // instance and the video info is refreshed from the current result's msg, so
            // movieResult must already be set.
            List<EpisodeInfo> episodesList = playResult.getMoves();
            if (null != episodesList && episodesList.size() > 0) {
                getCurPlay().setEpisodeListAndUI(episodesList);
                MovieResult.MsgInfo msg = movieResult.getMsg();
                getCurPlay().setVideoInfo(msg.getId(), msg.getTitle(), msg.getPic(), playResult.getMoves());
            }
        }

        @Override
        public void onError(Throwable e) {
            // Offline failures are dropped. Other failures schedule MSG_RETRY_PARSE with the video
            // id after retryDelay (5000 ms), replacing any queued retry so at most one waits.
            if (e instanceof AZJUnconnectNetworkException || e instanceof ConnectException) {
                return;
            }
            Message message = new Message();
            message.what = MSG_RETRY_PARSE;
            message.obj = videoId;
            handler.removeMessages(MSG_RETRY_PARSE);
            handler.sendMessageDelayed(message, retryDelay);
        }
    }

    private class PasteAdListener implements AZJVideoPasteAdvertisementView.Callback {
        @Override
        public void onPasteAdShown() {
            // Records that an ad was really displayed; finishPasteAd checks this before starting
            // the no-ad countdown.
            setPasteAdState(AD_STATE_ENDED);
        }

        @Override
        public void onPasteAdAction(Bundle data) {

            // Actions 1, 2 and 3 each store the current epoch seconds under azj.last.paste and end
            // the ad. Action 4 asks the host for the next episode without ending the ad. A null
            // bundle or any other action is ignored.
            if (data != null && String.valueOf(1).equals(data.getString("action"))) {
                long currentMillis = System.currentTimeMillis() / 1000;
                PreferenceUtil.putLongSync(getContext(), "share.preference.group.azj", "azj.last.paste", currentMillis);
                finishPasteAd();
            } else if (data != null && String.valueOf(2).equals(data.getString("action"))) {
                long currentMillis = System.currentTimeMillis() / 1000;
                PreferenceUtil.putLongSync(getContext(), "share.preference.group.azj", "azj.last.paste", currentMillis);
                finishPasteAd();
            } else if (data != null && String.valueOf(3).equals(data.getString("action"))) {
                long currentMillis = System.currentTimeMillis() / 1000;
                PreferenceUtil.putLongSync(getContext(), "share.preference.group.azj", "azj.last.paste", currentMillis);
                finishPasteAd();
            } else if (data != null && String.valueOf(4).equals(data.getString("action"))) {
                if (null != qyVideoListener) {
                    qyVideoListener.onNextEpisode();
                }

            }
        }

        /**
         * The ENDED check has to come before clearPasteAd, which resets the state to NONE; in the
         * other order the countdown service would not start. Setting 0x100 lets playback begin as
         * soon as the other two bits are in.
         */
        private void finishPasteAd() {
            // An ad that was shown (not a load with no ad) starts the no-ad window.
            if (AD_STATE_ENDED == getCurPlay().pasteAdState) {
                getContext().startService(new Intent(getContext(), VideoPasteADCountDownService.class));
            }
            setPrepareTag(0x100);
            clearPasteAd();
        }

        @Override
        public void onPasteAdSkipped() {
            // A skip is logged, then handled like any other end of the ad.
            MobclickAgent.onEvent(AppContext.getInstance(), "jump_ad_btn");
            finishPasteAd();
        }
    }

    private class InsertAdListener implements AZJVideoInsertAdvertisementView.Callback {
        @Override
        public void onInsertAdClose() {
        }
    }

    private class TopViewListener implements VideoStateTopView.ViewListener {
        @Override
        public void onDownloadClick() {
            // In fullscreen the in-player list opens. Inline, only a VideoDesActivity host handles
            // the download tap.
            if (mIfCurrentIsFullscreen) {
                downListView.show(true, currentEpisode);
            } else {
                if (activity instanceof VideoDesActivity) {
                    ((VideoDesActivity) activity).clickDownload(null);
                }
            }
        }

        @Override
        public void onCloseClick() {
            // Close finishes the host activity, which needs setupWithActivity to have run.
            activity.finish();
        }

        @Override
        public void onRetryClick() {
            // A position of 0 or less means nothing has played yet, so playback starts fresh;
            // otherwise the paused stream resumes.
            if (!NetworkUtil.isConnected(AppContext.getInstance())) {
                ToastUtil.show(AppContext.getInstance(), "无法连接网络，检查网络设置");
            } else {
                stateTopView.setVisibility(GONE);
                if (0 >= mCurrentPosition) {
                    getCurPlay().startPlayLogic();
                } else {
                    getCurPlay().onVideoResume();
                }
            }
        }

        @Override
        public void onContinueClick() {
            // Allows mobile data for this instance, and the flag is copied across fullscreen
            // switches, so NetChangeHandler stops pausing on MOBILE.
            allowMobileData = true;
            stateTopView.setType(420);
            if (0 >= mCurrentPosition) {
                getCurPlay().startPlayLogic();
            } else {
                getCurPlay().onVideoResume();
            }
        }
    }

    private class ClarityChangeListener implements SelectClarityView.ClarityChangeListener {

        @Override
        public void onClarityPicked(int viewType) {
            // Maps the picked code to its filterMove key: 658 BHD, 632 SHD, 198 HD, 958 SD, the
            // same codes chooseMovieInfo sets and getClarity reads. Other codes are ignored.
            switch (viewType) {
                case 658:
                    switchToClarity("BHD", viewType);
                    break;
                case 632:
                    switchToClarity("SHD", viewType);
                    break;
                case 198:
                    switchToClarity("HD", viewType);
                    break;
                case 958:
                    switchToClarity("SD", viewType);
                    break;
            }
        }
    }

    private class NetChangeHandler implements NetInfoModule.NetChangeListener {

        @Override
        public void changed(String netSate) {

            // Local sources ignore network changes completely.
            if (null != movieResult && null != movieResult.getMsg() && "本地".equals(movieResult.getMsg().getFrom())) {
                return;
            }

            //避免重复的网络状态下，一直调用暂停
            if (!getCurPlay().mNetSate.equals(netSate)) {
                // onError reads this flag to treat its next error as a network error.
                getCurPlay().mNetChanged = true;
            }

            // This block runs only when the overlay is in state 366, or shows state 571, the pause
            // state set below. The overlay is hidden first whatever the new network is. WIFI, or
            // MOBILE with mobile data allowed, then resumes or restarts.
            if (366 == getCurPlay().stateTopView.getViewStateType() || (571 == getCurPlay().stateTopView.getViewStateType() && stateTopView.getVisibility() == VISIBLE)) {
                getCurPlay().stateTopView.setVisibility(GONE);
                if ("WIFI".equals(netSate)) {
                    getCurPlay().stateTopView.setVisibility(GONE);
                    ToastUtil.show("切换到WIFI，继续为您播放");
                    if (0 >= mCurrentPosition) {
                        getCurPlay().startPlayLogic();
                    } else {
                        getCurPlay().onVideoResume();
                    }
                } else if ("MOBILE".equals(netSate) && allowMobileData) {
                    getCurPlay().stateTopView.setVisibility(GONE);
                    ToastUtil.show("切换到流量，继续为您播放");
                    if (0 >= mCurrentPosition) {
                        getCurPlay().startPlayLogic();
                    } else {
                        getCurPlay().onVideoResume();
                    }
                }
            }
            // Disallowed mobile data or no network shows state 571, pauses, and keeps the position
            // in netLostPosition.
            if (("MOBILE".equals(netSate) && !allowMobileData) || "NONE".equals(netSate)) {
                getCurPlay().setViewType(571);
                getCurPlay().onVideoPause();
                netLostPosition = getCurrentPositionWhenPlaying();
            }
            // Stored last, so the next call compares against this network state.
            getCurPlay().mNetSate = netSate;
        }
    }

    private class ShareCallback implements AdReporter.ShareListener {
        @Override
        public void onShareSuccess(String msg) {
            ToastUtil.show(msg);
            shareView.dismiss();
            // The video id is recorded as shared only on success; a failure just shows its
            // message.
            AlreadyShareInfoHelp.HELP.add(videoId);
            MobclickAgent.onEvent(activity, "share_video_ok");
        }

        @Override
        public void onShareFailed(String msg) {
            ToastUtil.show(msg);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_play_view;
    }

    @Override
    protected int getVolumeLayoutId() {
        return R.layout.video_volume_dialog_conter;
    }

    @Override
    protected int getBrightnessLayoutId() {
        return R.layout.video_brightness_center;
    }

    private void bindViews() {
        // Must run after the base init has inflated the layout from getLayoutId. Many later
        // methods use these fields without null checks.
        progressDialogLayout = findViewById(R.id.video_progress_dialog);
        pasteAdLayout = findViewById(R.id.fl_paste_ad);
        nextButton = findViewById(R.id.next);
        selectButton = findViewById(R.id.tv_select);
        episodesSpace = findViewById(R.id.episodes_space);
        clarityButton = findViewById(R.id.tv_clarity);
        claritySpace = findViewById(R.id.clarity_space);
        projectionButton = findViewById(R.id.iv_projection);
        downButton = findViewById(R.id.iv_down);
        moreButton = findViewById(R.id.iv_more);
        timeBatteryView = findViewById(R.id.tbv_nattery);
        sourceText = findViewById(R.id.tv_source);
        fullscreenButton = findViewById(R.id.iv_fullscreen);
        fullscreenSpace = findViewById(R.id.fullscreen_space);
        shareView = findViewById(R.id.fsv_playing_share);
        moreSetView = findViewById(R.id.video_more_set_view);
        stateTopView = findViewById(R.id.video_state_view);
        guideView = findViewById(R.id.video_guide_view);
        downListView = findViewById(R.id.video_down_list_view);
        searchDeviceLayout = findViewById(R.id.ll_search_device);
        deviceListLayout = findViewById(R.id.ll_device_list);
        deviceRecyclerView = findViewById(R.id.rv_device_list);

        channelListLayout = findViewById(R.id.ll_channel_list);
        channelRecyclerView = findViewById(R.id.rv_channel_list);
        channelControllerLayout = findViewById(R.id.ll_media_controller_channel);
        channelText = findViewById(R.id.tv_media_controller_channel_text);
        breakpointAdLayout = findViewById(R.id.vpbad_breakpoint_ads);
        clarityView = findViewById(R.id.select_clarity_view);
    }

    private void bindListeners() {
        // Buttons log analytics where shown and then call the matching action; all of them need
        // activity set for the events.
        nextButton.setOnClickListener(view -> {
            MobclickAgent.onEvent(activity, "on_next_click");
            playNextEpisode();
        });

        selectButton.setOnClickListener(view -> showDownloadDialog());

        clarityButton.setOnClickListener(view -> showClarityList());

        projectionButton.setOnClickListener(view -> {
            MobclickAgent.onEvent(activity, "on_projection_click");
            startProjection();
        });

        downButton.setOnClickListener(view -> {
            MobclickAgent.onEvent(activity, "on_down_click");
            showFullDownloadList();
        });

        moreButton.setOnClickListener(view -> showMoreSet());

        channelControllerLayout.setOnClickListener(view -> showChannelList());
    }

    @Override
    protected void onClickUiToggle() {
        // Tapping the player also refreshes time and battery and slides away the device and
        // channel lists if they are open.
        super.onClickUiToggle();
        timeBatteryView.refresh();
        hideDeviceList(null);
        hideChannelList(null);
    }

    /**
     * 显示全屏下的控制按钮并放大按钮
     */
    private void enlargeControls() {
        // Fullscreen layout: the extra controls appear, the own fullscreen button hides, and the
        // fullscreen, start and next buttons become 40 dp squares. shrinkControls reverses this
        // with 32 dp.
        setViewShowState(nextButton, VISIBLE);
        setViewShowState(selectButton, VISIBLE);
        setViewShowState(episodesSpace, VISIBLE);
        setViewShowState(clarityButton, VISIBLE);
        setViewShowState(claritySpace, VISIBLE);
        setViewShowState(sourceText, VISIBLE);
        setViewShowState(projectionButton, VISIBLE);
        setViewShowState(downButton, VISIBLE);
        setViewShowState(moreButton, VISIBLE);
        setViewShowState(timeBatteryView, VISIBLE);
        setViewShowState(fullscreenButton, GONE);
        setViewShowState(fullscreenSpace, GONE);

        ViewGroup.LayoutParams params = fullscreenButton.getLayoutParams();
        params.height = DimensionUtil.dp2valueInt(getContext(), 40);
        params.width = params.height;
        fullscreenButton.setLayoutParams(params);

        params = mStartButton.getLayoutParams();
        params.height = DimensionUtil.dp2valueInt(getContext(), 40);
        params.width = params.height;
        mStartButton.setLayoutParams(params);

        params = nextButton.getLayoutParams();
        params.height = DimensionUtil.dp2valueInt(getContext(), 40);
        params.width = params.height;
        nextButton.setLayoutParams(params);
    }

    /**
     * 隐藏全屏下的控制按钮并缩小按钮
     */
    public void shrinkControls() {
        setViewShowState(nextButton, GONE);
        setViewShowState(selectButton, GONE);
        setViewShowState(episodesSpace, GONE);
        setViewShowState(clarityButton, GONE);
        setViewShowState(claritySpace, GONE);
        setViewShowState(sourceText, GONE);
        setViewShowState(projectionButton, GONE);
        setViewShowState(downButton, GONE);
        setViewShowState(moreButton, GONE);
        setViewShowState(timeBatteryView, GONE);
        setViewShowState(fullscreenButton, VISIBLE);
        setViewShowState(fullscreenSpace, VISIBLE);
        // The back button is made invisible rather than gone, so it keeps its place in the layout.
        setViewShowState(mBackButton, INVISIBLE);

        ViewGroup.LayoutParams params = fullscreenButton.getLayoutParams();
        params.height = DimensionUtil.dp2valueInt(getContext(), 32);
        params.width = params.height;
        fullscreenButton.setLayoutParams(params);

        params = mStartButton.getLayoutParams();
        params.height = DimensionUtil.dp2valueInt(getContext(), 32);
        params.width = params.height;
        mStartButton.setLayoutParams(params);

        params = nextButton.getLayoutParams();
        params.height = DimensionUtil.dp2valueInt(getContext(), 32);
        params.width = params.height;
        nextButton.setLayoutParams(params);
    }

    /**
     * 根据视频来源设置不同的界面
     */
    public void applyFromTypeLayout() {
        // FROM_TYPE_LIST shrinks the controls only when not fullscreen. FROM_TYPE_DOWNLOAD gets
        // showPlayLayout and FROM_TYPE_PLAY gets showDownloadLayout. Any other value, including
        // the default 0, leaves the layout as inflated.
        switch (videoFromType) {
            case FROM_TYPE_LIST:
                if (!isIfCurrentIsFullscreen()) {
                    shrinkControls();
                }
                break;
            case FROM_TYPE_DOWNLOAD:
                showPlayLayout();
                break;
            case FROM_TYPE_PLAY:
                showDownloadLayout();
                break;
        }
    }

    @Override
    protected void lockTouchLogic() {
        // Toggles the lock icon and flag. Locking also hides the control widgets; unlocking leaves
        // them for the next tap.
        if (mLockCurScreen) {
            mLockScreen.setImageResource(R.drawable.play_icon_unlock);
            mLockCurScreen = false;
        } else {
            mLockScreen.setImageResource(R.drawable.play_icon_lock);
            mLockCurScreen = true;
            hideAllWidget();
        }
    }

    @Override
    protected void updateStartImage() {
        ImageView imageView = (ImageView) mStartButton;
        // State 2 shows the pause icon; every other state, error included, shows the play icon.
        if (mCurrentState == 2) {
            imageView.setImageResource(R.drawable.play_icon_pause);
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            imageView.setImageResource(R.drawable.play_icon_play);
        } else {
            imageView.setImageResource(R.drawable.play_icon_play);
        }
    }


    /**
     * 开始按钮的显示状态不受此方法控制
     */
    @Override
    protected void setViewShowState(View view, int visibility) {
        // Overrides the base visibility helper but leaves the start button alone, so
        // enlargeControls and shrinkControls never hide it.
        if (view == mStartButton) return;
        if (null != view) {
            view.setVisibility(visibility);
        }
    }

    ProgressBar brightnessProgress;

    @Override
    protected void showBrightnessDialog(float percent) {
        // The dialog is built once. Its window is made non-focusable and non-touchable so gestures
        // keep reaching the player, and it is placed at the player's screen position and size.
        if (mBrightnessDialog == null) {
            View localView = LayoutInflater.from(getActivityContext()).inflate(getBrightnessLayoutId(), null);
            if (localView.findViewById(R.id.progress_bar_brightness) instanceof ProgressBar) {
                brightnessProgress = localView.findViewById(R.id.progress_bar_brightness);
                mBrightnessDialog = new Dialog(getActivityContext(), com.shuyu.gsyvideoplayer.R.style.video_style_dialog_progress);
                mBrightnessDialog.setContentView(localView);
                Window localWindow = mBrightnessDialog.getWindow();
                localWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                localWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                localWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                localWindow.setLayout(-2, -2);
                WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
                localLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                localLayoutParams.width = getWidth();
                localLayoutParams.height = getHeight();
                int[] location = new int[2];
                getLocationOnScreen(location);
                localLayoutParams.x = location[0];
                localLayoutParams.y = location[1];
                mBrightnessDialog.getWindow().setAttributes(localLayoutParams);
            }
        }
        if (!mBrightnessDialog.isShowing()) {
            mBrightnessDialog.show();
        }
        if (brightnessProgress != null) {
            // percent times 100, truncated: 0.426 becomes 42.
            brightnessProgress.setProgress((int) (percent * 100));
        }
    }

    /**
     * 处理异常
     */
    public void handleException(Exception exp) {
        // Common sink for parse and player errors: view type 879 appears on the on-screen instance
        // and the exception is reported.
        getCurPlay().setViewType(879);
        ErrorReporter.report(exp);
    }

    /**
     * 第一次播放操作
     */
    final void showFirstPlayGuide() {
        //第一次播放
        if (PrefsHelper.getBoolean(FIRST_PLAY_KEY, true)) {
            //关闭第一次播放
            PrefsHelper.putBoolean(FIRST_PLAY_KEY, false);
            // The flag is cleared before the guide loads, so it appears once for as long as that
            // preference lasts, even if the user leaves without tapping it.
            Glide.with(getContext()).asDrawable().load(Integer.valueOf(R.drawable.video_guide_img)).into(guideView);
            guideView.setVisibility(VISIBLE);
            guideView.setOnClickListener(view -> {
                hideGuide();
            });
        }
    }

    /**
     * 执行引导页隐藏操作
     */
    private void hideGuide() {
        // Fades out over 300 ms; GuideAnimListener handles the end of the fade.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(guideView, "alpha", 1F, 0F);
        alpha.setDuration(300);
        alpha.setInterpolator(new FastOutSlowInInterpolator());
        alpha.addListener(new GuideAnimListener(this));
        alpha.start();
    }


    /**
     * 更新清晰度相关的Ui
     */
    private void updateClarityUi() {
        // The list data is refreshed when a result is present. The selection and button label
        // always follow selectedClarity, e.g. 632 gives 超清.
        if (null != movieResult && null != movieResult.getMsg()
                && null != movieResult.getMsg().filterMove()) {
            clarityView.setData(movieResult.getMsg().filterMove());
        }
        clarityView.setSelectType(selectedClarity);
        clarityButton.setText(getClarity());
    }

    private String buildTitle(MovieResult movieResult) {
        // With title X and index 3, a series gives X第3集. A movie (video_type 1 or type 电影) keeps
        // just X, and missing data gives an empty title.
        if (null == movieResult) return "";
        MovieResult.MsgInfo msg = movieResult.getMsg();
        if (null == msg) return "";
        String title = msg.getTitle() == null ? "" : msg.getTitle();
        if ("1".equals(msg.getVideo_type()) || "电影".equals(msg.getType())) {
            return title;
        } else {
            return String.format("%s第%s集", title, msg.getIndex());
        }
    }

    /**
     * 频道View动画
     */
    private void showChannelAnimation() {
        // Slides the list from its measured width, just off the right edge, to 0 over 300 ms;
        // ChannelShowListener handles the rest.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(channelListLayout, "translationX", channelListLayout.getMeasuredWidth(), 0);
        translationX.setDuration(300);
        translationX.setInterpolator(new FastOutSlowInInterpolator());
        translationX.addListener(new ChannelShowListener(this));
        translationX.start();
    }

    /**
     * 执行频道隐藏
     */
    private void hideChannelList(AnimatorListenerAdapter listenerAdapter) {
        // Does nothing when the list is already hidden. It slides back to its measured width over
        // 500 ms and passes the caller's listener on to ChannelHideListener.
        if (channelListLayout.getVisibility() != VISIBLE) return;
        ObjectAnimator translationX = ObjectAnimator.ofFloat(channelListLayout, "translationX", channelListLayout.getMeasuredWidth());
        translationX.setDuration(500);
        translationX.setInterpolator(new FastOutSlowInInterpolator());
        translationX.addListener(new ChannelHideListener(this, listenerAdapter));
        translationX.start();
    }

    /**
     * 显示投屏、清晰度、下载、更多按钮，隐藏选集和全屏按钮
     */
    private void showDownloadLayout() {
        // Layout for FROM_TYPE_PLAY: back finishes the activity, and the episode and fullscreen
        // controls are hidden.
        mFullscreenButton.setVisibility(GONE);
        projectionButton.setVisibility(VISIBLE);
        fullscreenSpace.setVisibility(GONE);
        claritySpace.setVisibility(VISIBLE);
        episodesSpace.setVisibility(GONE);
        clarityButton.setVisibility(VISIBLE);
        fullscreenButton.setVisibility(GONE);
        mBackButton.setVisibility(VISIBLE);
        downButton.setVisibility(VISIBLE);
        moreButton.setVisibility(VISIBLE);
        selectButton.setVisibility(GONE);
        mBackButton.setOnClickListener(v -> activity.finish());
    }

    /**
     * 隐藏进度和控制按钮，只保留返回按钮
     */
    private void showPlayLayout() {
        // Layout for FROM_TYPE_DOWNLOAD: the base seek dialog reference is cleared and progress,
        // times and action buttons are hidden, leaving back, which finishes the activity.
        mProgressDialog = null;
        mProgressBar.setVisibility(View.INVISIBLE);
        mFullscreenButton.setVisibility(GONE);
        mCurrentTimeTextView.setVisibility(View.GONE);
        mTotalTimeTextView.setVisibility(View.GONE);
        selectButton.setVisibility(View.GONE);
        episodesSpace.setVisibility(View.GONE);
        clarityButton.setVisibility(View.GONE);
        claritySpace.setVisibility(View.GONE);
        projectionButton.setVisibility(View.GONE);
        downButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        fullscreenButton.setVisibility(View.GONE);
        fullscreenSpace.setVisibility(View.GONE);
        mBackButton.setVisibility(View.VISIBLE);
        mBackButton.setOnClickListener(v -> activity.finish());
    }

    private void initProjection() {
        // Builds an empty device list and adapter, handles item taps, listens for device changes,
        // and binds the cast service.
        deviceList = new ArrayList<>();
        dlnaAdapter = new DlnaDeviceAdapter(deviceList, getContext());
        deviceRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        deviceRecyclerView.setAdapter(dlnaAdapter);
        dlnaAdapter.setOnItemClickListener(position -> {
            MobclickAgent.onEvent(AppContext.getInstance(), "video_projection");
            Intent intent = new Intent(activity, ProjectionActivity.class);
            intent.putExtra("VideoResult", movieResult);
            intent.putParcelableArrayListExtra("EpisodeList", (ArrayList<EpisodeInfo>) episodes);
            // The device name is saved only when the tapped position is inside the list. The cast
            // screen opens either way, and this screen finishes.
            if (deviceList.size() > position) {
                DlnaDevice device = deviceList.get(position);
                PrefsHelper.putString("sp_key_dlna_device", device.getDevice().getDetails().getFriendlyName());
            }
            activity.startActivity(intent);
            activity.finish();
        });
        projectionManager.setDeviceChangedListener(new ProjectionItemListener(this));
        //绑定Cling服务
        bindCastService();
    }

    /**
     * 绑定Cling服务
     */
    private void bindCastService() {
        // Binds only when a host callback is set; serviceBound lets onDestroy unbind later.
        if (qyVideoListener != null) {
            Intent clingUpnpServiceIntent = new Intent(activity, ClingUpnpService.class);
            activity.bindService(clingUpnpServiceIntent, clingConnection, Context.BIND_AUTO_CREATE);
            serviceBound = true;
        }
    }

    /**
     * 显示投屏设备列表
     */
    final void showDeviceList() {
        // Made visible before it slides in from its measured width over 300 ms.
        deviceListLayout.setVisibility(VISIBLE);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(deviceListLayout, "translationX", deviceListLayout.getMeasuredWidth(), 0);
        translationX.setDuration(300);
        translationX.setInterpolator(new FastOutSlowInInterpolator());
        translationX.addListener(new DeviceListShowListener(this));
        translationX.start();
    }

    /**
     * 隐藏投屏设备列表
     */
    public void hideDeviceList(AnimatorListenerAdapter listenerAdapter) {
        // Does nothing when already hidden; otherwise it mirrors hideChannelList for the device
        // list.
        if (deviceListLayout.getVisibility() != VISIBLE) return;
        ObjectAnimator translationX = ObjectAnimator.ofFloat(deviceListLayout, "translationX", deviceListLayout.getMeasuredWidth());
        translationX.setDuration(500);
        translationX.setInterpolator(new FastOutSlowInInterpolator());
        translationX.addListener(new DeviceListHideListener(this, listenerAdapter));
        translationX.start();
    }

    /**
     * 用已连接的设备覆盖旧的设备列表
     */
    private void refreshDeviceList() {
        // DlnaDeviceManager receives the collection even when it is null; the local list and
        // adapter are replaced only for a non-null one.
        Collection<DlnaDevice> list = ProjectionManager.getInstance().getDevices();
        DlnaDeviceManager.getInstance().setDevices(list);
        if (null != list) {
            deviceList.clear();
            deviceList.addAll(list);
            dlnaAdapter.notifyDataSetChanged();
        }
    }


    public QyVideoView getCurPlay() {
        // While fullscreen is open the library's fullscreen player is this class too, so the cast
        // holds. State changes go through here so they reach the visible instance.
        if (getFullWindowPlayer() != null) {
            return (QyVideoView) getFullWindowPlayer();
        }
        return this;
    }

    @Override
    protected void setTextAndProgress(int secProgress) {
        super.setTextAndProgress(secProgress);
        // Progress ticks drive credit skipping and the mid-roll check, only while playing and on
        // the on-screen instance.
        if (CURRENT_STATE_PLAYING != getCurrentState()) return;


        getCurPlay().checkSkipEnd();

        if (!insertAdSkipped) {
            getCurPlay().checkInsertAd();
        }

    }


    public void setChannelVisible(int visibility, boolean shouldAnim) {
        if (null == channelControllerLayout) return;
        //自动Transition为了实现text的渐变
        if (shouldAnim && autoTransition == null) {
            autoTransition = new AutoTransition();
        }
        channelControllerLayout.setVisibility(visibility);
        // Only an animated show with animation enabled fades the text in after dialogDelay (1000
        // ms). Every other call hides the text at once.
        if (shouldAnim && visibility == View.VISIBLE && channelAnimEnabled) {
            handler.postDelayed(() -> {
                TransitionManager.beginDelayedTransition(channelControllerLayout, autoTransition);
                channelText.setVisibility(View.VISIBLE);
            }, dialogDelay);
        } else {
            channelText.setVisibility(View.GONE);
        }
    }

    public void setViewType(int viewType) {
        // Shows the state overlay in the given type; VideoStateTopView interprets codes such as
        // 420, 571 and 879.
        stateTopView.setVisibility(VISIBLE);
        stateTopView.setType(viewType);
    }

    private void setPasteAdState(int state) {
        pasteAdState = state;
    }

    public OrientationUtils getOrientationUtils() {
        return orientationUtils;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FromType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AdState {
    }

    public void setQyVideoListener(PlayerCallback qyVideoListener) {
        this.qyVideoListener = qyVideoListener;
    }

    public void setEpisodeListAndUI(List<EpisodeInfo> episodes) {
        // The list is always stored. The next and episode buttons appear only when the clarity
        // button is visible and there are at least two episodes; with one episode they keep their
        // current visibility.
        this.episodes = episodes;
        if (null != clarityButton && View.VISIBLE == clarityButton.getVisibility()) {
            if (null != episodes && 1 < episodes.size()) {
                episodesSpace.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                selectButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 通知宿主关于视频播放基本信息
     */
    public interface PlayerCallback {
        void onMovieInfo(MovieResult.MsgInfo msg);

        /**
         * Called when the pre-roll ad reports action 4.
         */
        void onNextEpisode();

        Activity getActivity();
    }

    public MovieResult.MovieInfo chooseMovieInfo(HashMap<String, MovieResult.MovieInfo> moves) {
        // Preference order HD, SHD, BHD, SD. The matching code goes into selectedClarity, and a
        // null map or no known key returns null.
        if (null == moves) return null;
        if (moves.containsKey("HD")) {
            selectedClarity = 198;
            return moves.get("HD");
        } else if (moves.containsKey("SHD")) {
            selectedClarity = 632;
            return moves.get("SHD");
        } else if (moves.containsKey("BHD")) {
            selectedClarity = 658;
            return moves.get("BHD");
        } else if (moves.containsKey("SD")) {
            selectedClarity = 958;
            return moves.get("SD");
        }
        return null;
    }

    public String getClarity() {
        // Unknown codes, including the initial 0, read as 高清.
        switch (selectedClarity) {
            case 198:
                return "高清";
            case 632:
                return "超清";
            case 658:
                return "蓝光";
            case 958:
                return "标清";
            default:
                return "高清";
        }
    }


    public void setVideoFromType(int videoFromType) {
        this.videoFromType = videoFromType;
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        // The BufferingView spinner is stopped whenever the UI leaves a loading state.
        if (mLoadingProgressBar instanceof BufferingView) {
            ((BufferingView) mLoadingProgressBar).stopLoading();
        }
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        if (mLoadingProgressBar instanceof BufferingView) {
            ((BufferingView) mLoadingProgressBar).startLoading();
        }
        // Preparing behind a visible pre-roll pauses at once, so the ad plays first.
        if (pasteAdLayout.getVisibility() == VISIBLE) {
            onVideoPause();
        }
        if (stateTopView.getVisibility() == VISIBLE) {
            stateTopView.setVisibility(GONE);
        }
        // The overlay has just been hidden, so the visibility test sees it gone and the delay is
        // blockingTime seconds, e.g. 10,000 ms with the default.
        handler.removeMessages(MSG_HIDE_CONTROLS);
        if (stateTopView.getVisibility() == VISIBLE) {
            handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, (blockingTime + 8) * 1000);
        } else {
            handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, blockingTime * 1000);
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // Reaching playing cancels the timeout armed while preparing or buffering.
        handler.removeMessages(MSG_HIDE_CONTROLS);
        if (stateTopView.getVisibility() == VISIBLE) {
            stateTopView.setVisibility(GONE);
        }
        if (mLoadingProgressBar instanceof BufferingView) {
            ((BufferingView) mLoadingProgressBar).stopLoading();
        }

    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        if (mLoadingProgressBar instanceof BufferingView) {
            ((BufferingView) mLoadingProgressBar).stopLoading();
        }
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        if (mLoadingProgressBar instanceof BufferingView) {
            ((BufferingView) mLoadingProgressBar).startLoading();
        }
        // Buffering re-arms the timeout: blockingTime seconds, or 8 more while the overlay shows,
        // i.e. 10 s or 18 s by default.
        handler.removeMessages(MSG_HIDE_CONTROLS);
        if (stateTopView.getVisibility() == VISIBLE) {
            handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, (blockingTime + 8) * 1000);
        } else {
            handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, blockingTime * 1000);
        }
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        if (mLoadingProgressBar instanceof BufferingView) {
            ((BufferingView) mLoadingProgressBar).stopLoading();
        }
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        if (mLoadingProgressBar instanceof BufferingView) {
            ((BufferingView) mLoadingProgressBar).stopLoading();
        }
    }

    private void checkInsertAd() {
        /*插播广告：播放到触发时间时暂停并展示*/
        if (VISIBLE == breakpointAdLayout.getVisibility()) {
            return;
        }
        // Does nothing while an ad already fills the area or while offline. A missing host or a
        // reached cap marks the mid-roll skipped for good.
        if (!NetworkUtil.isConnected(getContext())) {
            return;
        }
        if (null == insertAdHost) {
            insertAdSkipped = true;
            return;
        }
        if (PreferenceUtil.getIntSync(getContext(), "share.preference.group.azj", "share.preference.key.insert.ad.display.number", 0) >= insertAdHost.getNumberInt()) {
            insertAdSkipped = true;
            return;
        }
        int position = 0;
        // Position is read only while playing or paused. A failed read is reported and leaves 0,
        // which lies outside every window.
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            try {
                position = (int) getGSYVideoManager().getCurrentPosition();
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }

        // The mid-roll fires only while trigger*1000 < position < trigger*1000 + 1000. Trigger 300
        // gives 300,000; position 300,400 is inside and 300,400 ms from a last value of 0, so it
        // proceeds and records 300,400. The tick at 300,900 is only 500 ms away and returns. Once
        // playback is more than 1200 ms away outside the window, the record goes back to 0.
        int i = insertAdHost.getTriggerInt() * 1000;
        if (i >= position || i + 1000 <= position) {
            if (1200 < Math.abs(lastInsertAdPosition - position)) {
                lastInsertAdPosition = 0;
            }
            return;
        }

        if (1200 >= Math.abs(lastInsertAdPosition - position)) {
            return;
        }
        lastInsertAdPosition = position;
        if (null == insertAdView) {
            insertAdView = new AZJVideoInsertAdvertisementView(getContext());
        }
        // An ad that has not loaded yet means no ad in this window, because the position has
        // already been recorded and the next ticks return early.
        if (insertAdView.isLoaded()) {
            onVideoPause();
            MobclickAgent.onEvent(getContext(), "ad_interrupt_show");
            // The daily count goes up only when the ad is actually displayed.
            int count = PreferenceUtil.getIntSync(getContext(), "share.preference.group.azj", "share.preference.key.insert.ad.display.number", 0);
            PreferenceUtil.putIntSync(getContext(), "share.preference.group.azj", "share.preference.key.insert.ad.display.number", count + 1);
            if (insertAdView.getParent() instanceof ViewGroup) {
                ((ViewGroup) insertAdView.getParent()).removeAllViews();
            }
            breakpointAdLayout.setVisibility(View.VISIBLE);
            breakpointAdLayout.removeAllViews();
            breakpointAdLayout.addView(insertAdView);
            adjustAdLayout();
        }
    }

    final void showPauseAd() {
        // Skipped while a pre-roll is on screen. The view stays GONE while it loads, and
        // startWindowFullscreen moves it only once it is visible.
        if (null != pasteAdLayout && null != pasteAdView && VISIBLE == pasteAdLayout.getVisibility() && VISIBLE == pasteAdView.getVisibility()) {
            return;
        }
        if (null == pauseAdView) {
            pauseAdView = new AZJVideoPauseAdvertisementView(getContext());
        }
        pauseAdView.setVisibility(GONE);
        breakpointAdLayout.setVisibility(View.VISIBLE);
        breakpointAdLayout.removeAllViews();
        if (pauseAdView.getParent() instanceof ViewGroup) {
            ((ViewGroup) pauseAdView.getParent()).removeAllViews();
        }
        breakpointAdLayout.addView(pauseAdView);
        pauseAdView.load();
        adjustAdLayout();
    }

    public void clearPasteAd() {
        // A state of NONE returns at once. Otherwise NONE is set first, so a second call does
        // nothing.
        if (AD_STATE_NONE == getCurPlay().pasteAdState) {
            return;
        }
        getCurPlay().setPasteAdState(AD_STATE_NONE);
        if (null != getCurPlay().pasteAdLayout) {
            getCurPlay().pasteAdView.cancel();
            getCurPlay().pasteAdLayout.removeAllViews();
            getCurPlay().pasteAdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 广告布局尺寸调整
     */
    private void adjustAdLayout() {
        // Ad area sized at 16:9. A 1080-pixel-wide portrait screen, inline, gives width 777 (1080
        // × 0.72 = 777.6) and height 437. Fullscreen landscape with height 1080 gives height 691
        // and width 1228.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) breakpointAdLayout.getLayoutParams();
        int heightPixels = DimensionUtil.getHeightPixels(getContext());
        int widthPixels = DimensionUtil.getWidthPixels(getContext());
        //小窗口竖屏
        if (!isIfCurrentIsFullscreen() && heightPixels > widthPixels) {
            layoutParams.width = (int) (DimensionUtil.getWidthPixels(getContext()) * 0.72f);
            layoutParams.height = (int) (1.0f * layoutParams.width * 720 / 1280);
        }
        //全屏横屏
        else if (isIfCurrentIsFullscreen() && heightPixels < widthPixels) {
            layoutParams.height = (int) (DimensionUtil.getHeightPixels(getContext()) * 0.64f);
            layoutParams.width = (int) (1.0f * layoutParams.height * 1280 / 720);
        }
        //全屏竖屏
        else if (isIfCurrentIsFullscreen() && heightPixels > widthPixels) {
            layoutParams.height = (int) (DimensionUtil.getWidthPixels(getContext()) * 0.64f);
            layoutParams.width = (int) (1.0f * layoutParams.height * 1280 / 720);
        }
        //其他情况
        else {
            layoutParams.width = (int) (DimensionUtil.getWidthPixels(getContext()) * 0.72f);
            layoutParams.height = (int) (1.0f * layoutParams.width * 720 / 1280);
        }
        if (null != breakpointAdLayout) {
            breakpointAdLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * 显示拖动进度提示
     */
    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        // Nothing is shown for FROM_TYPE_DOWNLOAD; the child views are looked up on first use.
        if (null == progressDialogLayout || QyVideoView.FROM_TYPE_DOWNLOAD == videoFromType) return;
        if (progressDialogLayout.getVisibility() != View.VISIBLE) {
            progressDialogLayout.setVisibility(View.VISIBLE);
        }
        if (null == progressDialogBar) {
            progressDialogBar = progressDialogLayout.findViewById(R.id.video_progress_dialog_progress);
        }
        if (null == progressDialogHint) {
            progressDialogHint = progressDialogLayout.findViewById(R.id.video_progress_dialog_hint);
        }
        if (null == progressDialogTip) {
            progressDialogTip = progressDialogLayout.findViewById(R.id.video_progress_dialog_tip);
        }
        // For 01:00 / 05:00 the slash is at index 6. Indices 0 to 5 are blue, index 6 keeps the
        // default color, and index 7 to the end are white.
        String originalText = String.format("%s / %s", seekTime, totalTime);
        int slashLocation = originalText.indexOf("/");
        SpannableString spannableString = new SpannableString(originalText);
        ForegroundColorSpan lightFont = new ForegroundColorSpan(Color.parseColor("#FF005FFF"));
        ForegroundColorSpan darkFont = new ForegroundColorSpan(Color.parseColor("#FFFFFFFF"));
        spannableString.setSpan(lightFont, 0, slashLocation, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(darkFont, slashLocation + 1, originalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Negative deltaX shows the backward icon and positive the forward icon; zero leaves the
        // last icon.
        if (null != progressDialogTip && 0 > deltaX) {
            progressDialogTip.setBackgroundResource(com.shuyu.gsyvideoplayer.R.drawable.video_backward_icon);
        }
        if (null != progressDialogTip && 0 < deltaX) {
            progressDialogTip.setBackgroundResource(com.shuyu.gsyvideoplayer.R.drawable.video_forward_icon);
        }
        if (null != progressDialogBar && 0 < totalTimeDuration) {
            // Percent of the total: seeking to 30,000 ms of 120,000 ms gives 25. A zero total
            // leaves the bar unchanged.
            progressDialogBar.setProgress(seekTimePosition * 100 / totalTimeDuration);
        }
        if (null != progressDialogHint) {
            progressDialogHint.setText(spannableString);
        }
    }

    @Override
    protected void dismissProgressDialog() {
        if (null != progressDialogLayout && progressDialogLayout.getVisibility() == View.VISIBLE) {
            progressDialogLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The library builds a fresh instance. Everything playback depends on is copied onto it,
        // and any ad on screen is moved across, because a view can have only one parent.
        QyVideoView gsyBaseVideoPlayer = (QyVideoView) super.startWindowFullscreen(context, actionBar, statusBar);
        enlargeControls();
        dismissVolumeDialog();
        dismissProgressDialog();
        dismissBrightnessDialog();
        gsyBaseVideoPlayer.mLockScreen.setVisibility(VISIBLE);
        gsyBaseVideoPlayer.orientationUtils = orientationUtils;
        gsyBaseVideoPlayer.setMovieResultNew(movieResult);
        gsyBaseVideoPlayer.setPasteAdState(pasteAdState);
        gsyBaseVideoPlayer.orientationWasEnabled = orientationWasEnabled;
        // The mask is ORed into the copy, so if it completes there the copy starts playback.
        gsyBaseVideoPlayer.setPrepareTag(prepareTag);
        gsyBaseVideoPlayer.insertAdSkipped = insertAdSkipped;
        // A pre-roll still on screen moves into the copy's container and leaves this one empty.
        if (pasteAdLayout.getVisibility() == VISIBLE && null != pasteAdView && AD_STATE_NONE != pasteAdState) {
            pasteAdLayout.removeAllViews();

            gsyBaseVideoPlayer.pasteAdLayout.removeAllViews();
            gsyBaseVideoPlayer.pasteAdLayout.setVisibility(VISIBLE);
            if (pasteAdView.getParent() instanceof ViewGroup) {
                ((ViewGroup) pasteAdView.getParent()).removeView(pasteAdView);
            }
            gsyBaseVideoPlayer.pasteAdLayout.addView(pasteAdView);

        } else if (null != breakpointAdLayout && VISIBLE == breakpointAdLayout.getVisibility()) {
            // The pause ad and the mid-roll ad each move only when they are the child in the area
            // and visible, and the copy then resizes for fullscreen.
            if (breakpointAdLayout.getChildAt(0) instanceof AZJVideoPauseAdvertisementView && null != pauseAdView && VISIBLE == pauseAdView.getVisibility()) {
                if (pauseAdView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) pauseAdView.getParent()).removeAllViews();
                }
                gsyBaseVideoPlayer.breakpointAdLayout.addView(pauseAdView);
                gsyBaseVideoPlayer.breakpointAdLayout.setVisibility(VISIBLE);
                gsyBaseVideoPlayer.adjustAdLayout();
            }
            if (breakpointAdLayout.getChildAt(0) instanceof AZJVideoInsertAdvertisementView && null != insertAdView && VISIBLE == insertAdView.getVisibility()) {
                if (insertAdView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) insertAdView.getParent()).removeAllViews();
                }
                gsyBaseVideoPlayer.breakpointAdLayout.addView(insertAdView);
                gsyBaseVideoPlayer.breakpointAdLayout.setVisibility(VISIBLE);
                gsyBaseVideoPlayer.adjustAdLayout();
            }
        } else if (null != gsyBaseVideoPlayer.breakpointAdLayout) {
            // No ad on screen, so the copy's ad area is emptied.
            gsyBaseVideoPlayer.breakpointAdLayout.removeAllViews();
        }
        gsyBaseVideoPlayer.pauseAdView = pauseAdView;
        gsyBaseVideoPlayer.pasteAdView = pasteAdView;
        if (null != gsyBaseVideoPlayer.pasteAdView) {
            // Callbacks now point at the copy's listeners, so ad events update the copy's state.
            gsyBaseVideoPlayer.pasteAdView.setCallback(gsyBaseVideoPlayer.pasteAdListener);
        }
        gsyBaseVideoPlayer.insertAdView = insertAdView;
        if (null != insertAdView) {
            gsyBaseVideoPlayer.insertAdView.setCallback(gsyBaseVideoPlayer.insertAdListener);
        }
        gsyBaseVideoPlayer.videoFromType = videoFromType;
        gsyBaseVideoPlayer.setEpisodeListAndUI(episodes);
        gsyBaseVideoPlayer.qyVideoListener = qyVideoListener;
        // Runs after the source type is copied, so its applyFromTypeLayout call picks the right
        // layout for the copy.
        gsyBaseVideoPlayer.setupWithActivity(activity, true);
        gsyBaseVideoPlayer.setVideoInfo(videoId, videoTitleText, videoPic, episodes);
        gsyBaseVideoPlayer.timeBatteryView.refresh();
        gsyBaseVideoPlayer.blockingTime = blockingTime;
        gsyBaseVideoPlayer.lastInsertAdPosition = lastInsertAdPosition;
        gsyBaseVideoPlayer.currentEpisode = currentEpisode;
        // Source label rebuilt directly; an empty or missing source shows 网络.
        if (null == movieResult || null == movieResult.getMsg() || null == movieResult.getMsg().getFrom() || movieResult.getMsg().getFrom().trim().length() <= 0) {
            gsyBaseVideoPlayer.sourceText.setText(String.format("来源：网络"));
        } else {
            gsyBaseVideoPlayer.sourceText.setText(String.format("来源：%s", movieResult.getMsg().getFrom()));
        }
        gsyBaseVideoPlayer.allowMobileData = allowMobileData;
        gsyBaseVideoPlayer.selectedClarity = selectedClarity;
        gsyBaseVideoPlayer.claritySpace = claritySpace;
        gsyBaseVideoPlayer.netLostPosition = netLostPosition;
        // The overlay is shown in the same state type, or hidden to match this instance.
        if (stateTopView.getVisibility() == VISIBLE) {
            gsyBaseVideoPlayer.setViewType(stateTopView.getViewStateType());
        } else {
            gsyBaseVideoPlayer.stateTopView.setVisibility(GONE);
        }
        gsyBaseVideoPlayer.updateClarityUi();
        return gsyBaseVideoPlayer;
    }

    @Override
    protected void clearFullscreenLayout() {
        // Runs on the inline instance when fullscreen closes. The fullscreen view can still be
        // found by FULLSCREEN_ID under the content view, and its state is copied back, the reverse
        // of startWindowFullscreen.
        super.clearFullscreenLayout();
        downListView.dismiss();
        shrinkControls();

        ViewGroup vp = (CommonUtil.scanForActivity(getContext())).findViewById(android.R.id.content);
        View oldF = vp.findViewById(GSYVideoManager.FULLSCREEN_ID);
        if (null != oldF) {
            QyVideoView gsyVideoPlayer = (QyVideoView) oldF;
            setPasteAdState(gsyVideoPlayer.pasteAdState);
            currentEpisode = gsyVideoPlayer.currentEpisode;
            allowMobileData = gsyVideoPlayer.allowMobileData;
            selectedClarity = gsyVideoPlayer.selectedClarity;
            lastInsertAdPosition = gsyVideoPlayer.lastInsertAdPosition;
            setMovieResultNew(gsyVideoPlayer.movieResult);
            orientationWasEnabled = gsyVideoPlayer.orientationWasEnabled;
            // The copy's mask is ORed in, so a mask completed in fullscreen cannot start playback
            // twice, because setPrepareTag cleared it there.
            setPrepareTag(gsyVideoPlayer.prepareTag);
            claritySpace = gsyVideoPlayer.claritySpace;
            pasteAdView = gsyVideoPlayer.pasteAdView;
            if (null != pasteAdView) pasteAdView.setCallback(pasteAdListener);
            if (null != insertAdView) insertAdView.setCallback(insertAdListener);
            pauseAdView = gsyVideoPlayer.pauseAdView;
            insertAdView = gsyVideoPlayer.insertAdView;
            netLostPosition = gsyVideoPlayer.netLostPosition;
            gsyVideoPlayer.dismissProgressDialog();
            gsyVideoPlayer.dismissBrightnessDialog();
            gsyVideoPlayer.dismissVolumeDialog();
            // A live pre-roll goes back into this instance's container; otherwise a visible pause
            // or mid-roll ad returns to the ad area.
            if (AD_STATE_NONE != pasteAdState && pasteAdView.getParent() instanceof ViewGroup) {
                ((ViewGroup) pasteAdView.getParent()).removeAllViews();
                pasteAdLayout.addView(pasteAdView);
                pasteAdLayout.setVisibility(VISIBLE);
            } else if (null != gsyVideoPlayer.breakpointAdLayout && VISIBLE == gsyVideoPlayer.breakpointAdLayout.getVisibility()) {
                if (gsyVideoPlayer.breakpointAdLayout.getChildAt(0) instanceof AZJVideoPauseAdvertisementView && null != pauseAdView && VISIBLE == pauseAdView.getVisibility() && pauseAdView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) pauseAdView.getParent()).removeAllViews();
                    breakpointAdLayout.addView(pauseAdView);
                    breakpointAdLayout.setVisibility(VISIBLE);
                    adjustAdLayout();
                }
                if (gsyVideoPlayer.breakpointAdLayout.getChildAt(0) instanceof AZJVideoInsertAdvertisementView && null != insertAdView && VISIBLE == insertAdView.getVisibility() && insertAdView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) insertAdView.getParent()).removeAllViews();
                    breakpointAdLayout.addView(insertAdView);
                    breakpointAdLayout.setVisibility(VISIBLE);
                    adjustAdLayout();
                }
            } else if (null != breakpointAdLayout) {
                breakpointAdLayout.removeAllViews();
            }
            insertAdSkipped = gsyVideoPlayer.insertAdSkipped;
            if (gsyVideoPlayer.stateTopView.getVisibility() == VISIBLE) {
                setViewType(gsyVideoPlayer.stateTopView.getViewStateType());
            } else {
                stateTopView.setVisibility(GONE);
            }
        }
    }

    /**
     * 保存观看记录
     */
    public void saveWatchHistory() {
        // Completed playback stores the whole duration as both length and position. Playing stores
        // the manager's position, or 0 if reading it fails. Other states, a missing result and
        // negative durations write nothing.
        if (getCurPlay().isInPlayingState() || CURRENT_STATE_AUTO_COMPLETE == getCurPlay().getCurrentState()) {
            if (CURRENT_STATE_AUTO_COMPLETE == getCurPlay().getCurrentState()) {
                if (null == getCurPlay().movieResult) {
                    return;
                }
                MovieResult.MsgInfo msgInfo = getCurPlay().movieResult.getMsg();
                if (null == msgInfo || getDuration() < 0) {
                    return;
                }
                HVideoHelp.HELP.insert(msgInfo, getDuration(), getDuration());
            } else {
                if (null == getCurPlay().movieResult) {
                    return;
                }
                MovieResult.MsgInfo msgInfo = getCurPlay().movieResult.getMsg();
                if (null == msgInfo || getDuration() < 0) {
                    return;
                }
                int lastDuration = 0;
                try {
                    lastDuration = (int) getGSYVideoManager().getCurrentPosition();
                } catch (Exception e) {

                    ErrorReporter.report(e);
                }
                HVideoHelp.HELP.insert(msgInfo, getDuration(), lastDuration);
            }
        }
    }
}
