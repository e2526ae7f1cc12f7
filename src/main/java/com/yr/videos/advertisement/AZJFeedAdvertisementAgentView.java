/*
 * Shows one feed ad inside an inflated layout by trying the configured ad sources in list order
 * until one yields an ad. load records the slot tag and starts the chain at index 0. A GDT or TT
 * source is requested asynchronously, and its callback either puts the ad into the container or
 * re-enters the chain with the next index. A source of any other type is skipped at once, and the
 * container's children and tag hold what is on screen until release clears them.
 */
package com.yr.videos.advertisement;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.yr.videos.AppContext;
import com.yr.azj.R;
import com.yr.azj.base.BaseFeedAdInteractionListener;
import com.yr.azj.base.BaseNativeExpressAdvertisementListener;
import com.yr.videos.bean.advertisement.AZJAdvertisementHost;
import com.yr.videos.bean.advertisement.AZJAdvertisementInfo;

import java.util.List;

/**
 * 馈赠广告填充广告控件
 */
public class AZJFeedAdvertisementAgentView extends FrameLayout {


    /**
     * ButterKnife.bind in init fills these fields, so they are null until a constructor has
     * finished.
     */
    @BindView(R.id.azj_advertisement_container)
    protected FrameLayout   mFrameLayoutContainer;
    @BindView(R.id.azj_advertisement_album)
    protected ImageView     mImageViewAlbum;

    /** Slot tag of the last load. */
    private String mTag;

    public AZJFeedAdvertisementAgentView(@NonNull Context context) {
        super(context);
        init();
    }

    public AZJFeedAdvertisementAgentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AZJFeedAdvertisementAgentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /*************************************
     * Method
     *************************************/

    private void init() {
        // attachToRoot true adds the layout under this FrameLayout, and binding must come after it
        // because the bound ids live in that layout.
        LayoutInflater.from(getContext()).inflate(R.layout.azj_advertisement_feed, this, true);
        ButterKnife.bind(this);
    }


    /**  请求广告 ; the tag names the slot (e.g. "des.3"): a view already loaded for it keeps its ad **/
    public void load(AZJAdvertisementHost advertisements, String tag) {
        // Only the same non-null tag returns early. For example, load(h, "des.3") twice requests
        // once, while a null tag requests every time.
        if (tag != null && tag.equals(mTag)) {
            return;
        }
        // The tag is recorded before any result arrives, so a chain that fails for this tag is not
        // started again by a later load with the same tag.
        mTag = tag;
        requestVideoInsertAdvertisement(advertisements);
    }

    /** The home list's name for load. **/
    public void bindAdvertisement(AZJAdvertisementHost host, String tag) {
        // Same behaviour as load, with the same tag rule.
        load(host, tag);
    }

    /**
     * 请求插播广告
     */
    private void requestVideoInsertAdvertisement(AZJAdvertisementHost host) {
        // A null host or an empty source list requests nothing and leaves the current container
        // content in place.
        if(host == null || host.getSource() == null || host.getSource().size() <= 0) {
            return;
        }
        // The count is at least 1: a host count of 0 or -2 asks for 1 ad, and 3 asks for 3.
        requestVideoInsertAdvertisement(host.getSource(), 0, Math.max(1, host.getCountInt()));
    }

