/*
 * Prepares an interstitial ad for video playback in two phases. load walks the configured
 * video-insert sources in order and stores the first ad obtained instead of showing it. isLoaded
 * later puts the stored ad into its container. Completion is reported to the callback when an ad
 * is stored, when the configuration or sources are missing, or when the list runs out. The close
 * button hides and empties the parent and reports onInsertAdClose, and release drops the stored
 * ads and the callback.
 */
package com.yr.videos.advertisement;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.js.movie.ErrorReporter;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.yr.azj.R;
import com.yr.azj.base.BaseFeedAdInteractionListener;
import com.yr.azj.base.BaseNativeExpressAdvertisementListener;
import com.yr.videos.bean.advertisement.AZJAdvertisementConfig;
import com.yr.videos.bean.advertisement.AZJAdvertisementHost;
import com.yr.videos.bean.advertisement.AZJAdvertisementInfo;
import com.yr.azj.helper.AZJCacheHelper;

import java.util.List;

/**
 * 广告方式插屏视图
 */
public class AZJVideoInsertAdvertisementView extends FrameLayout {

    /**
     * GDT and TT ads use separate containers, and isLoaded shows exactly one of them.
     */
    @BindView(R.id.azj_advertisement_container_gdt)
    protected FrameLayout   mFrameLayoutContainerGDT;
    @BindView(R.id.azj_advertisement_container_tt)
    protected FrameLayout   mFrameLayoutContainerTT;
    /**
     * Receives the TT ad's first image and is registered with that ad for interaction.
     */
    @BindView(R.id.azj_advertisement_album_tt)
    protected ImageView     mImageViewAlbumTT;

    /**
     * Loaded ads are only stored here; nothing is displayed until isLoaded runs. GDT
     * takes precedence if both are set.
     */
    private NativeExpressADView mNativeExpressADView;
    /**
     * Set only for an ad with at least one image, which isLoaded relies on when it reads index 0.
     */
    private TTFeedAd            mTTFeedAd;

    /**
     * Set this before load, because load can report completion synchronously when nothing needs
     * requesting.
     */
    private Callback  mCallback;

    public AZJVideoInsertAdvertisementView(@NonNull Context context) {
        super(context);
        init();
    }

    public AZJVideoInsertAdvertisementView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AZJVideoInsertAdvertisementView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /*************************************
     * Method
     *************************************/


