/*
 * Shows a pre-roll style image ad inside a video player, with a countdown, a skip button, share
 * and click buttons. The flow runs in a fixed order: load() checks the cached config and a minimum
 * interval since the last paste ad, then tries each configured ad source in turn. A success shows
 * the controls, starts the countdown and reports onPasteAdShown, while exhausting the sources
 * reports onPasteAdSkipped. After that, the host drives the countdown through resume(), stop() and
 * cancel(), and receives user actions as "action" codes in a Bundle. Paddings and text sizes
 * follow screen orientation on every measure.
 */
package com.yr.videos.advertisement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.coder.mario.android.lib.utils.DimensionUtil;
import com.coder.mario.android.lib.utils.PreferenceUtil;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;
import com.yr.videos.AppContext;
import com.yr.azj.R;
import com.yr.azj.base.BaseFeedAdInteractionListener;
import com.yr.videos.bean.advertisement.AZJAdvertisementConfig;
import com.yr.videos.bean.advertisement.AZJAdvertisementHost;
import com.yr.videos.bean.advertisement.AZJAdvertisementInfo;
import com.yr.azj.helper.AZJCacheHelper;

import java.util.List;

public class AZJVideoPasteAdvertisementView extends FrameLayout {
    /**
     * Horizontal and vertical paddings in pixels and text sizes in dip, filled in by
     * notifyDimension; each minimum currently equals its maximum for paddings, so only the text
     * sizes differ between orientations.
     */
    private int mPaddingHMinimum, mPaddingHMaximum;
    private int mPaddingVMinimum, mPaddingVMaximum;
    private int mTextSizeMinimum, mTextSizeMaximum;
    /**
     * Seconds that must remain or fewer before skipping is allowed; with the defaults of 10 total
     * and 5 here, the skip button unlocks after 5 seconds. Both are overwritten by positive config
     * values in initAdvertisementController.
     */
    private int mMaximumSkipValue = 5;
    private int mTotalDisplayValue = 10;
    @BindView(R.id.advertisement_container_layout)
    protected FrameLayout mFrameLayoutContainer;
    @BindView(R.id.advertisement_control_layout)
    protected FrameLayout mFrameLayoutControlLayout;
    @BindView(R.id.advertisement_logo_gdt)
    protected ImageView mImageViewLogoGDT;
    @BindView(R.id.advertisement_timer_layout)
    protected LinearLayout mLinearLayoutTimerLayout;
    @BindView(R.id.advertisement_album)
    protected ImageView mImageViewAlbum;
    @BindView(R.id.advertisement_share_view)
    protected TextView mTextViewShareView;
    @BindView(R.id.advertisement_timer_view)
    protected TextView mTextViewTimerView;
    @BindView(R.id.advertisement_skip_view)
    protected TextView mTextViewSkipView;
    @BindView(R.id.advertisement_click_view)
    protected TextView mTextViewClickView;
    @BindView(R.id.advertisement_timer_gap)
    protected View mViewTimerGap;
    /**
     * Created lazily by getCountdownHandler, so it binds to the Looper of the thread that first
     * asks for it.
     */
    private AdvertisementCountdownHandler mCountdownHandler;
    private Callback mCallback;

    /**
     * Counts the display time down once per second and updates the skip button.
     */
    @SuppressLint("HandlerLeak")
    private class AdvertisementCountdownHandler extends Handler {
        /**
         * Only message id the handler uses; pause and start remove it by this id.
         */
        private final int WHAT_NEXT = 0X14C;
        /**
         * Seconds left; it is kept across pause so resume continues where the count stopped.
         */
        private int mValue;

        @Override
        public void handleMessage(Message msg) {
            // Each tick lowers the count by one and reschedules only while it is still positive,
            // so the chain ends by itself at zero. If no callback is set when it hits zero, the
            // count just stops without notice.
            mValue--;
            if (mValue <= 0 && mCallback != null) {
                Bundle arguments = new Bundle();
                // action 1: countdown finished
                arguments.putString("action", String.valueOf(1));
                mCallback.onPasteAdAction(arguments);
            } else if (mValue > 0) {
                notifyController();
                sendEmptyMessageDelayed(WHAT_NEXT, 1000);
            }
        }

