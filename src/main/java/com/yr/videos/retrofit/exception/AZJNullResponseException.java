/*
 * Marks an empty response; its message is always the class name.
 */
package com.yr.videos.retrofit.exception;

/**
 *
 * @note 返回数据为空
 */

public class AZJNullResponseException extends Exception {
    public AZJNullResponseException() {
        super("AZJNullResponseException");
    }
}
