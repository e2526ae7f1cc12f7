/*
 * Pairs an integer code and a message with a Bundle of extra data. getMessage is overridden to
 * return the settable field, so setMessage changes what getMessage reports, and through it what
 * toString reports.
 */
package com.yr.videos.retrofit.exception;

import android.os.Bundle;

/**
 *
 * @note 特殊异常
 */

public class AZJSpecialException extends Exception {

    private int mCode;
    private String mMessage;
    private Bundle mBundle;

    public AZJSpecialException(int code, String message, Bundle bundle) {
        mMessage = message;
        mBundle = bundle;
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public void setBundle(Bundle bundle) {
        mBundle = bundle;
    }
}