        /**
         * Sets the starting count and refreshes the labels immediately, without scheduling any
         * tick; start() must follow to run it.
         */
        public void init(int value) {
            mValue = value;
            notifyController();
        }

        public void pause() {
            removeMessages(WHAT_NEXT);
        }

        /**
         * Removing any pending tick before posting a new one keeps repeated start or resume calls
         * from stacking two ticks per second.
         */
        public void start() {
            notifyController();
            removeMessages(WHAT_NEXT);
            sendEmptyMessageDelayed(WHAT_NEXT, 1000);
        }

        private void notifyController() {
            // Example with skip threshold 5: at value 8 the skip label shows 3 seconds to wait and
            // is disabled; at value 5 it switches to the tap-to-skip text and is enabled.
            mTextViewTimerView.setText(String.valueOf(mValue));
            // skipping is allowed only once the remaining time drops to the skip threshold
            if (mValue > mMaximumSkipValue) {
                mTextViewSkipView.setText(String.format("可在%s秒后跳过", mValue - mMaximumSkipValue));
                mTextViewSkipView.setEnabled(false);
            } else {
                mTextViewSkipView.setText("点击跳过");
                mTextViewSkipView.setEnabled(true);
            }
        }
    }

    public AZJVideoPasteAdvertisementView(@NonNull Context context) {
        super(context);
        init();
    }

    public AZJVideoPasteAdvertisementView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AZJVideoPasteAdvertisementView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates the layout into this view and binds the annotated fields and click handlers;
        // every bound view is used later, so this must run in each constructor before anything
        // else.
        LayoutInflater.from(getContext()).inflate(R.layout.azj_advertisement_paste, this, true);
        ButterKnife.bind(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs on every measure pass that has a non-zero size, so orientation changes are picked
        // up the next time the view is laid out.
        if (getMeasuredHeight() != 0 && getMeasuredWidth() != 0) {
            notifyDimension();
        }
    }

