package com.yr.videos.bean;

/**
 * A response whose payload is not a bean of its own (a list, a MovieResult, a config): the
 * envelope with the payload under "data".
 */
public class DataResult<T> extends BaseResult {

    /**
     * Null when the envelope carries no data.
     */
    private T data;

    public T getData() {
        return data;
    }
}
