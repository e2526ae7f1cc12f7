/*
 * Shows an ad in a popup dialog. showAd reads the application insert host from
 * AZJAdvertisementHelper and walks its source list in order, asking each entry's network for ads
 * until one loads. Type 1 entries go through NativeExpressAD and GDTAdvertisementCallback, and
 * type 3 entries through the TT feed loader and TTAdvertisementCallback. A failure, an empty
 * result or an unknown type moves on to the next index. A loaded ad is placed in its container and
 * passed to dispatchAdvertisementSuccess, which shows the dialog only if the
 * DialogAnimationListener agrees and otherwise keeps the host in mPendingHost for
 * showPendingAdvertisement. After the show animation ends, a positive host duration schedules an
 * automatic dismiss through DelayHandler, and that dismiss is cancelled when hiding starts.
 */
package com.yr.videos.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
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
import com.yr.videos.AppContext;
import com.yr.azj.R;
import com.yr.azj.advertisement.AZJAdvertisementHelper;
import com.yr.azj.base.BaseFeedAdInteractionListener;
import com.yr.azj.base.BaseNativeExpressAdvertisementListener;
import com.yr.videos.bean.advertisement.AZJAdvertisementConfig;
import com.yr.videos.bean.advertisement.AZJAdvertisementHost;
import com.yr.videos.bean.advertisement.AZJAdvertisementInfo;

import java.io.Serializable;
import java.util.List;

public class AZJInsertAdvertisementDialog extends BaseDialog {

    /**
     * Asked each time an ad loads; returning false, or having no listener at all, keeps the ad
     * pending instead of showing it.
     */
    public interface DialogAnimationListener {
        boolean canShowPendingDialogs();
    }

    @BindView(R.id.insert_advertisement_close)
    protected ImageView mImageViewClose;
    @BindView(R.id.azj_advertisement_gdt_container)
    protected FrameLayout mFrameLayoutContainerGDT;
    @BindView(R.id.insert_advertisement_container)
    protected RelativeLayout mRelativeLayoutContainer;
    @BindView(R.id.azj_advertisement_tt_container)
    protected FrameLayout mFrameLayoutContainerTT;
    @BindView(R.id.azj_advertisement_tt_album)
    protected ImageView mImageViewAlbumTT;

    /**
     * Copy of the bundle the dialog was last shown with; both close paths read its "action" entry
     * from here.
     */
    private Bundle mBundleHolder;
    private DialogAnimationListener mObserver;
    /**
     * Created lazily by getDelayHandler and stays null until a timed dismiss is first scheduled,
     * hence the null check when hiding.
     */
    private DelayHandler mDelayHandler;

    public AZJInsertAdvertisementDialog(Context context) {
        super(context);
        setMaskColor(Color.parseColor("#64000000"));
        setAnimationStyle(R.style.Coder_Mario_Anim_Alpha);
    }

    @Override
    protected void initAllDatum() {}

