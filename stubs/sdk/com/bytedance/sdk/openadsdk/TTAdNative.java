package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Pangle's TTAdNative (the ad loader). Every load answers on the main looper with
 * onError(20001, "没有广告") (Pangle's no-fill), unless a test gave an ad with
 * {@link TTAdManagerFactory#setTestAd}: a feed load then gets one TTFeedAd, a splash load one
 * TTSplashAd that shows for five seconds.
 */
public class TTAdNative {

    private static final int NO_AD = 20001;
    /** Pangle's interaction type "landing page". */
    private static final int INTERACTION_LANDING_PAGE = 3;
    private static final long SPLASH_MILLIS = 5000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadFeedAd(AdSlot slot, final FeedAdListener listener) {
        final String[] ad = TTAdManagerFactory.takeTestAd();
        handler.post(() -> {
            if (ad == null) {
                listener.onError(NO_AD, "没有广告");
            } else {
                listener.onFeedAdLoad(Collections.<TTFeedAd>singletonList(new FeedAd(ad)));
            }
        });
    }

    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeout) {
        final String[] ad = TTAdManagerFactory.takeTestAd();
        handler.post(() -> {
            if (ad == null) {
                listener.onError(NO_AD, "没有广告");
            } else {
                listener.onSplashAdLoad(new SplashAd(ad));
            }
        });
    }

    private void open(String url) {
        if (url != null) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    private class FeedAd implements TTFeedAd {
        private final String[] ad;

        FeedAd(String[] ad) {
            this.ad = ad;
        }

        @Override
        public List<TTImage> getImageList() {
            return Collections.singletonList(new TTImage(ad[2]));
        }

        @Override
        public void registerViewForInteraction(ViewGroup container, View clickView, final AdInteractionListener listener) {
            clickView.setOnClickListener(v -> {
                listener.onAdClicked(v, this);
                open(ad[3]);
            });
            handler.post(() -> listener.onAdShow(this));
        }
    }

    private class SplashAd implements TTSplashAd {
        private final String[] ad;
        private final FrameLayout view;
        private AdInteractionListener listener;
        private boolean ended;

        SplashAd(String[] ad) {
            this.ad = ad;
            view = new FrameLayout(context);
            view.setBackgroundColor(Color.DKGRAY);
            TextView title = new TextView(context);
            title.setText(ad[0]);
            title.setTextColor(Color.WHITE);
            title.setGravity(Gravity.CENTER);
            view.addView(title, new FrameLayout.LayoutParams(-1, -1));
            TextView skip = new TextView(context);
            skip.setText("跳过");
            skip.setTextColor(Color.WHITE);
            view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            title.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(v, INTERACTION_LANDING_PAGE);
                open(ad[3]);
            });
            skip.setOnClickListener(v -> end(true));
        }

        @Override
        public View getSplashView() {
            return view;
        }

        @Override
        public void setSplashInteractionListener(AdInteractionListener l) {
            listener = l;
            handler.post(() -> {
                if (!ended) listener.onAdShow(view, INTERACTION_LANDING_PAGE);
            });
            handler.postDelayed(() -> end(false), SPLASH_MILLIS);
        }

        private void end(boolean skipped) {
            if (ended || listener == null) return;
            ended = true;
            if (skipped) listener.onAdSkip();
            else listener.onAdTimeOver();
        }
    }
}
