/*
 * Shows a centred two-button confirmation popup with an advertisement slot below it, and fills
 * that slot only after the show animation ends. The bundle passed to show is copied into a holder.
 * Each button dismisses with that bundle's "action" string plus ".l" or ".r". Ad loading walks the
 * exit host's source list from index 0: a type 1 entry is requested through NativeExpressAD and a
 * type 3 entry through the TTAdNative feed API. Every failure, empty result or other type moves
 * the walk to the next index. The two callback classes carry the list, index and count so they can
 * resume that walk.
 */
package com.yr.azj.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.toolbox.DiskBasedCache;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.coder.mario.android.lib.utils.DimensionUtil;
import com.js.movie.ErrorReporter;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.yr.azj.AppContext;
import com.yr.azj.R;
import com.yr.azj.advertisement.AZJAdvertisementHelper;
import com.yr.azj.base.BaseFeedAdInteractionListener;
import com.yr.azj.base.BaseNativeExpressAdvertisementListener;
import com.yr.videos.bean.advertisement.AZJAdvertisementConfig;
import com.yr.videos.bean.advertisement.AZJAdvertisementHost;
import com.yr.videos.bean.advertisement.AZJAdvertisementInfo;

import java.io.File;
import java.util.List;

public class AZJApplicationExitWarningDialog extends PopupWindowAZJ {
    /**
     * 数据
     */
    private DiskBasedCache mDiskBasedCache;
    /**
     * 控件
     */
    @BindView(R.id.application_exit_warning_container)
    protected RelativeLayout mRelativeLayoutContainer;
    @BindView(R.id.application_exit_warning_title)
    protected TextView mTextViewTitle;
    @BindView(R.id.application_exit_warning_btn_l)
    protected TextView mTextViewBtnL;
    @BindView(R.id.application_exit_warning_btn_r)
    protected TextView mTextViewBtnR;
    @BindView(R.id.azj_advertisement_gdt_container)
    protected FrameLayout mFrameLayoutContainerGDT;
    @BindView(R.id.azj_advertisement_tt_container)
    protected FrameLayout mFrameLayoutContainerTT;
    @BindView(R.id.azj_advertisement_tt_album)
    protected ImageView mImageViewAlbumTT;

    /**
     * Copy of the bundle from the latest show, read by both button handlers; always reach it
     * through getBundleHolder, which creates it when it is null.
     */
    private Bundle mBundleHolder;

    public AZJApplicationExitWarningDialog(Context context) {
        super(context);
        setAnimationStyle(R.style.Coder_Mario_Anim_Alpha);
    }

    @Override
    protected void initAllViews() {
        // initialize() runs right after construction, so the cache has read its directory before
        // anything else can use it.
        File diskCacheFile = new File(getContext().getFilesDir(), "ads_control");
        mDiskBasedCache = new DiskBasedCache(diskCacheFile);
        mDiskBasedCache.initialize();
        // The container is fixed at 300dp wide with a 16:9 height; for example, 900 px wide gives
        // 900 * 720 / 1280 = 506.25, which truncates to 506 px.
        ViewGroup.LayoutParams layoutParams = mRelativeLayoutContainer.getLayoutParams();
        layoutParams.width = DimensionUtil.dp2valueInt(getContext(), 300f);
        layoutParams.height = (int) ((layoutParams.width * 720f) / 1280f);
        mRelativeLayoutContainer.setLayoutParams(layoutParams);
    }

    @Override
    protected void initAllDatum() {

    }

    @Override
    protected void onShowAnimatorStarted(Bundle bundle) {
        // Both ad slots are hidden when each show starts, so an ad from an earlier showing stays
        // hidden until a new one loads.
        mFrameLayoutContainerGDT.setVisibility(View.GONE);
        mFrameLayoutContainerTT.setVisibility(View.GONE);
    }

