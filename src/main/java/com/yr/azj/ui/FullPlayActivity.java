/*
 * Plays a single video in a fullscreen window, with sharing and a collect or un-collect toggle.
 * initView sets up the player first, then reads a video id and start index from the intent's
 * "bundle" extra and starts playback. Player callbacks route the share and collect actions back
 * into this activity. collectVideo checks the local store and then asks the server to remove or
 * add the entry. The local store changes only when one of the two observer classes sees a
 * successful reply. finish saves the playback record before the activity closes.
 */
package com.yr.azj.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.BindView;

import com.coder.mario.android.lib.utils.ParseUtil;
import com.js.movie.VideoPlayCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.garrevik.manager.ConfigurationChangedManager;
import com.yr.azj.R;
import com.yr.videos.bean.CollectInfo;
import com.yr.videos.bean.MovieResult;
import com.yr.videos.bean.SampleResult;
import com.yr.videos.bean.SubVBean;
import com.yr.videos.db.help.HVideoHelp;
import com.yr.azj.manager.StatisticsManager;
import com.yr.azj.media.QyVideoView;
import com.yr.azj.retrofit.AZJAPIManager;
import com.yr.azj.rxjava.BaseObserver;
import com.yr.azj.util.ShareUtil;
import com.yr.azj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FullPlayActivity extends BaseActivity {

    /**
     * Filled in by the view binding before initView runs, and set to null by unbind().
     */
    @BindView(R.id.vv_full_player)
    protected QyVideoView mVideoView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requests a fullscreen window before the superclass's creation steps run.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

        // The player must be configured before handlePlayVideo is called below.
        initVideoPlayer();
        // The launching intent must carry a Bundle under "bundle"; getBundleExtra returns null
        // otherwise, and this call then throws.
        String index = getIntent().getBundleExtra("bundle").getString("index",null);
        String id = getIntent().getBundleExtra("bundle").getString("id",null);

        // Falls back to 0 when the "index" string is absent or unparsable; for example "3" yields
        // 3.
        int startIndex = ParseUtil.parse2Int(index,0);
        mVideoView.handlePlayVideo(id,startIndex, true, true);
    }

    //初始化VideoPlayer
    private void initVideoPlayer() {
        // Returns without any setup if the view failed to bind.
        if (mVideoView == null) {
            return;
        }
        mVideoView.checkVolume(this);
        mVideoView.setVideoFromType(723);
        mVideoView.setIfCurrentIsFullscreen(false);
        mVideoView.initPlayer(this, false);
        // Auto-rotation is switched off here and again in onPrepared, so the screen stays fixed
        // once the video loads.
        mVideoView.getOrientationUtils().setEnable(false);
        // Registering the player as a lifecycle observer lets it follow this activity's lifecycle
        // events.
        getLifecycle().addObserver(mVideoView);
        getLifecycle().addObserver(ConfigurationChangedManager.getInstance());
        mVideoView.setVideoAllCallBack(new VideoPlayCallback() {
            @Override
            public void onPrepared(String url, Object... videoView) {
                // Ignores preparation that finishes after the activity has started closing.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                if (mVideoView != null) {
                    mVideoView.getOrientationUtils().setEnable(false);
                }
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) { super.onEnterFullscreen(url, objects); }
            @Override
            public void onAutoComplete(String url, Object... objects) { super.onAutoComplete(url, objects); }
            @Override
            public void onClickStartError(String url, Object... objects) { super.onClickStartError(url, objects); }
            @Override
            public void onQuitFullscreen(String url, Object... objects) { super.onQuitFullscreen(url, objects); }
        });

        // Routes the player's share and collect buttons back into this activity.
        mVideoView.setQyVideoListener(new QyVideoView.QyVideoListener() {
            @Override
            public void onShare() {
                StatisticsManager.getInstance().uploadShare(2);
                ShareUtil.getInstance().share(FullPlayActivity.this, 23, new ShareUtil.VideoShareCallBack() {
                    @Override
                    public void onShareSuccess(String desc) {
                        ToastUtil.showToast(desc);
                        // The ad is closed only after a successful share, and only if the view is
                        // still bound.
                        if (mVideoView != null)
                            mVideoView.closeAd();
                    }

                    @Override
                    public void onShareFailure(String desc) {
                        ToastUtil.showToast(desc);
                    }
                });
            }

            @Override
            public void onCollection(MovieResult.MsgInfo msgInfo) {
                // A click with no movie info does nothing.
                if (msgInfo == null)
                    return;
                collectVideo(msgInfo);
            }

            @Override
            public Activity getActivity() {
                return FullPlayActivity.this;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Toggles collection. If the id exists locally, it asks the server to delete it; otherwise it
     * reports the collect and asks the server to insert it.
     */
    public void collectVideo(MovieResult.MsgInfo msgInfo) {
        MobclickAgent.onEvent(FullPlayActivity.this, "video_menu_full_btn"); //埋点
        if (HVideoHelp.HELP.isExist(msgInfo.getId())) {
            List<Integer> ids = new ArrayList<>();
            ids.add(Integer.valueOf(msgInfo.getId()));
            // bindLifecycle() ties the request to this activity's lifecycle; the local record is
            // removed only in DeleteCollectionObserver.onNext.
            AZJAPIManager.deleteUserCollection(ids, bindLifecycle(), new DeleteCollectionObserver());
        } else {
            //收藏上报
            StatisticsManager.getInstance().uploadCollect(Integer.valueOf(msgInfo.getId()), msgInfo.getQkid(), msgInfo.getTitle(), StatisticsManager.transformVideoType(msgInfo.getType()));
            // SubVBean is parsed now and passed to the observer, so the local insert uses the same
            // data sent in the request.
            SubVBean subV = SubVBean.parse(msgInfo);
            CollectInfo collectInfo = CollectInfo.parse(msgInfo);
            AZJAPIManager.insertUserCollection(collectInfo, bindLifecycle(), new InsertCollectionObserver(subV));
        }
    }

    @Override
    public void finish() {
        //退出全屏页面
        mVideoView.saveVideoRecord();
        super.finish();
    }

    /**
     * Carries the parsed SubVBean until the server's reply arrives.
     */
    private class InsertCollectionObserver extends BaseObserver<SampleResult> {
        private SubVBean mSubVBean;
        public InsertCollectionObserver(SubVBean subVBean) {
            this.mSubVBean = subVBean;
        }

        @Override
        public void onNext(SampleResult result) {
            // The local store is updated only after the server accepts the insert, so a failed
            // request leaves it unchanged.
            HVideoHelp.HELP.addSjVidoe(mSubVBean);
            ToastUtil.showToast("已加入收藏");
        }

        @Override
        public void onError(Throwable e) {
            ToastUtil.showToast("加入收藏失败");
        }
    }

    private class DeleteCollectionObserver extends BaseObserver<SampleResult> {
        @Override
        public void onNext(SampleResult result) {
            // Deletes the local entry by the intent's "id" extra, not by the msgInfo id that was
            // sent to the server.
            HVideoHelp.HELP.deleteSjVidoe(String.valueOf(getIntent().getBundleExtra("bundle").getString("id")));
            ToastUtil.showToast("已删除收藏");
        }

        @Override
        public void onError(Throwable e) {
            ToastUtil.showToast("删除收藏失败");
        }
    }
}
