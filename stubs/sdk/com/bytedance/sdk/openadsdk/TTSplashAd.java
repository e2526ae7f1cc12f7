package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * Stand-in for Pangle's TTSplashAd: a loaded splash ad, its view and the events it reports.
 */
public interface TTSplashAd {

    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
