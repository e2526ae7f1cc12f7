package com.js.movie;

import com.yr.videos.BaseSubscriber;

/**
 * Observer of a whole soybean response (the config load); callbacks do nothing unless overridden.
 */
public abstract class ResponseObserver<T> extends BaseSubscriber<T> {
}