    @Override
    protected void onShowAnimatorCompleted(Bundle bundle) {
        // Clearing first keeps keys from a previous show out of the holder, and the ad request
        // starts only once the animation has finished.
        getBundleHolder().clear();
        getBundleHolder().putAll(bundle);
        loadExitAdvertisement();
    }

    private void loadExitAdvertisement() {
        // With no config or no exit host the method returns quietly, and both ad slots stay
        // hidden.
        AZJAdvertisementConfig advertisementConfig = AZJAdvertisementHelper.getInstance().getAdvertisementConfig();
        if (null == advertisementConfig) {
            return;
        }
        AZJAdvertisementHost advertisementHostExit = advertisementConfig.getAZJAdvertisementHostExit();
        if (null == advertisementHostExit) {
            return;
        }
        requestVideoInsertAdvertisement(advertisementHostExit);
    }

    private void requestVideoInsertAdvertisement(AZJAdvertisementHost host) {
        // A missing or empty source list requests nothing. The count is at least 1: a host count
        // of 0 or less requests 1 ad, and a count of 3 requests 3.
        if ((null != host) && (null != host.getSource()) && (host.getSource().size() > 0)) {
            requestVideoInsertAdvertisement(host.getSource(), 0, Math.max(1, host.getCountInt()));
            return;
        }
    }

    /**
     * Each branch returns after starting at most one request, so only one request is pending at a
     * time. When index reaches the list size the walk ends with no ad shown.
     */
    private void requestVideoInsertAdvertisement(List<AZJAdvertisementInfo> source, int index, int count) {
        if ((null != source) && (index < source.size())) {
            AZJAdvertisementInfo source1 = source.get(index);
            // A null entry is skipped by moving straight to the next index.
            if (null == source1) {
                requestVideoInsertAdvertisement(source, index + 1, count);
                return;
            }
            int typeInt = source1.getTypeInt();
            String appKey = source1.getAppKey();
            String advertisementId = source1.getAdvertisementId();
            if (1 == typeInt) {
                // The callback gets the current index so it can resume the walk at index + 1 if
                // this source fails.
                GDTAdvertisementCallback callback = new GDTAdvertisementCallback(source, index, count);
                NativeExpressAD nativeExpressAD = new NativeExpressAD(getContext(), new ADSize(-1, -1), appKey, advertisementId, callback);
                nativeExpressAD.loadAD(count);
                return;
            }
            if (3 == typeInt) {
                TTAdManager ttAdManager = TTAdManagerFactory.getInstance(getContext());
                // The app id is set on the shared manager before the native loader is created from
                // it. The 1280x720 accepted image size matches the container's 16:9 shape.
                ttAdManager.setAppId(appKey);
                AdSlot mAdSlot = new AdSlot.Builder()
                        .setCodeId(advertisementId)
                        .setImageAcceptedSize(1280, 720)
                        .setSupportDeepLink(true)
                        .setAdCount(count)
                        .build();
                TTAdvertisementCallback callback = new TTAdvertisementCallback(source, index, count);
                TTAdNative ttAdNative = TTAdManagerFactory.getInstance(getContext()).createAdNative(getContext());
                ttAdNative.loadFeedAd(mAdSlot, callback);
                return;
            }
            // Entries whose type is neither 1 nor 3 are skipped.
            requestVideoInsertAdvertisement(source, index + 1, count);
            return;
        }
    }

    @OnClick(R.id.application_exit_warning_btn_l)
    public void onBtnLClicked(View view) {
        // For example, a stored action "quit" dismisses with action "quit.l". When no action was
        // stored, the dialog dismisses without a bundle.
        String action = getBundleHolder().getString("action");
        if (null != action) {
            action += ".l";
            Bundle bundle = new Bundle();
            bundle.putString("action", action);
            dismiss(bundle);
        } else {
            dismiss();
        }
    }

