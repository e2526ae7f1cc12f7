/*
 * Carries a numeric code and a message in its own mutable fields. The message is never passed to
 * Exception's constructor, so getMessage() returns null; callers must use getAZJCode and
 * getAZJMessage instead.
 */
package com.yr.videos.retrofit.exception;

/**
 *
 * @note 错误码
 */

public class AZJIllegalCodeException extends Exception {
    private int mAZJCode;
    private String mAZJMessage;

    public AZJIllegalCodeException(int azjCode, String azjMessage) {
        mAZJCode = azjCode;
        mAZJMessage = azjMessage;
    }


    public int getAZJCode() {
        return mAZJCode;
    }

    public void setAZJCode(int AZJCode) {
        mAZJCode = AZJCode;
    }

    public String getAZJMessage() {
        return mAZJMessage;
    }

    public void setAZJMessage(String AZJmessage) {
        mAZJMessage = AZJmessage;
    }

}
