package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.qq.e.comm.TestAd;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for GDT's NativeAD (self-rendered ads). loadAD answers on the main looper: onNoAD,
 * unless a test gave an ad with {@link TestAd#setNext}, which arrives as one NativeADDataRef.
 */
public class NativeAD {

    private final NativeAdListener listener;

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * count is ignored and at most one ad arrives, unlike GDT, which requests ads from its
     * service.
     */
    public void loadAD(int count) {
        final TestAd ad = TestAd.take();
        TestAd.post(() -> {
            if (ad == null) {
                listener.onNoAD(TestAd.noAd());
            } else {
                listener.onADLoaded(Collections.<NativeADDataRef>singletonList(new Data(ad)));
            }
        });
    }

    public interface NativeAdListener {
        void onADLoaded(List<NativeADDataRef> list);

        void onNoAD(AdError error);

        void onADStatusChanged(NativeADDataRef data);

        void onADError(NativeADDataRef data, AdError error);
    }

    private static class Data implements NativeADDataRef {
        private final TestAd ad;

        Data(TestAd ad) {
            this.ad = ad;
        }

        @Override
        public String getTitle() {
            return ad.title;
        }

        @Override
        public String getDesc() {
            return ad.desc;
        }

        @Override
        public String getImgUrl() {
            return ad.imgUrl;
        }

        @Override
        public void onExposured(View view) {
            // This only logs, unlike GDT, which reports the exposure.
            Log.d("NativeAD", "exposure " + ad.title);
        }

        @Override
        public void onClicked(View view) {
            ad.open(view.getContext());
        }
    }
}
