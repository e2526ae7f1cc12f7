package com.js.movie;

import com.jakewharton.rxbinding2.InitialValueObservable;

/**
 * RxBinding's InitialValueObservable under the name the soybean view bindings use: emits the
 * initial value, then the listener's values.
 */
public abstract class ValueObservable<T> extends InitialValueObservable<T> {
}