    @OnClick(R.id.application_exit_warning_btn_r)
    public void onBtnRClicked(View view) {
        // Same as the left button, but the suffix is ".r".
        String action = getBundleHolder().getString("action");
        if (null != action) {
            action += ".r";
            Bundle bundle = new Bundle();
            bundle.putString("action", action);
            dismiss(bundle);
        } else {
            dismiss();
        }
    }

    private Bundle getBundleHolder() {
        // Created on first use, so callers never get null.
        if (null == mBundleHolder) {
            mBundleHolder = new Bundle();
        }
        return mBundleHolder;
    }

    @Override
    public void show(Bundle bundle) {
        super.show(bundle);
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        // The popup is centred over the window's decor view after the base show.
        showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    protected int getLayoutWidth() {
        // Matches the 300dp width set on the container in initAllViews.
        return DimensionUtil.dp2valueInt(getContext(), 300f);
    }

    @Override
    protected int getLayoutHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.azj_dialog_application_exit_warning;
    }

    /**
     * Handles the result of one NativeExpressAD request. No ad, an empty list or a list holding
     * only nulls continues the walk at mIndex + 1.
     */
    private class GDTAdvertisementCallback extends BaseNativeExpressAdvertisementListener {
        private List<AZJAdvertisementInfo> mSource;
        private int mIndex;
        private int mCount;

        public GDTAdvertisementCallback(List<AZJAdvertisementInfo> source, int index, int count) {
            mSource = source;
            mCount = count;
            mIndex = index;
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            if ((null == list) || (list.size() <= 0)) {
                requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
                return;
            }
            NativeExpressADView view = null;
            int i = 0;
            // Finds the first non-null view; the list is known to be non-empty here. For example,
            // [null, v] stops with view = v and i = 2, while [null] ends with view still null.
            do {
                view = list.get(i);
                i++;
            } while ((null == view) && list.size() > i);
            if (null == view) {
                requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
            } else {
                mFrameLayoutContainerGDT.setVisibility(View.VISIBLE);
                // Removing earlier views first keeps exactly one ad view in the slot. A render
                // exception is reported and not rethrown, so the slot stays visible even when
                // rendering fails.
                mFrameLayoutContainerGDT.removeAllViews();
                mFrameLayoutContainerGDT.addView(view);
                try {
                    view.render();
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
        }
    }

    /**
     * Handles the result of one TTAdNative feed request. Errors, empty lists and ads without
     * images all continue the walk at mIndex + 1.
     */
    private class TTAdvertisementCallback implements TTAdNative.FeedAdListener {
        private List<AZJAdvertisementInfo> mSource;
        private int mIndex;
        private int mCount;

        public TTAdvertisementCallback(List<AZJAdvertisementInfo> source, int index, int count) {
            mSource = source;
            mIndex = index;
            mCount = count;
        }

        @Override
        public void onError(int i, String s) {
            requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
        }

        @Override
        public void onFeedAdLoad(List<TTFeedAd> list) {
            if ((null == list) || (list.size() <= 0)) {
                requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
                return;
            }
            TTFeedAd ad = null;
            int i = 0;
            // Same first-non-null search as the NativeExpressAD callback.
            do {
                ad = list.get(i);
                i++;
            } while ((null == ad) && list.size() > i);
            if (null == ad) {
                requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
            } else {
                List<TTImage> imageList = ad.getImageList();
                if ((null == imageList) || imageList.isEmpty()) {
                    requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
                    return;
                }
                mFrameLayoutContainerTT.setVisibility(View.VISIBLE);
                // Only the first image is shown.
                Glide.with(AppContext.getInstance()).load(imageList.get(0).getImageUrl()).into(mImageViewAlbumTT);
                // The container and image view are registered so clicks on them reach the ad
                // through the given listener.
                ad.registerViewForInteraction(mFrameLayoutContainerTT, mImageViewAlbumTT, new BaseFeedAdInteractionListener());
            }
        }
    }
}
