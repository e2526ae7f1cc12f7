package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Pangle's TTAdNative (the ad loader). Every load answers on the main looper with
 * onError(20001, "没有广告") (Pangle's no-fill), unless a test gave an ad with
 * {@link TTAdManagerFactory#setTestAd}: a feed load then gets one TTFeedAd.
 */
public class TTAdNative {

    private static final int NO_AD = 20001;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The slot is ignored here, while Pangle's loader requests ads by its code id, count and size.
     * This stub gives at most one test ad.
     */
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

    private void open(String url) {
        if (url != null) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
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
}
