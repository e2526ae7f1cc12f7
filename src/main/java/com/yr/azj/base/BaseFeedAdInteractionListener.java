package com.yr.azj.base;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

/**
 * Interaction listener given to a TT (Pangle) ad when its views are registered. The SDK reports
 * shows and opens the ad's landing page on a click itself; the app takes no further action.
 */
public class BaseFeedAdInteractionListener implements TTNativeAd.AdInteractionListener {

    /**
     * All three callbacks are empty. Subclasses override only the ones they need.
     */
    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
    }
}