    /**
     * 请求插播广告
     *  <p> 如果请求失败:接着请求下一条广告
     * @param advertisements  广告信息
     * @param index           当前加载的索引位置
     */
    private void requestVideoInsertAdvertisement(List<AZJAdvertisementInfo> advertisements, int index, int advertisementCount) {

        //已经没有广告了,不再继续请求广告信息了
        if(advertisements == null || index >= advertisements.size()) {
            // When the list is exhausted the chain just stops, and whatever the container held
            // stays shown.
            return;
        }

        AZJAdvertisementInfo advertisementInfo = advertisements.get(index);

        //空值检测:接着请求下一条广告
        if(advertisementInfo == null) {
            // Null entries cost no request, and the chain moves straight to the next index.
            requestVideoInsertAdvertisement(advertisements, index + 1, advertisementCount);
            return;
        }

        int    type           = advertisementInfo.getTypeInt();
        String appKey         = advertisementInfo.getAppKey();
        String advertisementId = advertisementInfo.getAdvertisementId();

        // Type codes come from AZJAdvertisementFiled, and ADSize(-1, -1) uses the
        // AD_SIZE_MATCH_PARENT value for both dimensions.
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
            // The app id is set on the shared factory before each TT request because every source
            // carries its own appKey.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(advertisementId)
                    .setImageAcceptedSize(1280, 720)
                    .setSupportDeepLink(true)
                    //请求获取的广告数上线
                    .setAdCount(advertisementCount)
                    .build();
            TTAdvertisementCallback callback = new TTAdvertisementCallback(advertisements, index, advertisementCount);
            // The result arrives in TTAdvertisementCallback, which re-enters the chain on any
            // failure.
            TTAdManagerFactory.getInstance(getContext()).createAdNative(getContext()).loadFeedAd(adSlot, callback);
        }else {
            // Any type other than GDT or TT, AD_TYPE_BD included, is skipped without a request.
            requestVideoInsertAdvertisement(advertisements, index + 1, advertisementCount);
        }
    }

    /** Drops the ad shown, when the page goes. **/
    public void release() {
        // The tag cleared here is the TT ad saved by the callback. mTag is left as it is, so load
        // with the last tag still returns early.
        mFrameLayoutContainer.removeAllViews();
        mFrameLayoutContainer.setTag(null);
    }



    /**
     * 广点通广告监听回调
     */
    private class GDTAdvertisementCallback extends BaseNativeExpressAdvertisementListener {

        /**
         * Each request gets its own callback holding the list and the position it came from, and
         * every failure path pre-increments mIndex so the chain resumes at index + 1.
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
                // An empty result counts as a failure of this source.
                requestVideoInsertAdvertisement(mSource, ++ mIndex, mCount);
                return;
            }
            NativeExpressADView view = null;
            int position = 0;
            // Picks the first non-null view. For example, [null, v] checks position 0, loops once
            // and takes v, while [null] ends the loop with view still null.
            do {
                view =  list.get(position);
                position ++;
            } while (view == null && list.size() > position);

            if(view == null) {
                requestVideoInsertAdvertisement(mSource, ++ mIndex, mCount);
                return;
            }

            // The new view replaces any earlier ad, and a render failure is only reported while
            // the view stays added.
            mFrameLayoutContainer.removeAllViews();
            mFrameLayoutContainer.addView(view);
            try {
                view.render();
            }catch (Exception e) {
                //渲染失败时上报异常
                ErrorReporter.report(e);
            }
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
            // The error code and message are ignored, and the chain continues with the next
            // source.
            requestVideoInsertAdvertisement(mSource, ++ mIndex, mCount);
        }


        @Override
        public void onFeedAdLoad(List<TTFeedAd> feedAds) {
            if(feedAds == null || feedAds.size() <= 0) {
                requestVideoInsertAdvertisement(mSource, ++ mIndex, mCount);
                return;
            }

            // Same first-non-null scan as the GDT callback.
            TTFeedAd feedAd = null;
            int position = 0;
            do {
                feedAd =  feedAds.get(position);
                position ++;
            } while (feedAd == null && feedAds.size() > position);

            if(feedAd == null) {
                requestVideoInsertAdvertisement(mSource, ++ mIndex, mCount);
                return;
            }

            List<TTImage> imagesList = feedAd.getImageList();
            // The view shows only an image, so an ad without images counts as a failure.
            if(imagesList == null || imagesList.isEmpty()) {
                requestVideoInsertAdvertisement(mSource, ++ mIndex, mCount);
                return;
            }
            // Shows the first image of the feed ad.
            Glide.with(AppContext.getInstance()).load(imagesList.get(0).getImageUrl()).into(mImageViewAlbum);
            //保存当前显示的广告数据
            mFrameLayoutContainer.setTag(feedAd);
            // The ad is saved on the container before the container and image are handed to it for
            // interaction handling.
            feedAd.registerViewForInteraction(mFrameLayoutContainer, mImageViewAlbum, new BaseFeedAdInteractionListener());
        }
    }


}
