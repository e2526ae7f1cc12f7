package com.yf.soybean.rxjava.response;

import java.util.List;

/**
 * A soybean reply whose data is a list.
 */
public class LocalResponseS<T> extends LocalResponse<List<T>> {
}
