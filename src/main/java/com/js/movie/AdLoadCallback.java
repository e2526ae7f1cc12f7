/*
 * Carries one ad request's result back to its home page row: a native ad is bound into the row's
 * holder and stored, with its load time, on the row's data item for later reuse checks.
 */
package com.js.movie;

import android.app.Activity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.yf.soybean.bean.SoybeanContentInfoPlus;

class AdLoadCallback implements AdCallback {
    final HomePageAdProvider adProvider;
    final BaseViewHolder holder;
    final SoybeanContentInfoPlus plus;

    AdLoadCallback(HomePageAdProvider adProvider, BaseViewHolder holder,
                   SoybeanContentInfoPlus plus) {
        this.adProvider = adProvider;
        this.holder = holder;
        this.plus = plus;
    }

    @Override
    public void onAdSuccess(Object adobject) {
        // The provider's context must be an Activity; once it is finishing, a result is dropped
        // without being bound.
        Activity activity = (Activity) adProvider.mContext;
        if (activity.isFinishing()) {
            return;
        }
        if (adobject instanceof NativeADDataRef) {
            NativeADDataRef adp = (NativeADDataRef) adobject;
            adProvider.bindAdView(adp, holder);
            plus.setADObject(adp);
            plus.setLoadAdTime(System.currentTimeMillis());
        }
    }

    /**
     * Failures are ignored, so the row keeps whatever it already showed.
     */
    @Override
    public void onAdFailed(Object adobject) {

    }

    @Override
    public void onAdProgress(Object adobject, Object o) {

    }
}
