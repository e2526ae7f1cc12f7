/*
 * Exception signalling that no ad is available, with a caller-supplied message.
 */
package com.yr.videos.throwable;

/**
 *
 * @note 没有ad
 */

public class AdNoException extends Exception {
    public AdNoException(String msg) {
        super(msg);
    }
}
