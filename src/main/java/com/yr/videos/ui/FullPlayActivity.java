/*
 * A fullscreen player screen. It reads an episode index and an id from the intent's "bundle"
 * extra, configures the bound QyVideoView and starts that episode. It also lets the user add or
 * remove the title as a favorite. Favorite changes are sent to the server through ApiHelper, and
 * only when the server succeeds do the subscribers update the local HVideoHelp store and show a
 * toast; a failure shows a failure toast. The video view and ConfigurationChangedManager observe
 * the activity's lifecycle, and the player is released in finish.
 */
package com.yr.videos.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.BindView;

import com.coder.mario.android.lib.utils.ParseUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.yf.soybean.manager.ConfigurationChangedManager;
import com.yr.videos.ApiHelper;
import com.yr.videos.BaseSubscriber;
import com.yr.videos.R;
import com.yr.videos.bean.CollectInfo;
import com.yr.videos.bean.MovieResult;
import com.yr.videos.bean.SampleResult;
import com.yr.videos.bean.SubVBean;
import com.yr.videos.db.help.HVideoHelp;
import com.yr.videos.manager.DataManager;
import com.yr.videos.media.QyVideoView;
import com.yr.videos.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FullPlayActivity extends BaseActivity {

    /**
     * Set by FullPlayActivity_ViewBinding; setupVideoView does nothing while it is null.
     */
    @BindView(R.id.vv_full_player)
    protected QyVideoView mVideoView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        setupVideoView();
        // Both values arrive as strings; the index is converted with 0 as the fallback passed to
        // parse2Int, so an "index" of "3" plays episode 3.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        String episode = bundle.getString("index", null);
        String cid= bundle.getString("id",null);
        int episodeIndex = ParseUtil.parse2Int(episode, 0);
        mVideoView.playEpisode(cid,episodeIndex,true,true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full;
    }

    private void setupVideoView() {
        if (mVideoView == null) {
            return;
        }

        mVideoView.checkVolume(this);

        mVideoView.setVideoFromType(723);
        mVideoView.setIfCurrentIsFullscreen(false);

        mVideoView.setupWithActivity(this, false);
        // Disables the view's orientation utility for this screen.
        mVideoView.getOrientationUtils().setEnable(false);

        // Registering these observers lets the video view and ConfigurationChangedManager receive
        // this activity's lifecycle events.
        getLifecycle().addObserver(mVideoView);
        // Configuration 生命周期
        getLifecycle().addObserver(ConfigurationChangedManager.getInstance());

        mVideoView.setVideoAllCallBack(new VideoAllCallBackListener(this));
        mVideoView.setQyVideoListener(new FullPlayQyVideoListener(this));
    }

    @Override
    protected  void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so that share flows started from this screen
        // receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Chooses add or remove from the local HVideoHelp store, not from the server: an id already
     * stored locally sends a removal, and any other id sends an add. The id string is parsed with
     * Integer.valueOf, so a non-numeric id throws NumberFormatException.
     */
    public void toggleFavorite(MovieResult.MsgInfo info) {
        MobclickAgent.onEvent(this, "video_menu_full_btn");
        if (HVideoHelp.HELP.isExist(info.getId())) {
            List<Integer> fids = new ArrayList<>();
            fids.add(Integer.valueOf(info.getId()));
            ApiHelper.removeFavorites(fids, autoDispose(), new FavoriteRemoveSubscriber());
        } else {
            // The collect report is sent before the add request and does not depend on whether the
            // add later succeeds.
            DataManager.getInstance().reportCollect(Integer.valueOf(info.getId()), info.getQkid(), info.getTitle(), DataManager.getVideoType(info.getType()));
            // The SubVBean is built now and handed to the subscriber, so the local store is
            // written only after the server confirms.
            SubVBean bean= SubVBean.parse(info);

            ApiHelper.addFavorite(CollectInfo.parse(info), autoDispose(), new FavoriteAddSubscriber(bean));
        }
    }



    /**
     * Subscriber for the add request; it holds the bean to save locally once the add succeeds.
     */
    private class FavoriteAddSubscriber extends BaseSubscriber {
        private SubVBean bean;
        public FavoriteAddSubscriber(SubVBean bean){
this.bean=bean;
        }
        public void handleAdded(SampleResult result) {
       HVideoHelp.HELP.addSjVidoe(bean);
            ToastUtil.showToast("已加入收藏");
        }

        @Override
        public void onNext(Object o) {
            // The result is cast to SampleResult, so any other emitted type raises
            // ClassCastException.
            SampleResult rs = (SampleResult) o;
            handleAdded(rs);
        }

        @Override
        public void onError(Throwable e) {
            ToastUtil.showToast("加入收藏失败");
        }

    }


    private class FavoriteRemoveSubscriber extends BaseSubscriber {
        public void handleRemoved(SampleResult result) {
            // The local entry to delete is keyed by the intent's "id" extra, not by the info
            // passed to toggleFavorite.
            Bundle bundle = getIntent().getBundleExtra("bundle");
            String  cid= bundle.getString("id");
            HVideoHelp.HELP.deleteSjVidoe(String.valueOf(cid));
            ToastUtil.showToast("已删除收藏");
        }

        @Override
        public void onNext(Object o) {
            SampleResult rs = (SampleResult) o;
            handleRemoved(rs);
        }

        @Override
        public void onError(Throwable e) {
            ToastUtil.showToast("删除收藏失败");
        }

    }

    @Override
    public void finish() {
        // The player is released before the activity finishes.
        mVideoView.release();
        super.finish();
    }
}
