package com.yr.videos.bean;

/**
 * The envelope every API response carries: a code (200 = OK) and a message for any other code.
 */
public class BaseResult {

    public static final int CODE_OK = 200;

    /**
     * Compare this with CODE_OK; for any other value, msg carries the reason.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
