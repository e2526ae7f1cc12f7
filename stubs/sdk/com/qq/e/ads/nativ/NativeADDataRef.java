package com.qq.e.ads.nativ;

import android.view.View;

/**
 * Stand-in for GDT's NativeADDataRef: a loaded self-rendered ad (texts and image URL) that the app
 * draws itself and reports exposure and clicks on.
 */
public interface NativeADDataRef {

    String getTitle();

    String getDesc();

    String getImgUrl();

    void onExposured(View view);

    void onClicked(View view);
}
