/*
 * Signals that no network connection is available; it carries no descriptive message.
 */
package com.yr.videos.retrofit.exception;

/**
 *
 * @note 无网络
 */

public class AZJUnconnectNetworkException extends Exception {
    public AZJUnconnectNetworkException() {
        super("");
    }
}
