package com.qq.e.ads.contentad;

/**
 * Stand-in for GDT's ContentType: the kind of a content-stream item.
 */
public enum ContentType {
    ARTICLE,
    VIDEO
}
