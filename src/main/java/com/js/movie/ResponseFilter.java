package com.js.movie;

/**
 * A check on a soybean response in a stream; false drops the response.
 */
public interface ResponseFilter<T> extends Predicate<T> {
}
