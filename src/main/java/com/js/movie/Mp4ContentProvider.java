/*
 * Binds MP4 rows (view type 3) as inline video players in the home page list. bindItem sizes the
 * cover frame to a 16:9 box, shows the item's count label and registers a child click. bindVideo
 * then loads the cover into the player's thumbnail and configures the player through a new
 * GSYVideoOptionBuilder for a lazily set-up, looping, cached stream. Visibility changes reported
 * through ListItem go to an optional ActiveListener.
 */
package com.js.movie;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.coder.mario.android.utils.DimensionUtil;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.yf.soybean.R;
import com.yf.soybean.bean.SoybeanContentInfoPlus;
import com.yf.soybean.visibility.items.ListItem;
import com.yf.soybean.widget.gsyvideo.HomePageEmptyControlVideo;

import java.io.File;

public class Mp4ContentProvider extends BaseItemProvider<SoybeanContentInfoPlus, BaseViewHolder> implements ListItem {

    public interface ActiveListener {
        void onActive(View view, int i);

        void onInactive(View view, int i);
    }

    private String baseUrl;
    private String thumbBaseUrl;
    private ActiveListener listener;
    /**
     * This is the same tag as VideoItemProvider's, so players from both providers are tagged
     * alike; the tag and the adapter position together identify a row's player.
     */
    public static final String TAG = VideoItemProvider.TAG;
    /**
     * Replaced on every bindVideo call, so it only holds the builder from the latest bind.
     */
    private GSYVideoOptionBuilder videoOptionBuilder;

    @Override
    public void convert(BaseViewHolder helper, SoybeanContentInfoPlus data, int position) {
        bindItem(helper, data, position);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getThumbBaseUrl() {
        return thumbBaseUrl;
    }

    public void setThumbBaseUrl(String thumbBaseUrl) {
        this.thumbBaseUrl = thumbBaseUrl;
    }

    public void setActiveListener(ActiveListener l) {
        listener = l;
    }

    @Override
    public int layout() {
        return R.layout.soybean_item_home_page_content_mp4;
    }

    public void bindItem(BaseViewHolder helper,
                         SoybeanContentInfoPlus data, int position) {

        FrameLayout frameLayout = helper.getView(R.id.item_cover_layout);
        LinearLayout.LayoutParams adLayoutParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
        int itemSpace = DimensionUtil.dp2valueInt(mContext, 20);
        // Same sizing as the other cover rows: a 1080 pixel screen with 60 pixels of spacing gives
        // a 1020 by 573 frame.
        int itemWidth = DimensionUtil.getWidthPixels(mContext) - itemSpace;
        adLayoutParams.width = itemWidth;
        adLayoutParams.height = (int) (itemWidth * 9f / 16);
        frameLayout.setLayoutParams(adLayoutParams);

        // The count label reuses the gif count with a fixed suffix and is shown in the duration
        // view.
        String gifNumTxt = String.format("%s%s", data.getGifNum(), "图");
        helper.setText(R.id.item_video_duration, gifNumTxt);
        helper.addOnClickListener(R.id.item_cover_layout);
        data.getTopicTag();

        bindVideo(helper, data, position);

    }

    private void bindVideo(BaseViewHolder helper, SoybeanContentInfoPlus plus, int position) {
        HomePageEmptyControlVideo mp4GsyVideo = helper.getView(R.id.home_pager_mp4_gsy_video);
        mp4GsyVideo.setVisibility(View.VISIBLE);
        videoOptionBuilder = new GSYVideoOptionBuilder();
        // Runs on every bind, before the new options are applied to the reused player view.
        mp4GsyVideo.initUIState();
        String mp4Name = plus.getGifCover();
        // An empty video name is replaced by a fixed string before the base URL is prefixed.
        if (TextUtils.isEmpty(mp4Name)) {
            mp4Name = "http://www.baidu.com";
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.qy_drawable_radius_cover_default)
                .error(R.drawable.qy_drawable_radius_cover_default);
        String coverUrlName = plus.getCover();
        // The cover and video URLs are both baseUrl followed by a name from the item, so
        // setBaseUrl must be called first.
        String coverUrl = String.format("%s%s", getBaseUrl(), coverUrlName);
        Glide.with(mContext)
                .load(coverUrl)
                .apply(options)
                .into(mp4GsyVideo.mThumbImage);
        File cahcheFile = mContext.getCacheDir();
        // Video data is cached under mp4_cache in the app's cache directory and filled while it
        // plays.
        File cachePath = new File(cahcheFile, "mp4_cache");
        String mp4Url = String.format("%s%s", getBaseUrl(), mp4Name);
        // Lazy setup defers preparing the player until playback starts, and the play position ties
        // this player to its adapter row.
        videoOptionBuilder.setIsTouchWiget(false)
                .setDismissControlTime(0)
                .setShowPauseCover(true)
                .setUrl(mp4Url)
                .setThumbPlay(false)
                .setSetUpLazy(true)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setLooping(true)
                .setCachePath(cachePath)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(false)
                .setNeedLockFull(true)
                .setPlayPosition(position)
                .build(mp4GsyVideo);


    }

    @Override
    public void setActive(View newActiveView, int newActiveViewPosition) {
        if (listener != null) {
            listener.onActive(newActiveView, newActiveViewPosition);
        }
    }

    @Override
    public void deactivate(View currentView, int position) {
        if (listener != null) {
            listener.onInactive(currentView, position);
        }

    }

    @Override
    public int viewType() {
        return 3;
    }

}
