/*
 * Shows a video's detail page. On creation it starts a loading animation and requests the detail
 * for the id and episode passed in the intent. On success it sets up the embedded player, then
 * fills in the text, the episode strip, the recommendation grids, the ads and the app
 * recommendations, and starts playback unless the video is locked. The player's videoId and
 * currentEpisode fields hold the current video and episode. Playing, collecting, downloading and
 * every episode picker read or write these fields, and the strip's holders read currentEpisode to
 * decide which item is highlighted. Collection toggles go to the server first and are then
 * mirrored into the local store, and that local entry drives both the button state and the lock
 * check. Ads are released in onDestroy, and the player is released in finish.
 */
package com.yr.videos.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coder.mario.android.lib.utils.DimensionUtil;
import com.coder.mario.android.lib.utils.ParseUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.yr.videos.AppConstants;
import com.yr.videos.ApiHelper;
import com.yr.videos.AppContext;
import com.yr.videos.BaseSubscriber;
import com.yr.videos.ErrorReporter;
import com.yr.videos.PrefsHelper;
import com.yr.videos.R;
import com.js.movie.VideoPlayCallback;
import com.yr.videos.advertisement.AZJFeedAdvertisementAgentView;
import com.yr.videos.advertisement.AdConfigManager;
import com.yr.videos.bean.CollectInfo;
import com.yr.videos.bean.EpisodeInfo;
import com.yr.videos.bean.MovieResult;
import com.yr.videos.bean.RecommendAppsInfo;
import com.yr.videos.bean.SampleResult;
import com.yr.videos.bean.SubVBean;
import com.yr.videos.bean.VPlayResult;
import com.yr.videos.bean.VideoDesResult;
import com.yr.videos.bean.VideoInfo;
import com.yr.videos.bean.advertisement.AZJAdvertisementConfig;
import com.yr.videos.bean.advertisement.AZJAdvertisementHost;
import com.yr.videos.db.bean.HVideoBean;
import com.yr.videos.db.help.HVideoHelp;
import com.yr.videos.manager.AppDownloadManager;
import com.yr.videos.manager.DataManager;
import com.yr.videos.manager.FavoriteManager;
import com.yr.videos.manager.GuessStatsManager;
import com.yr.videos.manager.NavigationManager;
import com.yr.videos.manager.UserManager;
import com.yr.videos.media.QyVideoView;
import com.yr.videos.recycler.adapter.AZJVideoDetailRecommendAdapterH;
import com.yr.videos.recycler.adapter.AZJVideoDetailRecommendAdapterV;
import com.yr.videos.recycler.decoration.SimpleGridLayoutItemDecorationV;
import com.yr.videos.recycler.decoration.SimpleLinearLayoutItemDecorationH;
import com.yr.videos.retrofit.exception.AZJIllegalCodeException;
import com.yr.videos.util.AdReporter;
import com.yr.videos.util.DisplayUtil;
import com.yr.videos.util.NetworkUtil;
import com.yr.videos.util.StringUtil;
import com.yr.videos.util.ToastUtil;
import com.yr.videos.widget.AZJVideoDescriptionDialogView;
import com.yr.videos.widget.AZJVideoEpisodeDialogView;
import com.yr.videos.widget.AdAppView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoDesActivity extends BaseActivity {


    /**
     * The three recommendation grids filled by setupRecyclerViews. Nested scrolling is turned off
     * on each of them there, so the outer scroll view moves the whole page.
     */
    @BindView(R.id.recycler_view_01)
    protected RecyclerView mRecyclerView01;
    @BindView(R.id.recycler_view_02)
    protected RecyclerView mRecyclerView02;
    @BindView(R.id.recycler_view_03)
    protected RecyclerView mRecyclerView03;
    @BindView(R.id.mQyVideoView)
    protected QyVideoView mQyVideoView;
    @BindView(R.id.tv_video_title)
    protected TextView mTvVideoTitle;
    @BindView(R.id.tv_video_clarity)
    protected TextView mTvVideoClarity;
    @BindView(R.id.tv_video_grade)
    protected TextView mTvVideoGrade;
    @BindView(R.id.tv_next_refresh_time)
    protected TextView mTvNextRefreshTime;
    @BindView(R.id.tv_video_country)
    protected TextView mTvVideoCountry;
    @BindView(R.id.tv_video_type)
    protected TextView mTvVideoType;
    @BindView(R.id.ll_juji_content)
    protected View mLlJujiContent;
    @BindView(R.id.tv_video_des)
    protected TextView mTvVideoDes;
    @BindView(R.id.video_detail_tools_collection)
    protected LinearLayout mVideoDetailToolsCollection;
    @BindView(R.id.rv_episode_list)
    protected RecyclerView mRvEpisode;
    /**
     * Loading overlay. It is hidden once details arrive. On failure it stays up, shows an error
     * text and becomes clickable, so a tap reruns loadVideoDetail through clickRefresh.
     */
    @BindView(R.id.ll_loading)
    protected View mLLLoading;
    @BindView(R.id.iv_loading)
    protected ImageView mIvLoading;
    @BindView(R.id.tv_ivloading_name)
    protected TextView mIvLoadingName;
    @BindView(R.id.scrollview)
    protected NestedScrollView scrollView;
    /**
     * The two overlay dialogs, which onBackPressed closes in turn before the activity itself
     * finishes.
     */
    @BindView(R.id.episode_dialog_view)
    protected AZJVideoEpisodeDialogView mEpisodeDialogView;
    @BindView(R.id.description_dialog_view)
    protected AZJVideoDescriptionDialogView mDescriptionDialogView;
    @BindView(R.id.ll_ad_ing_tag_cl)
    protected LinearLayout mAdAppLayout;
    @BindView(R.id.ad_app_1)
    protected AdAppView mAdAppView1;
    @BindView(R.id.ad_app_2)
    protected AdAppView mAdAppView2;
    /* ↓--加入追剧的按钮--↓ */
    @BindView(R.id.video_detail_track_layout)
    protected LinearLayout mVideoDetailTrackLayout;
    @BindView(R.id.video_detail_track_hint)
    protected TextView mVideoDetailTrackHint;
    /* ↑--加入追剧的按钮--↑ */

    @BindView(R.id.iv_top_ad_big)
    protected ImageView iv_top_ad_big;
    @BindView(R.id.iv_middle_ad_big)
    protected ImageView iv_middle_ad_big;
    @BindView(R.id.iv_bottom_ad_big)
    protected ImageView iv_bottom_ad_big;
    /**
     * Ad holders, whose heights are set in initViews. addAdView keeps at most one child in each,
     * and releaseAdvertisements relies on this when it reads child 0.
     */
    @BindView(R.id.ad_holder_top)
    protected RelativeLayout advertisementHolderT;
    @BindView(R.id.ad_holder_middle)
    protected RelativeLayout advertisementHolderM;
    @BindView(R.id.ad_holder_bottom)
    protected RelativeLayout advertisementHolderB;

    @BindView(R.id.iv_ad_tag_top)
    protected ImageView iv_ad_tag_top;
    @BindView(R.id.iv_ad_tag_middle)
    protected ImageView iv_ad_tag_middle;
    @BindView(R.id.iv_ad_tag_bottom)
    protected ImageView iv_ad_tag_bottom;
    @BindView(R.id.tv_ad_more_text_top)
    protected TextView tv_ad_more_text_top;
    @BindView(R.id.tv_top_ad_title)
    protected TextView tv_top_ad_title;
    @BindView(R.id.tv_middle_ad_title)
    protected TextView tv_middle_ad_title;
    @BindView(R.id.tv_bottom_ad_title)
    protected TextView tv_bottom_ad_title;

    /**
     * Created lazily by their getters, so repeated setup reuses the same adapter instances.
     */
    private AZJVideoDetailRecommendAdapterH recommendAdapter;
    private AZJVideoDetailRecommendAdapterV syncAdapter;
    private AZJVideoDetailRecommendAdapterH publicAdapter;
    private AnimationDrawable loadingAnimation;
    /**
     * Detail of the shown video. It is null until the first successful load, and clickLikeButton,
     * the episode holders' bind and the dialog listener use it without a check, so they expect
     * that load to have finished.
     */
    private VideoInfo currentVideo;
    /**
     * Locally stored record of this video. It is used only to restore the last watched episode in
     * showVideoInfo, and it is null when the local store has no entry.
     */
    private HVideoBean localVideo;
    private List<EpisodeInfo> episodeInfos;

    /**
     * List position of the current episode in episodeInfos, not its episode number. It is set in
     * setupEpisodeList and serves as the scroll target when no local record exists.
     */
    private int currentEpisodeIndex;

    private FilterAdapter episodeAdapter;
    /**
     * Set by checkLockedEpisode for a locked video that is not in the local collection. Once it is
     * set, playVideo and clickDownload do nothing, and no code in this class sets it back to
     * false.
     */
    private boolean isLocked;
    /**
     * Checked in onBackPressed after the player has had its turn; while it is true, back presses
     * are swallowed.
     */
    private boolean isBackBlocked = false;

    /**
     * Intent extras read by loadVideoDetail. The index extra carries an episode number as a
     * string.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_IS_NOTIFICATION = "is_notification";
    /**
     * Result codes that onActivityResult pairs with NavigationManager.REQUEST_CODE. One retries
     * clickDownload, and the other switches tab after login.
     */
    public static final int RESULT_DOWNLOAD = 0x01b8;
    public static final int RESULT_LOGIN_DONE = 0xab;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_des;
    }

    @Override
    protected boolean isTransparentStatus() {
        return false;
    }

    @Override
    protected void initViews() {
        // The loading image's background must be an AnimationDrawable or this cast fails. The
        // animation keeps running until the detail request succeeds.
        loadingAnimation = (AnimationDrawable) mIvLoading.getBackground();
        loadingAnimation.start();

        // Starts the request; its result or error is delivered to VideoDetailSubscriber, which
        // does all the binding.
        loadVideoDetail();

        // The holder height keeps a 1280:720 shape for the width left after a 20 dp inset, then
        // adds the 20 dp back. On a 1080 px wide screen where 20 dp is 60 px, (1080 - 60) * 720 /
        // 1280 = 573.75, plus 60 gives 633.75, which is truncated to 633 px.
        int height = (int) ((DimensionUtil.getWidthPixels(this) - DimensionUtil.dp2valueInt(this, 20)) * 720.0f / 1280.0f + DimensionUtil.dp2valueInt(this, 20));

        // All three holders get the same height, including the bottom one, which loadAdConfig does
        // not fill.
        ViewGroup.LayoutParams lp = advertisementHolderT.getLayoutParams();
        lp.height = height;
        advertisementHolderT.setLayoutParams(lp);

        ViewGroup.LayoutParams lp_m = advertisementHolderM.getLayoutParams();
        lp_m.height = height;
        advertisementHolderM.setLayoutParams(lp_m);

        ViewGroup.LayoutParams lp_b = advertisementHolderB.getLayoutParams();
        lp_b.height = height;
        advertisementHolderB.setLayoutParams(lp_b);

        // Episode picks made in the dialog go through EpisodeItemClickListener, which updates the
        // shared current episode and plays it.
        if (mEpisodeDialogView != null) {
            mEpisodeDialogView.setOnItemClickListener(new EpisodeItemClickListener());
        }
    }

    /**
     * Configures the player once details have arrived. onDetailLoaded calls this before
     * bindVideoDetail and playVideo, so playback starts on a view that is already set up. The view
     * is registered as a lifecycle observer so that it receives the activity's lifecycle events.
     */
    private void initVideoPlayer() {
        mQyVideoView.checkVolume(this);
        //剧集播放器模块
        mQyVideoView.setVideoFromType(397);
        mQyVideoView.setIfCurrentIsFullscreen(false);
        mQyVideoView.setupWithActivity(this, false);

        getLifecycle().addObserver(mQyVideoView);
        mQyVideoView.setVideoAllCallBack(new PlayerCallback());

        mQyVideoView.setQyVideoListener(new QyVideoListenerImpl(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share API is handed the result first, so share callbacks complete whatever the
        // request code is.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CODE is shared by two outcomes; the result code decides between retrying the
        // download and switching tabs after login.
        if (requestCode == NavigationManager.REQUEST_CODE && resultCode == RESULT_DOWNLOAD) {
            clickDownload(null);
        } else if (requestCode == NavigationManager.REQUEST_CODE && resultCode == RESULT_LOGIN_DONE) {

            // Posted through a view with a 600 ms delay, so the tab switch and the report run on
            // the main thread after this result has been handled.
            mAdAppLayout.postDelayed(() -> {
                DataManager.getInstance().setTab(2);
                AdReporter.getInstance().report(VideoDesActivity.this, 23);
            }, 600);
        }
    }


    @Override
    protected void onDestroy() {
        // Ad views are released before the base class tears the activity down.
        releaseAdvertisements();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The player adjusts its own layout to the new orientation. This method is only reached
        // when the activity handles configuration changes itself instead of being recreated.
        mQyVideoView.onOrientationChanged(newConfig);
    }

    /**
     * Copies the id and episode extras into the player's fields, which every later step treats as
     * the current video and episode, then requests the detail. clickRefresh also runs this after a
     * failed load.
     */
    private void loadVideoDetail() {
        if (getIntent().hasExtra(EXTRA_ID)) {
            mQyVideoView.videoId = getIntent().getStringExtra(EXTRA_ID);
            // The collection button's selected state mirrors whether the local store already holds
            // this id.
            mVideoDetailToolsCollection.setSelected(HVideoHelp.HELP.isExist(String.valueOf(mQyVideoView.videoId)));
        }

        if (getIntent().hasExtra(EXTRA_INDEX)) {
            String index = getIntent().getStringExtra(EXTRA_INDEX);
            // An empty or "0" index becomes "1", and the parse is given 1 as its fallback. For
            // example, both " 0 " and "" lead to episode 1.
            if (TextUtils.isEmpty(index) || "0".equals(index.trim())) {
                index = "1";
            }
            mQyVideoView.currentEpisode = ParseUtil.parse2Int(index, 1);
        }
        ApiHelper.getVideoDetail(this, String.valueOf(mQyVideoView.videoId), String.valueOf(mQyVideoView.currentEpisode), autoDispose(), new VideoDetailSubscriber());
    }

    /**
     * Sends an analytics event for a failed detail request. It carries the error label, a stored
     * operator code (5002 when none is stored), the current hour from 0 to 23, and the channel.
     */
    private void reportAccessError(String error) {
        int vpType = PrefsHelper.getInt("sp_key_ip_typepro", 5002);
        int time = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        Map<String, String> map = new HashMap<>();
        map.put("error", error);
        map.put("operator", String.valueOf(vpType));
        map.put("time", String.valueOf(time));
        map.put("from", DisplayUtil.getChannel());
        map.put("domain", "video-host.example:82");
        MobclickAgent.onEvent(AppContext.getContext(), "video_des_access_error", map);
    }

    /**
     * Order matters: currentVideo and episodeInfos must be set before showVideoInfo,
     * setupEpisodeList and checkLockedEpisode read them, and localVideo is loaded first so
     * showVideoInfo can restore the last watched episode. setupEpisodeList gives the episode list
     * its layout manager and current position before showVideoInfo scrolls it.
     */
    private void bindVideoDetail(VideoDesResult videoDesResult) {
        localVideo = HVideoHelp.HELP.loadOneId(String.valueOf(videoDesResult.getCurrentVideo().getId()));
        currentVideo = videoDesResult.getCurrentVideo();
        loadAdConfig();
        episodeInfos = videoDesResult.getEpisodeInfos();
        loadRecommendApps(videoDesResult);
        setupEpisodeList(videoDesResult.getEpisodeInfos());
        showVideoInfo();
        setupRecyclerViews(videoDesResult);
        checkLockedEpisode();

        if (mEpisodeDialogView != null) {
            mEpisodeDialogView.setData(currentVideo, episodeInfos);
        }
    }

    /**
     * Handles the detail request. It times the request from subscription to result, and on failure
     * it leaves the loading overlay up as a retry button.
     */
    private class VideoDetailSubscriber extends BaseSubscriber {
        private long requestStartTime = 0;

        @Override
        public void onSubscribe(Disposable d) {
            // This is the only place the start time is set, so a result that arrives without
            // onSubscribe having run keeps 0 and skips the duration record.
            requestStartTime = System.currentTimeMillis();
        }

        @Override
        public void onNext(Object result) {
            onDetailLoaded((VideoDesResult) result);
        }

        @Override
        public void onError(Throwable throwable) {
            // Server code errors are reported together with their code, so a code of 3 gives
            // "StateException:3". Any other failure is reported under one fixed label.
            if (throwable instanceof AZJIllegalCodeException) {
                AZJIllegalCodeException e = (AZJIllegalCodeException) throwable;
                reportAccessError("StateException:" + e.getAZJCode());
            } else {
                reportAccessError("VideoInfoNullException");
            }
            mIvLoadingName.setText(getString(R.string.data_error_pop));
            // Making the overlay clickable lets a tap reach clickRefresh and reload the detail.
            mLLLoading.setClickable(true);
            ErrorReporter.report(throwable);
        }

        public void onDetailLoaded(VideoDesResult result) {
            if (requestStartTime > 1) {
                // Elapsed time in seconds as a float: a 1500 ms request records 1.5.
                float duration = (System.currentTimeMillis() - requestStartTime) / 1000f;
                GuessStatsManager.getInstance().recordDuration(2, duration);
            }
            // Player setup must come before playVideo below. bindVideoDetail runs
            // checkLockedEpisode, so a locked video has isLocked set before playVideo(true) is
            // reached and does not start.
            initVideoPlayer();
            loadingAnimation.stop();
            mLLLoading.setVisibility(View.GONE);
            bindVideoDetail(result);
            playVideo(true);
        }
    }

    /**
     * Without a video id there is nothing to play or download.
     */
    private boolean isVideoUnavailable() {
        return TextUtils.isEmpty(mQyVideoView.videoId);
    }

    /**
     * Pauses whatever is playing, hides the player's ad layouts, and plays the player's current
     * video and episode. The flag is true only for the first play after a detail load, and false
     * for episode switches.
     */
    private void playVideo(boolean isRefreshVideo) {
        if (isVideoUnavailable() || isLocked) {
            return;
        }
        if (null != mQyVideoView) {
            mQyVideoView.onVideoPause();
            mQyVideoView.hideAdLayouts();
            mQyVideoView.setViewType(420);
            mQyVideoView.playEpisode(mQyVideoView.videoId, mQyVideoView.currentEpisode, isRefreshVideo, true);
        }
    }

    /**
     * A locked video stays viewable only if the local collection store holds it. Otherwise
     * playback is paused, the episode strip is hidden and isLocked is set, which also blocks later
     * plays and downloads.
     */
    private void checkLockedEpisode() {
        if (currentVideo != null && currentVideo.isLock()) {
            if (!HVideoHelp.HELP.isExist(String.valueOf(mQyVideoView.videoId))) {
                mQyVideoView.getCurPlay().onVideoPause();
                mQyVideoView.setViewType(234);
                mLlJujiContent.setVisibility(View.GONE);
                isLocked = true;
            }
        }
    }

    /**
     * Toggles the collection. A user who is not logged in is sent to login; otherwise the local
     * store decides between uncollect and collect. The button's selected state changes before the
     * server answers, and a failed collect clears it again in CollectSubscriber.
     */
    @OnClick(R.id.video_detail_tools_collection)
    public void onVideoMenu(View view) {
        if (!UserManager.getInstance().isLogin()) {
            ToastUtil.show("登入后即可加入收藏哦~");
            MobclickAgent.onEvent(this, "des_enter_login");
            NavigationManager.gotoLogin(this);
            return;
        }
        MobclickAgent.onEvent(this, "video_menu_btn");
        if (HVideoHelp.HELP.isExist(mQyVideoView.videoId + "")) {
            mVideoDetailToolsCollection.setSelected(false);
            List<Integer> videoIds = new ArrayList<>();
            // Integer.valueOf requires the id to be numeric text.
            videoIds.add(Integer.valueOf(mQyVideoView.videoId));
            ApiHelper.uncollectVideos(videoIds, autoDispose(), new UncollectSubscriber());
        } else {
            mVideoDetailToolsCollection.setSelected(true);
            if (currentVideo != null) {
                String type = currentVideo.getType();
                SubVBean subVBean = new SubVBean();
                subVBean.setV_id("" + currentVideo.getId());
                subVBean.setV_img(currentVideo.getPic());
                // An empty type or the literal "电影" gives type 1; any other type gives 2.
                subVBean.setType(TextUtils.isEmpty(type) || "电影".equals(type) ? 1 : 2);
                subVBean.setV_sbTitle(currentVideo.getClarity());
                subVBean.setV_title(currentVideo.getTitle());
                subVBean.setV_index("" + currentVideo.getIndex());
                subVBean.setTime(System.currentTimeMillis());

                // The record is saved through DataManager at once, before the collect request
                // completes.
                DataManager.getInstance().saveRecord(currentVideo.getId(), currentVideo.getQkid(), currentVideo.getTitle(), DataManager.getTypeCode(currentVideo.getType()));

                CollectInfo info = new CollectInfo();
                info.setImg(currentVideo.getPic());
                info.setIndex(String.valueOf(currentVideo.getIndex()));
                info.setSub_title(currentVideo.getClarity());
                info.setVideo_id(String.valueOf(currentVideo.getId()));
                info.setTitle(currentVideo.getTitle());

                // The local entry is written only in CollectSubscriber after success, so isExist
                // stays false until then.
                ApiHelper.collectVideo(info, autoDispose(), new CollectSubscriber(subVBean));
            }
        }
    }

    /**
     * Same collect toggle as onVideoMenu, reached from fullscreen playback and without a login
     * check. Whether the video is already collected is looked up by the id of the passed item.
     */
    public void handleFullscreenCollect(MovieResult.MsgInfo vid) {
        MobclickAgent.onEvent(this, "video_menu_full_btn");
        if (HVideoHelp.HELP.isExist(vid.getId())) {
            mVideoDetailToolsCollection.setSelected(false);
            List<Integer> videoIds = new ArrayList<>();
            videoIds.add(Integer.valueOf(mQyVideoView.videoId));
            ApiHelper.uncollectVideos(videoIds, autoDispose(), new UncollectSubscriber());
        } else {
            mVideoDetailToolsCollection.setSelected(true);
            if (currentVideo != null) {
                String type = currentVideo.getType();
                SubVBean subVBean = new SubVBean();
                subVBean.setV_id("" + currentVideo.getId());
                subVBean.setV_img(currentVideo.getPic());
                subVBean.setType(TextUtils.isEmpty(type) || "电影".equals(type) ? 1 : 2);
                subVBean.setV_sbTitle(currentVideo.getClarity());
                subVBean.setV_title(currentVideo.getTitle());
                subVBean.setV_index("" + currentVideo.getIndex());
                subVBean.setTime(System.currentTimeMillis());

                DataManager.getInstance().saveRecord(currentVideo.getId(), currentVideo.getQkid(), currentVideo.getTitle(), DataManager.getTypeCode(currentVideo.getType()));

                CollectInfo info = new CollectInfo();
                info.setImg(currentVideo.getPic());
                info.setIndex(String.valueOf(currentVideo.getIndex()));
                info.setSub_title(currentVideo.getClarity());
                info.setVideo_id(String.valueOf(currentVideo.getId()));
                info.setTitle(currentVideo.getTitle());

                ApiHelper.collectVideo(info, autoDispose(), new CollectSubscriber(subVBean));
            }
        }
    }

    /**
     * Carries the local record built at click time, so it can be stored only after the server
     * accepts the collect.
     */
    private class CollectSubscriber extends BaseSubscriber {
        private SubVBean subVBean;

        public CollectSubscriber(SubVBean subVBean) {
            this.subVBean = subVBean;
        }

        @Override
        public void onNext(Object result) {
            onCollectSuccess((SampleResult) result);
        }

        @Override
        public void onError(Throwable throwable) {
            ToastUtil.show("加入收藏失败");
            // Reverts the selection that the click handler made before sending the request.
            mVideoDetailToolsCollection.setSelected(false);
        }

        public void onCollectSuccess(SampleResult result) {
            HVideoHelp.HELP.addSjVidoe(subVBean);
            ToastUtil.show("已加入收藏");
        }
    }

    private class UncollectSubscriber extends BaseSubscriber {
        @Override
        public void onNext(Object result) {
            onUncollectSuccess((SampleResult) result);
        }

        @Override
        public void onError(Throwable throwable) {
            ToastUtil.show("删除收藏失败");
        }

        public void onUncollectSuccess(SampleResult result) {
            // Removes the local entry, which makes the next toggle collect again. For a locked
            // video, it also means checkLockedEpisode will lock the video on the next load.
            HVideoHelp.HELP.deleteSjVidoe(String.valueOf(mQyVideoView.videoId));
            ToastUtil.show("已删除收藏");
        }
    }

    /**
     * Back is handled in priority order: first the player, then the block flag, then an open
     * episode dialog, then an open description dialog. The activity finishes only when none of
     * these apply.
     */
    @Override
    public void onBackPressed() {
        if (mQyVideoView.handleBackPress()) {
            return;
        }

        if (isBackBlocked) {
            return;
        }
        if (mEpisodeDialogView.getVisibility() == View.VISIBLE) {
            mEpisodeDialogView.hide();
        } else if (mDescriptionDialogView.getVisibility() == View.VISIBLE) {
            mDescriptionDialogView.hide();
        } else {
            finish();
        }
    }

    @OnClick(R.id.subject_entrance)
    public void goSubject(View view) {
        startActivity(new Intent(this, SubjectActivity.class));
    }

    /**
     * The overlay only receives clicks after a failed load has made it clickable.
     */
    @OnClick(R.id.ll_loading)
    public void clickRefresh(View view) {
        loadVideoDetail();
    }

    /**
     * Also called with a null view from onActivityResult, so the view argument is never read. It
     * fetches the episode list behind a loading dialog and then opens the play page.
     */
    @OnClick(R.id.iv_download)
    public void clickDownload(View view) {
        if (isLocked) {
            return;
        }

        MobclickAgent.onEvent(context, "video_download");
        if (StringUtil.isEmpty(mQyVideoView.videoId + "")) {
            ToastUtil.show(context, "视频id错误");
            return;
        }
        if (isVideoUnavailable()) {
            return;
        }

        showLoading("正在获取剧集信息");
        // The converter ties the request to this activity's lifecycle, so the request is disposed
        // when the matching lifecycle end is reached.
        AutoDisposeConverter<VPlayResult> provider = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
        ApiHelper.getEpisodes(this, mQyVideoView.videoId + "", provider, new EpisodesSubscriber());
    }

    private class EpisodesSubscriber extends BaseSubscriber {
        @Override
        public void onNext(Object result) {
            handleEpisodes((VPlayResult) result);
        }

        @Override
        public void onError(Throwable throwable) {
            dismissLoading();
            ToastUtil.show(context, "获取剧集信息失败");
        }

        /**
         * An empty or missing list counts as a failure. Without currentVideo, the type falls back
         * to "剧集" and the title and image to null.
         */
        public void handleEpisodes(VPlayResult result) {
            dismissLoading();
            List<EpisodeInfo> epoisodes = result.getMoves();
            if (epoisodes != null && epoisodes.size() > 0) {
                String img = currentVideo != null ? currentVideo.getPic() : null;
                String type = currentVideo != null ? currentVideo.getType() : "剧集";
                String title = currentVideo != null ? currentVideo.getTitle() : null;
                NavigationManager.openPlayPage(activity, mQyVideoView.videoId, result, type, title, img);
            } else {
                ToastUtil.show(context, "获取剧集信息失败");
            }
        }
    }

    @OnClick(R.id.tv_constact_online)
    public void clickFeedback(View view) {
        MobclickAgent.onEvent(this, "video_user_feedback");
        NavigationManager.openFeedback(this, AppConstants.FEEDBACK_PAGE);
    }

    @OnClick(R.id.back_container)
    public void goBack(View view) {
        finish();
    }

    @OnClick(R.id.video_detail_track_layout)
    public void clickLikeButton(View view) {
        if (UserManager.getInstance().isLogin()) {
            // Tracking applies only to trailer videos, so for any other video a logged-in tap does
            // nothing. The layout switches to the opposite look at once, and the callback given to
            // FavoriteManager sets back the look it had before the tap.
            if (currentVideo.isTrailer()) {
                if (FavoriteManager.getInstance().isFavorite(String.valueOf(currentVideo.getId()))) {
                    mVideoDetailTrackLayout.setSelected(true);
                    mVideoDetailTrackHint.setText("追剧");
                    FavoriteManager.getInstance().cancelTrack(this, currentVideo.getId() + "", () -> {
                        mVideoDetailTrackLayout.setSelected(false);
                        mVideoDetailTrackHint.setText("已追剧");
                    });
                } else {
                    mVideoDetailTrackLayout.setSelected(false);
                    mVideoDetailTrackHint.setText("已追剧");
                    FavoriteManager.getInstance().addTrack(this, currentVideo.getId() + "",
                            currentVideo.getTitle(), currentVideo.getvPic(), currentVideo.getIndex(), currentVideo.getMaximum(),
                            currentVideo.getClarity(), currentVideo.isPast(), 0f, () -> {
                                mVideoDetailTrackLayout.setSelected(true);
                                mVideoDetailTrackHint.setText("追剧");
                            });
                }
            }

        } else {
            MobclickAgent.onEvent(activity, "click_zj_btn_nulogin");
            ToastUtil.show("登录后即可加入追剧哦~");
            NavigationManager.gotoLogin(this);
        }
    }

    @OnClick(2131493904)
    public void onBtnDescriptionExpandClicked(View view) {
        // currentVideo is null before the first successful load, and the dialog receives it as it
        // is.
        mDescriptionDialogView.setVideoInfo(currentVideo);
        mDescriptionDialogView.show();
    }

    @OnClick(R.id.video_ju_ji_btn)
    public void showJujiPop(View view) {
        if (mEpisodeDialogView != null)
            mEpisodeDialogView.show();
    }


    /**
     * When the player is prepared, playback is set to start automatically and rotation-following
     * is enabled, except on devices whose model name contains "AL00"; an empty model name also
     * enables it. Nothing happens if the activity is finishing or destroyed.
     */
    private class PlayerCallback extends VideoPlayCallback {
        @Override
        public void onPrepared(String url, Object... objects) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (mQyVideoView != null) {
                mQyVideoView.setStartAfterPrepared(true);
                if (mQyVideoView.getOrientationUtils() != null) {
                    String deviceModel = DisplayUtil.getDeviceModel();
                    if (!StringUtil.isEmpty(deviceModel)) {
                        if (!deviceModel.contains("AL00")) {
                            mQyVideoView.getOrientationUtils().setEnable(true);
                        }
                    } else {
                        mQyVideoView.getOrientationUtils().setEnable(true);
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh agent view for each call. A null host adds nothing and leaves the holder as
     * it was.
     */
    private void showAdvertisement(AZJAdvertisementHost ad, int type) {
        if (ad != null) {
            AZJFeedAdvertisementAgentView agentView = new AZJFeedAdvertisementAgentView(this);
            addAdView(ad, type, agentView);
        }
    }

    /**
     * Slot type 1 goes to the top holder, 3 to the middle and 4 to the bottom. Each holder is
     * cleared first so it keeps a single ad view, and any other type adds no view but still loads.
     * The ad point code is the type after "des.", so type 3 gives "des.3".
     */
    private void addAdView(AZJAdvertisementHost ad, int type, AZJFeedAdvertisementAgentView agentView) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (ad != null) {
            switch (type) {
                case 1:
                    if (advertisementHolderT.getChildCount() > 0) {
                        advertisementHolderT.removeAllViews();
                    }
                    advertisementHolderT.addView(agentView, lp);
                    advertisementHolderT.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    if (advertisementHolderM.getChildCount() > 0) {
                        advertisementHolderM.removeAllViews();
                    }
                    advertisementHolderM.addView(agentView, lp);
                    advertisementHolderM.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    if (advertisementHolderB.getChildCount() > 0) {
                        advertisementHolderB.removeAllViews();
                    }
                    advertisementHolderB.addView(agentView, lp);
                    advertisementHolderB.setVisibility(View.VISIBLE);
                    break;
            }

            String adPointCode = String.format("des.%s", type);
            agentView.load(ad, adPointCode);
        }
    }

    private void loadAdConfig() {
        // No ads are shown while the stored examine flag is true; loadRecommendApps checks the
        // same flag.
        boolean checkOn = PrefsHelper.getBoolean("SP_KEY_IS_EXAMINE", false);

        if (checkOn) {
            return;
        }
        AZJAdvertisementConfig config = AdConfigManager.getInstance().getConfig();
        if (config == null) {
            return;
        }

        // Only the top and middle slots are requested here.
        showAdvertisement(config.getAZJAdvertisementHostVideoPage1(), 1);
        showAdvertisement(config.getAZJAdvertisementHostVideoPage2(), 3);
    }

    /**
     * With one entry, the first view is filled in one style and the second is hidden. With two or
     * more entries, the views show the entries at positions 1 and 2, so the list needs at least
     * three items and the entry at position 0 is not shown. Each click records an event, reports
     * the click and starts the download with slot number 1 or 2.
     */
    private void showRecommendApps(List<RecommendAppsInfo> appsInfos) {
        if (appsInfos == null || appsInfos.size() < 1) {
            return;
        }
        mAdAppLayout.setVisibility(View.VISIBLE);
        //如果只有一个广告，则只实例化mAdAppView1
        if (appsInfos.size() < 2) {
            mAdAppView2.setVisibility(View.GONE);
            RecommendAppsInfo ad = appsInfos.get(0);
            if (ad == null) {
                return;
            }
            mAdAppView1.setStyle(741)
                    .setIconUrl(ad.getIconUrl())
                    .setName(ad.getName())
                    .setDownloadNum(ad.getDownloadNum())
                    .setType(ad.getType())
                    .setTitle(ad.getTitle())
                    .setBtnName(ad.getBtnName())
                    .setOnClickListener(v -> {
                        MobclickAgent.onEvent(context, "app_ad_on_click");
                        mAdAppView1.reportClick();
                        AppDownloadManager.getInstance().download(this, String.valueOf(appsInfos.get(0).getId()), 1);
                    });
        } else {//多于一个广告，上下两个都需实例化
            if (appsInfos.size() < 3) {
                return;
            }
            final RecommendAppsInfo ad1 = appsInfos.get(1);
            final RecommendAppsInfo ad2 = appsInfos.get(2);
            if (ad1 == null || ad2 == null) {
                return;
            }

            mAdAppView1.setStyle(512)
                    .setIconUrl(ad1.getIconUrl())
                    .setName(ad1.getName())
                    .setDownloadNum(ad1.getDownloadNum())
                    .setBtnName(ad1.getBtnName())
                    .setType(ad1.getType())
                    .setOnClickListener(v -> {
                        MobclickAgent.onEvent(context, "app_ad_on_click");
                        mAdAppView1.reportClick();
                        AppDownloadManager.getInstance().download(this, String.valueOf(ad1.getId()), 1);
                    });

            mAdAppView2.setStyle(512)
                    .setIconUrl(ad2.getIconUrl())
                    .setName(ad2.getName())
                    .setDownloadNum(ad2.getDownloadNum())
                    .setBtnName(ad2.getBtnName())
                    .setType(ad2.getType())
                    .setOnClickListener(v -> {
                        MobclickAgent.onEvent(context, "app_ad_on_click");
                        mAdAppView2.reportClick();
                        AppDownloadManager.getInstance().download(this, String.valueOf(ad2.getId()), 2);
                    });
        }
    }

    /**
     * Every grid uses a vertical GridLayoutManager with nested scrolling off, and the adapters
     * come from the lazy getters. The recommend and public grids have two columns and the sync
     * grid has three.
     */
    private void setupRecyclerViews(VideoDesResult videoDesResult) {
        List<VideoInfo> recommendVideos = videoDesResult.getRecommendVideos();
        List<VideoInfo> syncVideos = videoDesResult.getSyncVideos();
        List<VideoInfo> publicVideos = videoDesResult.getPublicVideos();
        mRecyclerView01.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager01 = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        mRecyclerView01.setAdapter(getRecommendAdapter());
        mRecyclerView01.setLayoutManager(gridLayoutManager01);
        mRecyclerView01.setHasFixedSize(true);
        mRecyclerView01.addItemDecoration(new SimpleGridLayoutItemDecorationV(this));
        getRecommendAdapter().setHolderSet(recommendVideos);

        mRecyclerView02.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager02 = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView02.setAdapter(getSyncAdapter());
        mRecyclerView02.setLayoutManager(gridLayoutManager02);
        mRecyclerView02.setHasFixedSize(true);
        mRecyclerView02.addItemDecoration(new SimpleGridLayoutItemDecorationV(this));
        getSyncAdapter().setHolderSet(syncVideos);

        mRecyclerView03.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager03 = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        mRecyclerView03.setAdapter(getPublicAdapter());
        mRecyclerView03.setLayoutManager(gridLayoutManager03);
        mRecyclerView03.setHasFixedSize(true);
        mRecyclerView03.addItemDecoration(new SimpleGridLayoutItemDecorationV(this));
        getPublicAdapter().setHolderSet(publicVideos);
    }

    /**
     * Nothing is shown while the examine flag is on or the list is empty.
     */
    private void loadRecommendApps(VideoDesResult videoDesResult) {
        boolean checkOn = PrefsHelper.getBoolean("SP_KEY_IS_EXAMINE", false);
        if (checkOn) {
            return;
        }
        List<RecommendAppsInfo> appsInfos = videoDesResult.getRecommendApps();

        if (appsInfos != null && appsInfos.size() > 0) {
            showRecommendApps(appsInfos);
        }
    }


    /**
     * Fills the text views from currentVideo, sets the tracking button, and moves the episode
     * strip to the current episode. For the tracking button, selected with "追剧" is the untracked
     * look and unselected with "已追剧" is the tracked one, the same pairing clickLikeButton uses.
     */
    private void showVideoInfo() {
        if (currentVideo != null) {
            mTvVideoTitle.setText(currentVideo.getTitle());
            mTvVideoClarity.setText(currentVideo.getClarity());
            mTvVideoGrade.setText(currentVideo.getGrade());
            if (!TextUtils.isEmpty(currentVideo.getNextRefreshTime())) {
                mTvNextRefreshTime.setText(currentVideo.getNextRefreshTime());
            }
            mTvVideoCountry.setText(currentVideo.getCountry());
            mTvVideoType.setText(currentVideo.getType());
            mTvVideoDes.setText(currentVideo.getDescription().trim());

            if (currentVideo.isTrailer()) {

                mVideoDetailTrackLayout.setVisibility(View.VISIBLE);
                if (FavoriteManager.getInstance().isFavorite(String.valueOf(currentVideo.getId()))) {
                    mVideoDetailTrackLayout.setSelected(false);
                    mVideoDetailTrackHint.setText("已追剧");
                } else {
                    mVideoDetailTrackLayout.setSelected(true);
                    mVideoDetailTrackHint.setText("追剧");
                }
            } else {
                mVideoDetailTrackLayout.setVisibility(View.GONE);
            }
        }

        // A stored, non-zero episode number replaces the current episode and scrolls the strip to
        // three positions before it. A saved "7" scrolls to position 4, while "1" to "3" scroll to
        // 0. The stored value must be numeric text. Without a record, the strip scrolls to the
        // position found in setupEpisodeList.
        if (localVideo != null && !TextUtils.isEmpty(localVideo.getIndex()) && !"0".equals(localVideo.getIndex())) {
            int index = Integer.valueOf(localVideo.getIndex());
            mQyVideoView.currentEpisode = index;
            if (index > 3) {
                mRvEpisode.scrollToPosition(index - 3);
            } else {
                mRvEpisode.scrollToPosition(0);
            }
        } else {
            mRvEpisode.scrollToPosition(currentEpisodeIndex);
        }
    }

    /**
     * Releases the ad view in each holder, found at child 0 because addAdView keeps at most one. A
     * holder whose child is some other view is skipped.
     */
    public void releaseAdvertisements() {
        if (advertisementHolderT != null && advertisementHolderT.getChildCount() > 0) {
            View childView = advertisementHolderT.getChildAt(0);
            if (childView instanceof AZJFeedAdvertisementAgentView) {
                ((AZJFeedAdvertisementAgentView) childView).release();
            }
        }
        if (advertisementHolderM != null && advertisementHolderM.getChildCount() > 0) {
            View childView = advertisementHolderM.getChildAt(0);
            if (childView instanceof AZJFeedAdvertisementAgentView) {
                ((AZJFeedAdvertisementAgentView) childView).release();
            }
        }
        if (advertisementHolderB != null && advertisementHolderB.getChildCount() > 0) {
            View childView = advertisementHolderB.getChildAt(0);
            if (childView instanceof AZJFeedAdvertisementAgentView) {
                ((AZJFeedAdvertisementAgentView) childView).release();
            }
        }
    }

    @Override
    public void finish() {
        // The player is released here rather than in onDestroy, so both onBackPressed and goBack
        // release it before the activity closes.
        mQyVideoView.release();
        super.finish();
    }

    /**
     * Public entry for changing the episode from outside. It updates the player field, the video's
     * index and the dialog, refreshes the strip so the highlight moves, and scrolls the strip
     * using the passed value directly as a position.
     */
    public void setCurrentEpisode(int index) {

        if (mQyVideoView != null)
            mQyVideoView.currentEpisode = index;

        if (currentVideo != null) {
            currentVideo.setIndex(index);
        }

        if (mEpisodeDialogView != null)
            mEpisodeDialogView.updateVideo(currentVideo);

        if (mRvEpisode != null) {
            if (mRvEpisode.getAdapter() != null)
                mRvEpisode.getAdapter().notifyDataSetChanged();
            mRvEpisode.scrollToPosition(index);
        }
    }

    public AZJVideoDetailRecommendAdapterH getRecommendAdapter() {
        if (recommendAdapter == null) {
            recommendAdapter = new AZJVideoDetailRecommendAdapterH();
        }
        return recommendAdapter;
    }

    public AZJVideoDetailRecommendAdapterV getSyncAdapter() {
        if (syncAdapter == null) {
            syncAdapter = new AZJVideoDetailRecommendAdapterV();
        }
        return syncAdapter;
    }

    public AZJVideoDetailRecommendAdapterH getPublicAdapter() {
        if (publicAdapter == null) {
            publicAdapter = new AZJVideoDetailRecommendAdapterH();
        }
        return publicAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dismisses any loading dialog left from clickDownload when the activity comes back to the
        // front.
        dismissLoading();
    }

    /**
     * Only a list with more than one episode gets the strip, and in that case the top ad's title
     * and more-text are hidden. A null list or a single episode leaves the strip area as laid out.
     */
    private void setupEpisodeList(List<EpisodeInfo> episodeList) {
        this.episodeInfos = episodeList;
        if (null != episodeList && episodeList.size() > 1) {
            mLlJujiContent.setVisibility(View.VISIBLE);
            tv_top_ad_title.setVisibility(View.GONE);
            tv_ad_more_text_top.setVisibility(View.GONE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            mRvEpisode.setHasFixedSize(true);
            mRvEpisode.setLayoutManager(layoutManager);
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setAutoMeasureEnabled(true);

            episodeAdapter = new FilterAdapter(episodeList);
            int length = episodeList.size();
            // Finds the list position whose episode number equals the current episode, and the
            // last match wins. Numbers 1 to 20 with current episode 5 give position 4. With no
            // match, the field keeps its earlier value.
            for (int i = 0; i < length; i++)
                if (episodeList.get(i) != null && episodeList.get(i).getIndex() == mQyVideoView.currentEpisode) {
                    currentEpisodeIndex = i;
                }
            // The decoration is added only once, even if the list is set up again.
            if (mRvEpisode.getItemDecorationCount() <= 0) {
                mRvEpisode.addItemDecoration(new SimpleLinearLayoutItemDecorationH(this));
            }
            mRvEpisode.setNestedScrollingEnabled(false);
            mRvEpisode.setAdapter(episodeAdapter);
        }
    }

    /**
     * Adapter for the horizontal episode strip. Holders read the player's current episode when
     * bound, so notifyDataSetChanged is how a new selection gets highlighted.
     */
    public class FilterAdapter extends RecyclerView.Adapter<TextViewHolder> {

        List<EpisodeInfo> episodes;

        public FilterAdapter(List<EpisodeInfo> episodeList) {
            episodes = episodeList;
        }

        public TextViewHolder createHolder(ViewGroup parent, int viewType) {
            return new TextViewHolder(layoutInflater.inflate(R.layout.item_juji, parent, false));
        }

        /**
         * A null entry is not bound, so its holder keeps whatever it showed before.
         */
        public void bindHolder(TextViewHolder holder, int position) {
            EpisodeInfo info = episodes.get(position);
            if (null != info) {
                holder.bind(info);
            }
        }

        @Override
        public TextViewHolder onCreateViewHolder(ViewGroup group, int type) {
            return createHolder(group, type);
        }

        @Override
        public void onBindViewHolder(TextViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return episodes.size();
        }
    }

    /**
     * Episode button. ButterKnife binds its fields and its click through the matching ViewBinding
     * class.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_choose_btn)
        View rlChoose;
        @BindView(R.id.tv_index)
        TextView tvIndex;
        private EpisodeInfo episode;

        public TextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Requires a network connection. It then makes the tapped episode current, refreshes the
         * strip and plays without refresh. If the holder has no episode yet, the current episode
         * is simply played again.
         */
        @OnClick(R.id.rl_choose_btn)
        public void onItemClicked(View view) {
            if (NetworkUtil.isConnected(VideoDesActivity.this.getBaseContext())) {
                if (episode != null) {
                    mQyVideoView.currentEpisode = episode.getIndex();
                    if (episodeAdapter != null) {
                        episodeAdapter.notifyDataSetChanged();
                    }
                }
                playVideo(false);
            } else {
                ToastUtil.show(VideoDesActivity.this.getBaseContext(), "网络未连接，请检查网络");
            }

        }

        /**
         * Reads currentVideo's type, so binding requires a loaded video. Items of type "综艺" show
         * their title instead of their number, and the button is selected when its episode is the
         * current one.
         */
        public void bind(EpisodeInfo episode) {
            if (episode == null) {
                return;
            }
            this.episode = episode;
            if (!"综艺".equals(currentVideo.getType())) {
                tvIndex.setText(String.valueOf(episode.getIndex()));
            } else {
                tvIndex.setText(episode.getTitle());
            }
            rlChoose.setSelected(mQyVideoView.currentEpisode == episode.getIndex());
        }
    }

    /**
     * Dialog counterpart of TextViewHolder.onItemClicked. It also stores the index on currentVideo
     * and skips the network check, and it plays the current episode even when the pick is null.
     */
    private class EpisodeItemClickListener implements AZJVideoEpisodeDialogView.OnItemClickListener {
        @Override
        public void onEpisodeSelected(EpisodeInfo episodeInfo) {
            if (episodeInfo != null) {
                mQyVideoView.currentEpisode = episodeInfo.getIndex();
                currentVideo.setIndex(episodeInfo.getIndex());
                if (episodeAdapter != null) {
                    episodeAdapter.notifyDataSetChanged();
                }
            }
            playVideo(false);
        }
    }
}