    /**
     * Applies paddings and text sizes depending on whether the screen is in landscape.
     */
    private void notifyDimension() {
        mPaddingHMinimum = mPaddingHMaximum = DimensionUtil.dp2valueInt(getContext(), 12);
        mPaddingVMinimum = mPaddingVMaximum = DimensionUtil.dp2valueInt(getContext(), 7);
        mTextSizeMinimum = 10;
        mTextSizeMaximum = 14;
        // Landscape is judged from the screen's pixel size, not this view's own measured size.
        if (DimensionUtil.getWidthPixels(getContext()) > DimensionUtil.getHeightPixels(getContext())) {
            mFrameLayoutControlLayout.setPadding(mPaddingHMaximum, mPaddingHMaximum, mPaddingHMaximum, mPaddingHMaximum);
            mLinearLayoutTimerLayout.setPadding(mPaddingHMaximum, mPaddingVMaximum, mPaddingHMaximum, mPaddingVMaximum);
            mTextViewShareView.setPadding(mPaddingHMaximum, mPaddingVMaximum, mPaddingHMaximum, mPaddingVMaximum);
            mTextViewClickView.setPadding(mPaddingHMaximum, mPaddingVMaximum, mPaddingHMaximum, mPaddingVMaximum);
            mTextViewSkipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSizeMaximum);
            mTextViewShareView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSizeMaximum);
            mTextViewTimerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSizeMaximum);
            mTextViewClickView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSizeMaximum);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mViewTimerGap.getLayoutParams();
            params.leftMargin = params.rightMargin = mPaddingVMaximum;
            // The gap's height reuses the text-size number directly as its layout height.
            params.height = mTextSizeMaximum;
            mViewTimerGap.setLayoutParams(params);
        } else {
            mFrameLayoutControlLayout.setPadding(mPaddingHMinimum, mPaddingHMinimum, mPaddingHMinimum, mPaddingHMinimum);
            mLinearLayoutTimerLayout.setPadding(mPaddingHMinimum, mPaddingVMinimum, mPaddingHMinimum, mPaddingVMinimum);
            mTextViewShareView.setPadding(mPaddingHMinimum, mPaddingVMinimum, mPaddingHMinimum, mPaddingVMinimum);
            mTextViewClickView.setPadding(mPaddingHMinimum, mPaddingVMinimum, mPaddingHMinimum, mPaddingVMinimum);
            mTextViewSkipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSizeMinimum);
            mTextViewShareView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSizeMinimum);
            mTextViewTimerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSizeMinimum);
            mTextViewClickView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSizeMinimum);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mViewTimerGap.getLayoutParams();
            params.leftMargin = params.rightMargin = mPaddingVMinimum;
            params.height = mTextSizeMinimum;
            mViewTimerGap.setLayoutParams(params);
        }
    }

    /**
     * Public so the host can report a finished share; it only forwards action 3 when a callback is
     * set.
     */
    public void onShareSuccess() {
        if (mCallback != null) {
            Bundle arguments = new Bundle();
            // action 3: share succeeded
            arguments.putString("action", String.valueOf(3));
            mCallback.onPasteAdAction(arguments);
        }
    }

    @OnClick(R.id.advertisement_share_view)
    public void onAdvertisementShareViewClicked(View view) {
        if (mCallback != null) {
            Bundle arguments = new Bundle();
            // action 4: share requested
            arguments.putString("action", String.valueOf(4));
            mCallback.onPasteAdAction(arguments);
        }
    }

    @OnClick(R.id.advertisement_click_view)
    public void onAdvertisementClickViewClicked(View view) {
        // The click button behaves exactly like tapping the ad image.
        onAdvertisementAlbumClicked(mImageViewAlbum);
    }

    @OnClick(R.id.advertisement_skip_view)
    public void onAdvertisementSkipViewClicked(View view) {
        if (mCallback != null) {
            // Clears every pending tick first so the countdown cannot also fire action 1 after the
            // skip. The skip view is disabled until the threshold is reached, so this click only
            // arrives once skipping is allowed; with no callback set, the countdown keeps running.
            getCountdownHandler().removeCallbacksAndMessages(null);
            Bundle arguments = new Bundle();
            // action 2: skipped
            arguments.putString("action", String.valueOf(2));
            mCallback.onPasteAdAction(arguments);
        }
    }

    @OnClick(R.id.advertisement_album)
    public void onAdvertisementAlbumClicked(View view) {
        // Only GDT ads are stored as NativeADDataRef tags; TT ads handle their clicks through
        // registerViewForInteraction on the container, so taps on them do nothing here.
        if (mFrameLayoutContainer.getTag() instanceof NativeADDataRef) {
            ((NativeADDataRef) mFrameLayoutContainer.getTag()).onClicked(view);
        }
    }

    public void load() {
        // Missing config or a missing video-paste host both end in onPasteAdSkipped, so the caller
        // always gets one outcome.
        AZJAdvertisementConfig bean = AZJCacheHelper.getInstance().getCache("azj.cache.group.config", "advertisement", AZJAdvertisementConfig.class);
        if (bean == null) {
            dispatchFailure();
            return;
        }
        AZJAdvertisementHost host = bean.getAZJAdvertisementHostVideoPaste();
        if (host == null) {
            dispatchFailure();
            return;
        }
        int interval = host.getIntervalInt();
        // Last paste-ad time in seconds, defaulting to 0 when never stored.
        long value = PreferenceUtil.getLongSync(getContext(), "share.preference.group.azj", "azj.last.paste", 0);
        // do not show again within the configured interval (in seconds) since the last paste ad
        if (System.currentTimeMillis() / 1000 - value <= interval) {
            dispatchFailure();
            return;
        }
        // Controls are reset before the request so nothing from a previous ad stays visible while
        // the new one loads.
        initAdvertisementController(host);
        requestVideoInsertAdvertisement(host);
    }

    private void initAdvertisementController(AZJAdvertisementHost host) {
        // Non-positive duration or skip values keep the current values, starting from the defaults
        // 10 and 5.
        if (host != null && host.getDurationInt() > 0) {
            mTotalDisplayValue = host.getDurationInt();
        }
        if (host != null && host.getSkipInt() > 0) {
            mMaximumSkipValue = host.getSkipInt();
        }
        mLinearLayoutTimerLayout.setVisibility(GONE);
        mTextViewShareView.setVisibility(GONE);
        mTextViewClickView.setVisibility(GONE);
        mImageViewLogoGDT.setVisibility(GONE);
    }

    private void requestVideoInsertAdvertisement(AZJAdvertisementHost host) {
        // An empty or missing source list fails at once instead of entering the fallback chain.
        if (host == null || host.getSource() == null || host.getSource().size() <= 0) {
            dispatchFailure();
        } else {
            // Requests at least one ad per source: a configured count of 0 or less becomes 1.
            requestVideoInsertAdvertisement(host.getSource(), 0, Math.max(1, host.getCountInt()));
        }
    }

    /**
     * Tries the configured sources in order, falling back to the next one on failure.
     */
    private void requestVideoInsertAdvertisement(List<AZJAdvertisementInfo> source, int index, int count) {
        // Failure is reported only when the whole list is exhausted, so a chain of failing sources
        // yields exactly one onPasteAdSkipped.
        if (source == null || index >= source.size()) {
            dispatchFailure();
        } else {
            AZJAdvertisementInfo bean = source.get(index);
            if (bean == null) {
                // Null entries and unknown types advance synchronously through recursion, so a
                // long run of them deepens the call stack; GDT and TT requests continue later from
                // their callbacks carrying the same index.
                requestVideoInsertAdvertisement(source, ++index, count);
            } else {
                int type = bean.getTypeInt();
                String appKey = bean.getAppKey();
                String blockKey = bean.getAdvertisementId();
                // type 1: GDT, type 3: TT (bytedance)
                if (1 == type) {
                    GDTAdvertisementCallback callback = new GDTAdvertisementCallback(source, index, count);
                    new NativeAD(AppContext.getInstance(), appKey, blockKey, callback).loadAD(count);
                } else if (3 == type) {
                    // The TT manager is shared, so its app id is reset from each source entry
                    // before building the request.
                    TTAdManagerFactory.getInstance(getContext()).setAppId(appKey);
                    // Asks for images accepted at 1280 by 720 with deep links allowed and the same
                    // ad count as GDT.
                    AdSlot slot = new AdSlot.Builder().setCodeId(blockKey).setImageAcceptedSize(1280, 720).setSupportDeepLink(true).setAdCount(count).build();
                    TTAdvertisementCallback callback = new TTAdvertisementCallback(source, index, count);
                    TTAdManagerFactory.getInstance(getContext()).createAdNative(getContext()).loadFeedAd(slot, callback);
                } else {
                    requestVideoInsertAdvertisement(source, ++index, count);
                }
            }
        }
    }

    private void dispatchSuccess() {
        // The ad image is not loaded yet at this point; the callers start Glide right after, so
        // the countdown begins before the picture appears.
        mLinearLayoutTimerLayout.setVisibility(VISIBLE);
        mTextViewShareView.setVisibility(VISIBLE);
        mTextViewClickView.setVisibility(VISIBLE);
        mImageViewAlbum.setVisibility(VISIBLE);
        // Restarts the countdown from the configured total each time an ad is shown.
        getCountdownHandler().init(mTotalDisplayValue);
        getCountdownHandler().start();
        if (mCallback != null) {
            mCallback.onPasteAdShown();
        }
    }

    private void dispatchFailure() {
        if (mCallback != null) {
            // Called once per load attempt that ends without an ad, since the fallback chain
            // reports failure only at its end.
            mCallback.onPasteAdSkipped();
        }
    }

    private AdvertisementCountdownHandler getCountdownHandler() {
        if (mCountdownHandler == null) {
            mCountdownHandler = new AdvertisementCountdownHandler();
        }
        return mCountdownHandler;
    }

    public void resume() {
        // Continues from the current count; if no ad was shown, this starts ticking from an unset
        // count of 0, and the first tick goes negative and reports action 1.
        getCountdownHandler().start();
    }

    public void stop() {
        // Only pauses: the remaining count is kept for resume.
        getCountdownHandler().pause();
    }

    /**
     * Ends the countdown for good, when the player takes the ad away.
     */
    public void cancel() {
        // Unlike skip, this sends no action to the callback.
        getCountdownHandler().removeCallbacksAndMessages(null);
    }

    private class GDTAdvertisementCallback implements NativeAD.NativeAdListener {
        private List<AZJAdvertisementInfo> mSource;
        private int mCount;
        private int mIndex;

        public GDTAdvertisementCallback(List<AZJAdvertisementInfo> source, int index, int count) {
            mSource = source;
            mCount = count;
            mIndex = index;
        }

        @Override
        public void onADLoaded(List<NativeADDataRef> list) {
            if (list == null || list.size() <= 0) {
                // Each callback increments its own copy of the index and hands it to the next
                // attempt, so the chain moves one source forward per failure.
                requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
            } else {
                NativeADDataRef bean = null;
                // take the first non-null ad
                for (int i = 0; i < list.size() && bean == null; i++) {
                    bean = list.get(i);
                }
                if (bean == null) {
                    requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
                } else {
                    dispatchSuccess();
                    Glide.with(AppContext.getInstance()).load(bean.getImgUrl()).into(mImageViewAlbum);
                    // The tag lets album and click-button taps reach this ad's onClicked.
                    mFrameLayoutContainer.setTag(bean);
                    mImageViewLogoGDT.setVisibility(VISIBLE);
                    // Records an impression against the image view right after it is shown.
                    bean.onExposured(mImageViewAlbum);
                }
            }
        }

        @Override
        public void onNoAD(AdError error) {
            requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
        }

        @Override
        public void onADStatusChanged(NativeADDataRef data) {
        }

        @Override
        public void onADError(NativeADDataRef data, AdError error) {
        }
    }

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
        public void onError(int code, String message) {
            requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
        }

        @Override
        public void onFeedAdLoad(List<TTFeedAd> list) {
            if (list == null || list.size() <= 0) {
                requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
            } else {
                TTFeedAd bean = null;
                // take the first non-null ad
                int i = 0;
                // The list is known to be non-empty here, so the first get is safe; example [null,
                // ad] reads index 0, then index 1, and stops with the ad.
                do {
                    bean = list.get(i++);
                } while (bean == null && list.size() > i);
                // A TT ad without any image cannot fill the album view, so it counts as a failure
                // and the next source is tried.
                if (bean == null || bean.getImageList() == null || bean.getImageList().isEmpty()) {
                    requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
                } else {
                    dispatchSuccess();
                    List<TTImage> images = bean.getImageList();
                    // Only the first image of the ad is displayed.
                    Glide.with(AppContext.getInstance()).load(images.get(0).getImageUrl()).into(mImageViewAlbum);
                    mFrameLayoutContainer.setTag(bean);
                    // The container receives the ad's clicks, and the image view is passed as the
                    // clickable view.
                    bean.registerViewForInteraction(mFrameLayoutContainer, mImageViewAlbum, new BaseFeedAdInteractionListener());
                }
            }
        }
    }

    public void setCallback(Callback value) {
        // May be null, in which case every action and outcome notification is silently dropped,
        // and the skip button stops cancelling the countdown.
        mCallback = value;
    }

    public Callback getCallback() {
        return mCallback;
    }

    /**
     * Action codes sent through onPasteAdAction as the "action" string: 1 countdown
     * finished, 2 skipped, 3 share succeeded, 4 share requested. onPasteAdSkipped: no source had
     * an ad, so there is no paste ad; onPasteAdShown: an ad loaded and its countdown started.
     */
    public interface Callback {
        void onPasteAdAction(Bundle argument);

        void onPasteAdSkipped();

        void onPasteAdShown();
    }
}
