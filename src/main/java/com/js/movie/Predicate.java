package com.js.movie;

/**
 * RxJava's filter predicate under the name the soybean checks implement.
 */
public interface Predicate<T> extends io.reactivex.functions.Predicate<T> {
}
