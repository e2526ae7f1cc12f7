/*
 * Hosts a full-screen splash advertisement. postAdvertisement picks one configured host from
 * AZJAdvertisementHelper and walks its source list in order: type 1 entries are requested through
 * SplashAD and type 3 entries through TTAdNative. The walk moves to the next entry when an entry
 * is null or of another type, or when its SDK reports no ad, an error or a timeout. A loaded ad is
 * drawn into mAdvertisementContainer, and its skip, click, dismiss or time-over events end in
 * SplashCallback.onAdvertisementDismissed. When the list runs out or nothing is configured, a
 * five-second CountDownHandler countdown ends in that same callback, but only if a callback was
 * set before the failure.
 */
package com.yr.azj.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.DiskBasedCache;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.coder.mario.android.lib.utils.DimensionUtil;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.yr.azj.R;
import com.yr.azj.advertisement.AZJAdvertisementHelper;
import com.yr.videos.bean.advertisement.AZJAdvertisementConfig;
import com.yr.videos.bean.advertisement.AZJAdvertisementHost;
import com.yr.videos.bean.advertisement.AZJAdvertisementInfo;

import java.io.File;
import java.util.List;

public class SplashView extends RelativeLayout {

    /**
     * Filled by the generated binding during initView; every ad view is added here, and the
     * TTAdNative path clears it first.
     */
    @BindView(R.id.splash_advertisement_container)
    protected RelativeLayout mAdvertisementContainer;

    /**
     * Countdown label that SplashAD receives as its skip view and that notifyTick01 updates; it
     * becomes visible only once an ad shows or ticks.
     */
    @BindView(R.id.splash_tick_view_01)
    protected TextView mTickView01;

    /**
     * Volley disk cache rooted in the app's files directory under ads_control, created and
     * initialized in the constructor and public so other code can read it.
     */
    public DiskBasedCache mCache;

    /**
     * Receiver of the end of the splash; while it is null, failures start no countdown and ad
     * events notify no one.
     */
    private SplashCallback mSplashCallback;

    private CountDownHandler mCountDownHandler;

    public SplashView(Context context) {
        this(context, null);
    }

