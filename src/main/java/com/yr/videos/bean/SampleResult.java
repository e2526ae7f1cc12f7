package com.yr.videos.bean;

/**
 * A response that carries nothing but its code.
 */
public class SampleResult extends BaseResult {
}
