package com.qq.e.ads.nativ;

import com.qq.e.ads.contentad.ContentAdData;

/**
 * Stand-in for GDT's NativeMediaADData: a self-rendered ad that may carry a video, played in a
 * MediaView; in a content stream it is the AD item.
 */
public interface NativeMediaADData extends NativeADDataRef, ContentAdData {

    boolean isVideoAD();

    boolean isVideoLoaded();

    boolean isPlaying();

    void bindView(MediaView view, boolean useDefaultController);

    void play();

    void setMediaListener(MediaListener listener);
}