    /**
     * Inflation and binding must run before any ad request, because requests use
     * mAdvertisementContainer and mTickView01; the cache is initialized on the constructing
     * thread.
     */
    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initADCache(context);
    }

    private void initView(Context context) {
        // With attachToRoot true the layout's children go under this view and the returned view is
        // this view itself, so the binding searches this view's own subtree.
        View contentView = LayoutInflater.from(context).inflate(R.layout.custom_splash_view, this, true);
        ButterKnife.bind(this, contentView);
    }

    /**
     * times selects the host: true uses the second splash host and false the first. A null config
     * fails at once and starts the fallback countdown.
     */
    public void postAdvertisement(boolean times) {
        AZJAdvertisementConfig advertisementConfig = AZJAdvertisementHelper.getInstance().getAdvertisementConfig();
        if (advertisementConfig == null) {
            dispatchFailure();
            return;
        }
        AZJAdvertisementHost host = times ? advertisementConfig.getAZJAdvertisementHostSplash2() : advertisementConfig.getAZJAdvertisementHostSplash1();
        requestVideoInsertAdvertisement(host);
    }

    private void requestVideoInsertAdvertisement(AZJAdvertisementHost host) {
        if (host == null || host.getSource() == null || host.getSource().size() <= 0) {
            dispatchFailure();
            return;
        }
        // Starts at the first entry with a requested ad count of at least 1, so a configured count
        // of 0 or less becomes 1, while 3 stays 3.
        requestVideoInsertAdvertisement(host.getSource(), 0, Math.max(1, host.getCountInt()));
    }

    /**
     * Each call handles one entry, and either recursion or an SDK callback moves on to index + 1;
     * once index reaches the list size, e.g. index 2 of a two-entry list, the chain ends in
     * dispatchFailure.
     */
    private void requestVideoInsertAdvertisement(List<AZJAdvertisementInfo> source, int index, int count) {
        if (source == null || index >= source.size()) {
            dispatchFailure();
            return;
        }
        AZJAdvertisementInfo info = source.get(index);
        if (info == null) {
            requestVideoInsertAdvertisement(source, index + 1, count);
            return;
        }
        int type = info.getTypeInt();
        String appKey = info.getAppKey();
        String id = info.getAdvertisementId();
        if (1 == type) {
            GDTAdvertisementCallback callback = new GDTAdvertisementCallback(source, index, count);
            // Requests an ad for this placement id into the container, with mTickView01 as skip
            // view and a 3000 ms timeout; the cast requires that this view was created with an
            // Activity context, otherwise it throws ClassCastException.
            new SplashAD((Activity) getContext(), mAdvertisementContainer, mTickView01, "YOUR_GDT_APP_ID", id, callback, 3_000);
        } else if (3 == type) {
            // The entry's app key is set on the shared manager before the loader is created, so
            // each type 3 entry can use its own key.
            TTAdManagerFactory.getInstance(getContext()).setAppId(appKey);
            // Requests count ads sized to the screen width from DimensionUtil and to the screen
            // height reduced by its value for 80 dp, with a 3000 ms timeout.
            TTAdManagerFactory.getInstance(getContext())
                    .createAdNative(getContext())
                    .loadSplashAd(new AdSlot.Builder()
                            .setAdCount(count)
                            .setCodeId(id)
                            .setImageAcceptedSize(DimensionUtil.getWidthPixels(getContext()), DimensionUtil.getHeightPixels(getContext()) - DimensionUtil.dp2valueInt(getContext(), 80.0F))
                            .setSupportDeepLink(true).build(), new TTAdvertisementCallback(source, index, count), 3_000);
        } else {
            // Unknown types are skipped the same way as null entries.
            requestVideoInsertAdvertisement(source, index + 1, count);
        }
    }

    /**
     * Failure restarts the five-second countdown so the splash still ends through
     * onAdvertisementDismissed; if no callback is set at this moment, nothing is scheduled.
     */
    private void dispatchFailure() {
        if (getSplashCallback() != null) {
            getCountDownHandler().start();
        }
    }

    /**
     * Makes the label visible on its first tick and writes the remaining seconds into the skip
     * text, e.g. value 4 puts 4 in the brackets.
     */
    private void notifyTick01(long value) {
        if (mTickView01 != null) {
            if (mTickView01.getVisibility() != View.VISIBLE) {
                mTickView01.setVisibility(View.VISIBLE);
            }
            mTickView01.setText(String.format("跳过(%s)", value));
        }
    }

    /**
     * DiskBasedCache.initialize reads the cache directory on the calling thread, here the thread
     * that runs the constructor.
     */
    public void initADCache(Context context) {
        File cacheDir = new File(context.getFilesDir(), "ads_control");
        mCache = new DiskBasedCache(cacheDir);
        mCache.initialize();
    }

    public void setSplashCallback(SplashCallback callback) {
        mSplashCallback = callback;
    }

    public SplashCallback getSplashCallback() {
        return mSplashCallback;
    }

    /**
     * Created lazily on first use; the no-argument Handler binds to the Looper of the thread that
     * first calls this, so that call must come from a Looper thread such as the main thread.
     */
    public CountDownHandler getCountDownHandler() {
        if (mCountDownHandler == null) {
            mCountDownHandler = new CountDownHandler();
        }
        return mCountDownHandler;
    }

    /**
     * Removes the pending tick, so the countdown sends no onAdvertisementDismissed; an ad that is
     * already showing is not affected.
     */
    public void stopCountDown() {
        getCountDownHandler().stop();
    }

    /**
     * Counts down with one-second messages: start queues a tick 1000 ms later and resets mValue to
     * 5, and each tick decrements it. Ticks at 1 to 4 s leave 4, 3, 2 and 1 and queue the next
     * tick, and the tick at 5 s reaches 0 and dismisses.
     */
    private class CountDownHandler extends Handler {

        private final int MSG_WHAT = 334;
        private int mValue = 5;

        @Override
        public void handleMessage(Message msg) {
            --mValue;
            // At zero the chain stops whether or not a callback is set, so if the callback was
            // cleared in the meantime no dismissal is delivered.
            if (mValue <= 0 && getSplashCallback() != null) {
                getSplashCallback().onAdvertisementDismissed();
            } else if (mValue > 0) {
                sendEmptyMessageDelayed(MSG_WHAT, 1000);
            }
        }

        public void start() {
            // Clearing first keeps a single chain running, so repeated failures restart the five
            // seconds instead of adding extra ticks.
            removeMessages(MSG_WHAT);
            sendEmptyMessageDelayed(MSG_WHAT, 1000);
            mValue = 5;
        }

        public void stop() {
            removeMessages(MSG_WHAT);
        }
    }

    public interface SplashCallback {
        void onAdvertisementDismissed();

        void onAdvertisementError();
    }

    /**
     * Per-entry listener for the TTAdNative request; it remembers the entry's position so a
     * failure can continue with the next entry of the same list.
     */
    class TTAdvertisementCallback implements TTAdNative.SplashAdListener {

        private List<AZJAdvertisementInfo> mSource;
        private int mIndex;
        private int mCount;

        public TTAdvertisementCallback(List<AZJAdvertisementInfo> source, int index, int count) {
            mSource = source;
            mCount = count;
            mIndex = index;
        }

        @Override
        public void onError(int code, String message) {
            // ++mIndex moves to the next entry with the same count; e.g. a failure at index 0
            // continues with index 1.
            requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
        }

        @Override
        public void onTimeout() {
            // A load that exceeds the 3000 ms limit falls through to the next entry just like an
            // error.
            requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
        }

        @Override
        public void onSplashAdLoad(TTSplashAd ad) {
            View view = ad.getSplashView();
            // If the container is not bound, e.g. after unbind, the loaded ad is dropped and no
            // callback follows.
            if (null == mAdvertisementContainer) {
                return;
            }
            // Clearing first keeps only the newest ad in the container.
            mAdvertisementContainer.removeAllViews();
            mAdvertisementContainer.addView(view);
            ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    // Only a click reported with type 4 ends the splash; clicks of other types
                    // leave it showing.
                    if (4 == type && getSplashCallback() != null) {
                        getSplashCallback().onAdvertisementDismissed();
                    }
                }

                @Override
                public void onAdShow(View view, int type) {

                }

                @Override
                public void onAdSkip() {
                    if (getSplashCallback() != null) {
                        getSplashCallback().onAdvertisementDismissed();
                    }
                }

                @Override
                public void onAdTimeOver() {
                    if (getSplashCallback() != null) {
                        getSplashCallback().onAdvertisementDismissed();
                    }
                }
            });
        }
    }

    /**
     * Per-entry listener for the SplashAD request, with the same index bookkeeping as
     * TTAdvertisementCallback.
     */
    private class GDTAdvertisementCallback implements SplashADListener {

        private List<AZJAdvertisementInfo> mSource;
        private int mIndex;
        private int mCount;

        public GDTAdvertisementCallback(List<AZJAdvertisementInfo> source, int index, int count) {
            mSource = source;
            mCount = count;
            mIndex = index;
        }

        @Override
        public void onADPresent() {
            // Reveals the skip label once the ad is on screen, before the first tick arrives.
            if (mTickView01.getVisibility() != View.VISIBLE) {
                mTickView01.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onADClicked() {
            // Any click ends the splash.
            if (getSplashCallback() != null) {
                getSplashCallback().onAdvertisementDismissed();
            }
        }

        @Override
        public void onADTick(long l) {
            // Ticks arrive in milliseconds and integer division truncates, e.g. 4600 gives 4
            // seconds.
            notifyTick01(l / 1_000);
        }

        @Override
        public void onADDismissed() {
            if (getSplashCallback() != null) {
                getSplashCallback().onAdvertisementDismissed();
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            // No ad for this entry continues with the next entry of the same list.
            requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
        }
    }
}
