/*
 * Shows one advertisement while video playback is paused, trying the configured ad sources in list
 * order until one returns an ad. load reads the pause-ad host from the config cache once, keeps it
 * in mAdvertisementHost, and then starts at source 0. Each source's request is asynchronous: its
 * callback either shows the ad or calls the index-based request again with the next index. A type
 * 1 source puts a NativeExpressADView into mFrameLayoutContainerGDT, and a type 3 source loads the
 * first image of a TTFeedAd into mImageViewAlbumTT. Whenever nothing can be shown, or the close
 * view is tapped, the parent ViewGroup is hidden and emptied, which also detaches this view.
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

public class AZJVideoPauseAdvertisementView extends FrameLayout {

    /**
     * Null until load finds it in the cached config; after that, further load calls skip the cache
     * lookup and reuse it.
     */
    private AZJAdvertisementHost mAdvertisementHost;

    @BindView(R.id.azj_advertisement_container_gdt)
    protected FrameLayout mFrameLayoutContainerGDT;

    @BindView(R.id.azj_advertisement_container_tt)
    protected FrameLayout mFrameLayoutContainerTT;

    @BindView(R.id.azj_advertisement_album_tt)
    protected ImageView mImageViewAlbumTT;

    public AZJVideoPauseAdvertisementView(@NonNull Context context) {
        super(context);
        init();
    }

    public AZJVideoPauseAdvertisementView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AZJVideoPauseAdvertisementView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with attachToRoot true puts the layout's views inside this FrameLayout.
        // Binding must follow so the @BindView fields and the close click are wired, and every
        // constructor goes through here.
        LayoutInflater.from(getContext()).inflate(R.layout.azj_advertisement_video_pause,
                this, true);
        ButterKnife.bind(this);
    }

    public void load() {
        if (mAdvertisementHost == null) {
            // The config is read from the cache group "azj.cache.group.config" under the key
            // "advertisement"; a null result means nothing is cached, and the ad slot is removed.
            AZJAdvertisementConfig advertisementConfig =
                    AZJCacheHelper.getInstance().getCache(
                            "azj.cache.group.config",
                            "advertisement",
                            AZJAdvertisementConfig.class);
            if (advertisementConfig == null) {
                // Removing all of the parent's children also removes this view, so after this
                // branch it is no longer on screen.
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).setVisibility(GONE);
                    ((ViewGroup) getParent()).removeAllViews();
                }
                return;
            }
            mAdvertisementHost = advertisementConfig.getAZJAdvertisementHostVideoPause();
        }

        // Also reached when the config exists but holds no pause-ad host.
        if (mAdvertisementHost == null) {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).setVisibility(GONE);
                ((ViewGroup) getParent()).removeAllViews();
            }
            return;
        }

        requestVideoInsertAdvertisement();
    }

    private void requestVideoInsertAdvertisement() {
        if (mAdvertisementHost != null && mAdvertisementHost.getSource() != null
                && mAdvertisementHost.getSource().size() > 0) {
            // Each request asks for at least one ad: a configured count of 0 or below becomes 1,
            // while 3 stays 3.
            requestVideoInsertAdvertisement(
                    mAdvertisementHost.getSource(),
                    0,
                    Math.max(
                            1,
                            mAdvertisementHost.getCountInt()
                    ));
        } else {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).setVisibility(GONE);
                ((ViewGroup) getParent()).removeAllViews();
            }
        }
    }

    /**
     * Tries the source at index. A null entry or an unknown type moves on to index + 1. Once the
     * index passes the end of the list, no source had an ad: the parent is hidden and emptied.
     */
    private void requestVideoInsertAdvertisement(List<AZJAdvertisementInfo> list, int index, int count) {
        if (list == null || index >= list.size()) {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).setVisibility(GONE);
                ((ViewGroup) getParent()).removeAllViews();
            }
            return;
        }
        AZJAdvertisementInfo advertisementInfo = list.get(index);
        if (advertisementInfo == null) {
            // Moves past null entries without any SDK call; each step adds one stack frame,
            // bounded by the list size.
            requestVideoInsertAdvertisement(list, index + 1, count);
            return;
        }

        int type = advertisementInfo.getTypeInt();
        String appId = advertisementInfo.getAppKey();
        String codeId = advertisementInfo.getAdvertisementId();

        // type 1: GDT native express ad, type 3: TT feed ad, others are skipped
        if (1 == type) {
            GDTAdvertisementCallback nativeExpressADListener = new GDTAdvertisementCallback(list, index, count);
            // The listener carries list, index and count, so the SDK's answer can continue the
            // walk with the next source.
            new NativeExpressAD(getContext(), new ADSize(-1, -1), appId,
                    codeId, nativeExpressADListener)
                    .loadAD(count);
        } else if (3 == type) {
            // setAppId is called on the shared manager before each type 3 request, so the app id
            // of the source being tried is set when the ad native is created below.
            TTAdManagerFactory.getInstance(getContext()).setAppId(appId);

            // count is passed as the number of ads asked for, but the callback shows only one of
            // those returned.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setImageAcceptedSize(1280, 720)
                    .setSupportDeepLink(true)
                    .setAdCount(count).build();
            TTAdvertisementCallback ttAdvertisementCallback = new TTAdvertisementCallback(list, index, count);
            TTAdManagerFactory.getInstance(getContext()).createAdNative(getContext()).loadFeedAd(adSlot, ttAdvertisementCallback);
        } else {
            requestVideoInsertAdvertisement(list, index + 1, count);
        }
    }

    /**
     * Drops the ad shown, when the player goes.
     */
    public void release() {
        // Empties the type 1 container, removing the NativeExpressADView that
        // GDTAdvertisementCallback added.
        mFrameLayoutContainerGDT.removeAllViews();
    }

    @OnClick(R.id.azj_advertisement_close)
    public void onAdvertisementCloseClicked(View view) {
        // Same hide-and-empty step as when no source has an ad, so a tap on close ends the pause
        // ad for the whole parent slot.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).setVisibility(GONE);
            ((ViewGroup) getParent()).removeAllViews();
        }
    }

    /**
     * Receives the result of one type 3 request. mIndex is the source that request was made for,
     * so moving on means trying mIndex + 1 with the same list and count.
     */
    private class TTAdvertisementCallback implements TTAdNative.FeedAdListener {

        private List<AZJAdvertisementInfo> mSource;

        private int mCount;

        private int mIndex;

        public TTAdvertisementCallback(List<AZJAdvertisementInfo> source, int index, int count) {
            mSource = source;
            mCount = count;
            mIndex = index;
        }

        @Override
        public void onFeedAdLoad(List<TTFeedAd> list) {
            if (list == null || list.size() <= 0) {
                // A null or empty result counts as a failed source, and the pre-increment passes
                // the next index: source 0 empty leads to a request for source 1.
                requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
                return;
            }

            TTFeedAd ttFeedAd;

            int index = 0;

            // take the first non-null ad
            do {
                // Example: for [null, ad], get(0) is null, index becomes 1, 2 > 1 so get(1)
                // returns the ad and the loop stops; for [null] the loop ends with null and the
                // check below moves on.
                ttFeedAd = list.get(index);
                index = index + 1;
            } while (ttFeedAd == null && list.size() > index);

            if (ttFeedAd == null) {
                requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
                return;
            }

            // CENTER_CROP fills the image view with the ad image and crops whichever side
            // overflows.
            mImageViewAlbumTT.setScaleType(ImageView.ScaleType.CENTER_CROP);

            setVisibility(VISIBLE);

            List<TTImage> images = ttFeedAd.getImageList();
            if (images == null || images.isEmpty()) {
                requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
                return;
            }
            // Only the first image is used; an ad without images falls through to the next source.
            Glide.with(getContext()).asDrawable().load(images.get(0).getImageUrl()).into(mImageViewAlbumTT);

            // Ties the container and image to this feed ad so taps on them are handled as ad
            // interactions, reported to a BaseFeedAdInteractionListener.
            ttFeedAd.registerViewForInteraction(mFrameLayoutContainerTT, mImageViewAlbumTT, new BaseFeedAdInteractionListener());
        }

        @Override
        public void onError(int errorCode, String message) {
            // An SDK error is handled like an empty result: the next source is tried.
            requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
        }
    }

    /**
     * Receives the result of one type 1 request; mSource, mIndex and mCount play the same roles as
     * in TTAdvertisementCallback.
     */
    private class GDTAdvertisementCallback extends BaseNativeExpressAdvertisementListener {

        private List<AZJAdvertisementInfo> mSource;

        private int mCount;

        private int mIndex;

        public GDTAdvertisementCallback(List<AZJAdvertisementInfo> source, int index, int count) {
            mSource = source;
            mCount = count;
            mIndex = index;
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            if (list == null || list.size() <= 0) {
                requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
                return;
            }
            NativeExpressADView adView;
            int index = 0;

            // take the first non-null ad view
            do {
                adView = list.get(index);
                index = index + 1;
            } while (adView == null && list.size() > index);

            if (adView == null) {
                requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
                return;
            }

            // An Android view can have only one parent, and addView throws if the child still has
            // one, so the view is first taken out of its old parent.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeAllViews();
            }

            // Emptying the container first keeps at most one ad view in it across repeated loads.
            mFrameLayoutContainerGDT.removeAllViews();
            mFrameLayoutContainerGDT.addView(adView);
            setVisibility(VISIBLE);
            try {
                // render is called only after the view is in the container; an exception from it
                // is reported through ErrorReporter instead of propagating, and the view stays in
                // place.
                adView.render();
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            // This source returned no ad, so the next one in the list is tried.
            requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
        }
    }
}
