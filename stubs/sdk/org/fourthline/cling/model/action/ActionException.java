package org.fourthline.cling.model.action;

/**
 * Stand-in for Cling's ActionException: a device refused an action, with its UPnP error code.
 */
public class ActionException extends Exception {

    private final int errorCode;

    public ActionException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
