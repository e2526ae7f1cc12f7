package com.qq.e.comm.util;

/**
 * Stand-in for GDT's AdError: the message a failed ad load reports.
 */
public class AdError {

    private final String errorMsg;

    public AdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
