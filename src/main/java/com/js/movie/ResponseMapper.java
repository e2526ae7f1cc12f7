package com.js.movie;

/**
 * RxJava's mapping function under the name the soybean mappers implement.
 */
public interface ResponseMapper<T, R> extends io.reactivex.functions.Function<T, R> {
}
