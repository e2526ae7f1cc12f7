package com.qq.e.ads;

/**
 * Stand-in for GDT's ContentAdType: whether an item of a content stream is an ad or content.
 */
public enum ContentAdType {
    AD,
    INFORMATION
}
