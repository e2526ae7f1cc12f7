package com.yr.azj.rxjava;

import com.yr.videos.BaseSubscriber;

/**
 * com.yr.videos.BaseSubscriber under the name this package's classes use.
 */
public class BaseObserver<T> extends BaseSubscriber<T> {
}
