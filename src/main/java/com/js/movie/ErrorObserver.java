package com.js.movie;

import com.yr.videos.BaseSubscriber;

/**
 * Base of the soybean observers: callbacks do nothing until a subclass overrides them; the
 * Activity, Object and List observers override onError to report status errors.
 */
public abstract class ErrorObserver<T> extends BaseSubscriber<T> {
}
