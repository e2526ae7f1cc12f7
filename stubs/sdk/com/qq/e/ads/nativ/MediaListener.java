package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for GDT's MediaListener: playback events of a video ad bound to a MediaView.
 */
public interface MediaListener {

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError(AdError error);
}