    private void init() {
        // Binding must follow inflation because the bound ids and the close button live in this
        // layout.
        LayoutInflater.from(getContext()).inflate(R.layout.azj_advertisement_video_insert, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Replaces any earlier callback, and null silences all notifications.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /** 关闭广告 **/
    @OnClick(R.id.azj_advertisement_close)
    public void onAdvertisementCloseClicked(View v) {
        // Emptying the parent also removes this view. The stored ads are kept, so a later isLoaded
        // can show them again.
        if(getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).setVisibility(GONE);
            ((ViewGroup) getParent()).removeAllViews();
        }
        // The callback runs only after the view has left its parent.
        if(mCallback != null) {
            mCallback.onInsertAdClose();
        }
    }

    /**
     * 显示广告: puts the loaded ad into its container; false when no ad has loaded
     */
    public boolean isLoaded(){
        if(mNativeExpressADView != null) {
            // A View with a parent cannot be added elsewhere, so the ad is first detached. On a
            // second isLoaded that parent is the GDT container itself.
            if(mNativeExpressADView.getParent() instanceof ViewGroup) {
                ((ViewGroup)mNativeExpressADView.getParent()).removeAllViews();
            }

            mFrameLayoutContainerGDT.setVisibility(VISIBLE);
            mFrameLayoutContainerTT.setVisibility(GONE);

            // Clears anything else the container held so that only this ad is shown.
            mFrameLayoutContainerGDT.removeAllViews();;
            mFrameLayoutContainerGDT.addView(mNativeExpressADView);
            try {
                // The ad is rendered on every isLoaded call, and a render failure is reported
                // while true is still returned.
                mNativeExpressADView.render();
            }catch (Exception e) {
                //渲染失败时上报异常
                ErrorReporter.report(e);
            }

            return true;
        }else if (mTTFeedAd != null) {
            mFrameLayoutContainerGDT.setVisibility(GONE);
            mFrameLayoutContainerTT.setVisibility(VISIBLE);
            List<TTImage> imagesList = mTTFeedAd.getImageList();
            // Glide.with(this) ties the image request to this view, and index 0 exists because the
            // TT callback refuses image-less ads.
            Glide.with(this).asBitmap().load(imagesList.get(0).getImageUrl()).into(mImageViewAlbumTT);

            // Registration repeats on each isLoaded call that shows the TT ad.
            mTTFeedAd.registerViewForInteraction(mFrameLayoutContainerTT, mImageViewAlbumTT, new BaseFeedAdInteractionListener());
            return true;
        }

        // Nothing is stored, so neither container is touched.
        return false;
    }

    /**
     * 请求广告 ; an ad already loaded is kept unless reload is true
     */
    public void load(boolean reload) {
        // Without reload, a stored ad is reused and completion is reported at once. With reload,
        // the old ads stay stored until a new one overwrites them, so a failed chain leaves them
        // showable.
        if(!reload && (mNativeExpressADView != null || mTTFeedAd != null)) {
            dispatchCompleted();
            return;
        }
        // Reads the cache on every load instead of going through AZJAdvertisementHelper's kept
        // copy.
        AZJAdvertisementConfig config = AZJCacheHelper.getInstance().getCache("azj.cache.group.config", "advertisement", AZJAdvertisementConfig.class);
        if(config == null) {
            dispatchCompleted();
            return;
        }
        // A missing video-insert host ends the request like an empty source list.
        AZJAdvertisementHost advertisements = config.getAZJAdvertisementHostVideoInsert();
        if(advertisements == null) {
            dispatchCompleted();
            return;
        }

        List<AZJAdvertisementInfo> advertisementInfoList = advertisements.getSource();
        if(advertisementInfoList == null || advertisementInfoList.size() <= 0) {
            dispatchCompleted();
            return;
        }

        // The count is at least 1, so a host count of 0 requests 1 ad.
        requestVideoInsertAdvertisement(advertisementInfoList, 0, Math.max(1, advertisements.getCountInt()));
    }

    /**
     * Same source chain as the feed view, except that success stores the ad and running out of
     * sources reports completion.
     */
    private void requestVideoInsertAdvertisement(List<AZJAdvertisementInfo> advertisements, int index, int advertisementCount) {

        //已经没有广告了,不再继续请求广告信息了
        if(advertisements == null || index >= advertisements.size()) {
            // When all sources fail, completion is still signalled with no ad stored;
            // isLoaded then returns false.
            dispatchCompleted();
            return;
        }

        AZJAdvertisementInfo advertisementInfo = advertisements.get(index);
        
        //空值检测:接着请求下一条广告
        if(advertisementInfo == null) {
            // Null entries are skipped without a request.
            requestVideoInsertAdvertisement(advertisements, index + 1, advertisementCount);
            return;
        }

        int    type           = advertisementInfo.getTypeInt();
        String appKey         = advertisementInfo.getAppKey();
        String advertisementId = advertisementInfo.getAdvertisementId();

        // GDT results arrive in GDTAdvertisementCallback, which stores the view.
        if(AZJAdvertisementFiled.AD_TYPE_GDT == type) {
            //创建广告回调监听器
            GDTAdvertisementCallback callback = new GDTAdvertisementCallback(advertisements, index, advertisementCount);
            //创建请求要填充的视图
            NativeExpressAD networkNative =  new NativeExpressAD(getContext(),new ADSize(-1, -1), appKey, advertisementId, callback);
            //发起广告请求
            networkNative.loadAD(advertisementCount);
        }else if (AZJAdvertisementFiled.AD_TYPE_TT == type) {
            //设置广告APPID
            TTAdManagerFactory.getInstance(getContext()).setAppId(appKey);
            // The app id is set on the shared factory before each TT request, since every source
            // carries its own appKey.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(advertisementId)
                    .setImageAcceptedSize(1280, 720)
                    .setSupportDeepLink(true)
                    //请求获取的广告数上线
                    .setAdCount(advertisementCount)
                    .build();
            TTAdvertisementCallback callback = new TTAdvertisementCallback(advertisements, index, advertisementCount);
            TTAdManagerFactory.getInstance(getContext()).createAdNative(getContext()).loadFeedAd(adSlot, callback);
        }
    }

    /**
     * Callers cannot tell success from failure here and must ask isLoaded.
     */
    private void dispatchCompleted() {
        if(mCallback != null) {
            mCallback.onAdvertisementLoadCompleted();
        }
    }
    /** 请求回调 **/
    public interface Callback {

        /**
         * The default body lets implementers override only onInsertAdClose.
         */
        default void onAdvertisementLoadCompleted() {}

        /** The user closed the ad. */
        void onInsertAdClose();
    }

    /** Drops the loaded ad and the callback, when the player goes. **/
    public void release() {
        // Only the GDT container is emptied here, while the TT container keeps its image and
        // registration.
        mNativeExpressADView = null;
        mTTFeedAd = null;
        mCallback = null;
        mFrameLayoutContainerGDT.removeAllViews();
    }

    /**
     * 广点通广告监听回调
     */
    private class GDTAdvertisementCallback extends BaseNativeExpressAdvertisementListener {

        /**
         * mIndex is pre-incremented on every failure so the chain resumes at the next source.
         */
        private List<AZJAdvertisementInfo> mSource;
        private int                        mIndex;
        private int                        mCount;

        public GDTAdvertisementCallback(List<AZJAdvertisementInfo> source, int index, int count) {
            mSource = source;
            mCount = count;
            mIndex = index;
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            if(list == null || list.size() <= 0) {
                requestVideoInsertAdvertisement(mSource, ++ mIndex, mCount);
                return;
            }
            NativeExpressADView view = null;
            int position = 0;
            do {
                // Takes the first non-null view. For example, [null, v] yields v, and [null]
                // yields null.
                view =  list.get(position);
                position ++;
            } while (view == null && list.size() > position);

            if(view == null) {
                requestVideoInsertAdvertisement(mSource, ++ mIndex, mCount);
                return;
            }

            // The ad is kept for isLoaded rather than rendered now.
            mNativeExpressADView = view;
            // Completion is reported only after the view is stored, so isLoaded inside the
            // callback sees it.
            dispatchCompleted();
        }

        @Override
        public void onNoAD(AdError error) {
            // A no-ad response from the provider moves on to the next configured source.
            requestVideoInsertAdvertisement(mSource, ++ mIndex, mCount);
        }
    }

    /**
     * 头条广告监听回调
     */
    private class TTAdvertisementCallback implements TTAdNative.FeedAdListener {

        private List<AZJAdvertisementInfo> mSource;
        private int                        mIndex;
        private int                        mCount;

        public TTAdvertisementCallback(List<AZJAdvertisementInfo> source, int index, int count) {
            mSource = source;
            mCount = count;
            mIndex = index;
        }

        @Override
        public void onError(int code, String message) {

            // The error details are ignored, and the next source is tried.
            requestVideoInsertAdvertisement(mSource, ++ mIndex, mCount);
        }


        @Override
        public void onFeedAdLoad(List<TTFeedAd> feedAds) {
            if(feedAds == null || feedAds.size() <= 0) {
                requestVideoInsertAdvertisement(mSource, ++ mIndex, mCount);
                return;
            }

            TTFeedAd feedAd = null;
            int position = 0;
            do {
                // Same first-non-null scan as the GDT callback.
                feedAd =  feedAds.get(position);
                position ++;
            } while (feedAd == null && feedAds.size() > position);

            if(feedAd == null) {
                requestVideoInsertAdvertisement(mSource, ++ mIndex, mCount);
                return;
            }

            // An ad without images counts as a failure, and the next source is tried.
            if(feedAd.getImageList() == null || feedAd.getImageList().isEmpty()) {
                requestVideoInsertAdvertisement(mSource, ++ mIndex, mCount);
                return;
            }
            // Kept for isLoaded, which shows image 0.
            mTTFeedAd = feedAd;
            // Completion follows the store, so isLoaded inside the callback finds the ad.
            dispatchCompleted();
        }
    }

}
