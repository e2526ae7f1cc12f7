/*
 * Exception carrying a caller-supplied message about an ad error.
 */
package com.yr.videos.throwable;

public class ADErrorException extends Exception {
    public ADErrorException(String msg) {
        super(msg);
    }
}
