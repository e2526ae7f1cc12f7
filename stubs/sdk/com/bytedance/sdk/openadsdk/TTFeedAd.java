package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for Pangle's TTFeedAd: a feed (in-stream) self-rendered ad.
 */
public interface TTFeedAd extends TTNativeAd {
}