    @Override
    protected void initAllViews() {
        // Sizes the ad container to the screen width less 6dp, at a 1280:720 aspect. For example,
        // a 1080px screen at density 3 gives 1080 - 18 = 1062px wide and 720 * 1062 / 1280 = 597px
        // high, which matches the image size requested from the TT loader.
        ViewGroup.LayoutParams params = mRelativeLayoutContainer.getLayoutParams();
        final int scw = DimensionUtil.getWidthPixels(getContext());
        params.width  = scw - DimensionUtil.dp2valueInt(getContext(), 6.0F);
        params.height = (int) (720.f * params.width / 1280.f);
        mRelativeLayoutContainer.setLayoutParams(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.azj_dialog_insert_advertisement;
    }

    @Override
    protected int getLayoutWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getLayoutHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void onShowAnimatorCompleted(Bundle bundles) {
        // The holder is refreshed before the host checks, so the close paths can still build their
        // ".close" action when no host is present.
        getBundleHolder().clear();
        getBundleHolder().putAll(bundles);

        if (bundles == null || !bundles.containsKey("host")) {
            return;
        }

        Serializable object = bundles.getSerializable("host");

        if (!(object instanceof AZJAdvertisementHost)) {
            return;
        }

        // The duration is multiplied by 1000 to give a millisecond delay, so 5 becomes 5000 ms;
        // zero or a negative value leaves the dialog open until it is closed.
        long daution = ((AZJAdvertisementHost) object).getDurationInt() * 1000l;
        if (0l < daution) {
            getDelayHandler().sendEmptyMessageDelayed(12, daution);
        }
    }

    @Override
    protected void onHideAnimatorStarted(Bundle bundles) {
        // Drops any queued timed dismiss so it cannot fire after the dialog has started hiding.
        if (mDelayHandler != null) {
            mDelayHandler.removeCallbacksAndMessages(null);
        }

    }

    /** A loaded ad the host could not show yet. */
    private AZJAdvertisementHost mPendingHost;

    private DelayHandler getDelayHandler() {
        if (mDelayHandler == null) {
            mDelayHandler = new DelayHandler();
        }

        return mDelayHandler;
    }

    public void showAd(DialogAnimationListener observer) {
        // The observer is stored before the config check, so it is replaced even when no request
        // is made.
        mObserver = observer;

        AZJAdvertisementConfig advertisement = AZJAdvertisementHelper.getInstance().getAdvertisementConfig();

        if (advertisement == null) {
            return;
        }

        requestVideoInsertAdvertisement(advertisement.getAZJAdvertisementHostApplicationInsert());
    }

    private void requestVideoInsertAdvertisement(AZJAdvertisementHost advertisement) {
        // Nothing is requested when the host has no sources; the count is at least 1, so a zero or
        // negative count still asks for one ad.
        if (advertisement == null || advertisement.getSource() == null || 0 >= advertisement.getSource().size()) {
            return;
        }

        requestVideoInsertAdvertisement(advertisement.getSource(), 0, Math.max(1, advertisement.getCountInt()), advertisement);
    }

    private void requestVideoInsertAdvertisement(List<AZJAdvertisementInfo> source, int index, int count, AZJAdvertisementHost advertisement) {
        // The chain ends without showing anything once the index passes the last source; null
        // entries and unknown types are skipped by moving to index + 1.
        if (source == null || index >= source.size()) {
            return;
        }

        AZJAdvertisementInfo info = source.get(index);

        if (info == null) {
            requestVideoInsertAdvertisement(source, index + 1, count, advertisement);
            return;
        }

        int    type     = info.getTypeInt();
        String appKey   = info.getAppKey();
        String position = info.getAdvertisementId();

        // 1: GDT native express ad, 3: TT feed ad
        if (1 == type) {
            ADSize ad = new ADSize(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            // Each callback carries the list, its position and the count, so a failure can resume
            // the chain at the next entry.
            GDTAdvertisementCallback callback = new GDTAdvertisementCallback(source, index, count, advertisement);
            NativeExpressAD ad2 = new NativeExpressAD(getContext(), ad, appKey, position, callback);
            ad2.loadAD(count);
        } else if (3 == type) {
            // The TT app id is set from each entry's own appKey before the slot is built, because
            // different entries can carry different keys.
            TTAdManagerFactory.getInstance(getContext()).setAppId(appKey);
            AdSlot ad = new AdSlot.Builder()
                    .setCodeId(position)
                    .setImageAcceptedSize(1280,720)
                    .setSupportDeepLink(true)
                    .setAdCount(count)
                    .build();
            TTAdvertisementCallback callback = new TTAdvertisementCallback(source, index, count, advertisement);
            TTAdManagerFactory.getInstance(getContext()).createAdNative(getContext()).loadFeedAd(ad, callback);
        } else {
            requestVideoInsertAdvertisement(source, index + 1, count, advertisement);
        }
    }

    /**
     * Continues the chain on a no-ad result or on an empty or all-null list; otherwise it shows
     * the first non-null view.
     */
    private class GDTAdvertisementCallback extends BaseNativeExpressAdvertisementListener {
        private List<AZJAdvertisementInfo> mSource;
        private int mIndex;
        private int mCount;
        private AZJAdvertisementHost mAdvertisementHost;

        public GDTAdvertisementCallback(List<AZJAdvertisementInfo> source, int index, int count, AZJAdvertisementHost host) {
            mAdvertisementHost = host;
            mSource = source;
            mCount = count;
            mIndex = index;
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> advertisements) {
            if (advertisements == null || advertisements.size() <= 0) {
                requestVideoInsertAdvertisement(mSource, ++ mIndex, mCount, mAdvertisementHost);
                return;
            }

            NativeExpressADView advertisement = null;
            int index = 0;

            // Scans for the first non-null element and stops at the end of the list, so
            // advertisement is null afterwards only when every element is null.
            do {
                advertisement = advertisements.get(index ++);
            } while(null == advertisement && advertisements.size() > index);

            if (advertisement == null) {
                requestVideoInsertAdvertisement(mSource, ++ mIndex, mCount, mAdvertisementHost);
                return;
            }

            // Earlier ad views are removed so the container holds exactly one.
            mFrameLayoutContainerGDT.setVisibility(View.VISIBLE);
            mFrameLayoutContainerGDT.removeAllViews();
            mFrameLayoutContainerGDT.addView(advertisement);

            // Dispatch comes before render, and an exception from render is only reported, so it
            // does not undo a dialog that is already shown or pending.
            dispatchAdvertisementSuccess(mAdvertisementHost);

            try {
                advertisement.render();
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }

        @Override
        public void onNoAD(AdError error) {
            requestVideoInsertAdvertisement(mSource, ++ mIndex, mCount, mAdvertisementHost);
        }
    }

    /**
     * Chains like the GDT callback, but the chosen ad must also have at least one image; an ad
     * without images moves on to the next source.
     */
    private class TTAdvertisementCallback implements TTAdNative.FeedAdListener {
        private List<AZJAdvertisementInfo> mSource;
        private int mIndex;
        private int mCount;
        private AZJAdvertisementHost mAdvertisementHost;

        public TTAdvertisementCallback(List<AZJAdvertisementInfo> source, int index, int count, AZJAdvertisementHost host) {
            mAdvertisementHost = host;
            mSource = source;
            mCount = count;
            mIndex = index;
        }

        /**
         * 请求成功回调
         */
        @Override
        public void onFeedAdLoad(List<TTFeedAd> data) {
            if (data == null || 0 >= data.size()) {
                requestVideoInsertAdvertisement(mSource, ++ mIndex, mCount, mAdvertisementHost);
                return;
            }

            TTFeedAd model = null;
            int     index = 0;

            do {
                model = data.get(index ++);
            } while(model == null && data.size() > index);

            if (model == null) {
                requestVideoInsertAdvertisement(mSource, ++ mIndex, mCount, mAdvertisementHost);
                return;
            }

            List<TTImage> list = model.getImageList();
            if (list == null || list.isEmpty()) {
                requestVideoInsertAdvertisement(mSource, ++ mIndex, mCount, mAdvertisementHost);
                return;
            }
            mFrameLayoutContainerTT.setVisibility(View.VISIBLE);
            // Only the first image is loaded, through the application context, so the Glide
            // request is not tied to the dialog's context.
            Glide.with(AppContext.getInstance()).load(list.get(0).getImageUrl()).into(mImageViewAlbumTT);
            // Registers the container and the image so that interactions with them are reported to
            // the TT ad.
            model.registerViewForInteraction(mFrameLayoutContainerTT, mImageViewAlbumTT, new BaseFeedAdInteractionListener());

            dispatchAdvertisementSuccess(mAdvertisementHost);
        }

        /**
         * 请求错误回调
         * @param code
         * @param message
         */
        @Override
        public void onError(int code, String message) {
            requestVideoInsertAdvertisement(mSource, ++ mIndex, mCount, mAdvertisementHost);
        }
    }

    /**
     * Uses the looper of the thread that first calls getDelayHandler; any message it receives
     * dismisses the dialog, whatever its what value.
     */
    private class DelayHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            AZJInsertAdvertisementDialog.this.dismiss();
        }
    }

    /**
     * Either shows the dialog with a bundle holding the host and an action name, or keeps the host
     * when the observer is missing or declines; a successful show clears any pending host.
     */
    private void dispatchAdvertisementSuccess(AZJAdvertisementHost host) {
        if (mObserver == null || !mObserver.canShowPendingDialogs()) {
            // Kept until the host can show it (hasPendingAdvertisement / showPendingAdvertisement).
            mPendingHost = host;
            return;
        }
        mPendingHost = null;

        Bundle bundle = new Bundle();
        bundle.putSerializable("host", host);
        // On close, the action is sent back with ".close" appended, for example
        // "azj.insert.advertisement.dialog.close".
        bundle.putString("action", "azj.insert.advertisement.dialog");
        show(bundle);
    }

    /** Whether a loaded ad is waiting for a moment it may be shown. */
    public boolean hasPendingAdvertisement() {
        return mPendingHost != null;
    }

    /** Shows the waiting ad, if the host now allows it. */
    public void showPendingAdvertisement() {
        // If the observer still declines, dispatch simply stores the same host as pending again.
        if (mPendingHost != null) dispatchAdvertisementSuccess(mPendingHost);
    }

    /**
     * Same logic as the close button, for callers; without a stored action it dismisses without a
     * bundle.
     */
    public void close() {
        String action = getBundleHolder().getString("action");

        if (action != null) {
            Bundle bundle = new Bundle();
            bundle.putString("action", action + ".close");
            dismiss(bundle);
        } else {
            dismiss();
        }
    }

    @OnClick(R.id.insert_advertisement_close)
    public void onBtnCloseClicked(View view) {
        String action = getBundleHolder().getString("action");

        if (action != null) {
            Bundle bundle = new Bundle();
            bundle.putString("action", action + ".close");
            dismiss(bundle);
        } else {
            dismiss();
        }
    }

    /**
     * Created lazily so the close paths never read a null bundle, even before the first show.
     */
    private Bundle getBundleHolder() {
        if (mBundleHolder == null) {
            mBundleHolder = new Bundle();
        }

        return mBundleHolder;
    }

    @Override
    public void show(Bundle bundle) {
        super.show(bundle);
        // The context must be an Activity, because its decor view anchors the popup at the centre
        // of the screen; any other context fails the cast.
        showAtLocation(((Activity)getContext()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
