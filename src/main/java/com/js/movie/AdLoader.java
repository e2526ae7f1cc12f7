package com.js.movie;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Loads the native ads of the soybean rows from the ad platform the row names.
 */
public class AdLoader {

    /** Platform of a soybean ad row: GDT native (self-rendered) ads. */
    public static final int PLATFORM_GDT = 1;

    /**
     * @param platform the ad platform (PLATFORM_GDT; any other fails at once)
     * @param appId    the platform's app id
     * @param posId    the ad position id
     * @param count    how many ads to ask for; the first one is delivered
     */
    public void loadAd(Activity activity, int platform, String appId, String posId, int count,
                       final AdCallback callback) {
        // Fails synchronously, on the caller's thread, before any request is made.
        if (platform != PLATFORM_GDT) {
            callback.onAdFailed(null);
            return;
        }
        new NativeAD(activity, appId, posId, new NativeAD.NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeADDataRef> list) {
                if (list == null || list.isEmpty()) {
                    callback.onAdFailed(null);
                } else {
                    // Only the first ad is delivered, even when count asked for more.
                    callback.onAdSuccess(list.get(0));
                }
            }

            @Override
            public void onNoAD(AdError error) {
                callback.onAdFailed(error);
            }

            @Override
            public void onADStatusChanged(NativeADDataRef data) {
                // Status changes of a loaded ad reach onAdProgress with no progress object.
                callback.onAdProgress(data, null);
            }

            @Override
            public void onADError(NativeADDataRef data, AdError error) {
                // An error on a loaded ad also reaches onAdFailed, without the ad.
                callback.onAdFailed(error);
            }
        }).loadAD(count);
    }
}
