package com.qq.e.ads.contentad;

import com.qq.e.ads.ContentAdType;

/**
 * Stand-in for GDT's ContentAdData: one item of a content stream, an ad or a piece of content.
 */
public interface ContentAdData {
    ContentAdType getType();
}
