package com.yf.soybean.rxjava.exception;

/**
 * A soybean call gave no reply.
 */
public class NullResponseException extends Exception {
}
