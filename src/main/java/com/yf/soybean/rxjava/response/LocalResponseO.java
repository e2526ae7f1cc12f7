package com.yf.soybean.rxjava.response;

/**
 * A soybean reply whose data is one object.
 */
public class LocalResponseO<T> extends LocalResponse<T> {
}
