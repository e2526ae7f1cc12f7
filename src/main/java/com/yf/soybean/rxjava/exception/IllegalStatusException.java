package com.yf.soybean.rxjava.exception;

/**
 * A soybean reply's status was not 200; it keeps the status and the server's message.
 */
public class IllegalStatusException extends Exception {

    private final int status;
    private final String message;

    public IllegalStatusException(int status, String message) {
        // The detail message joins both parts: status 500 with "busy" gives "500: busy".
        // getLocalMessage returns the server text alone.
        super(status + ": " + message);
        this.status = status;
        this.message = message;
    }

    public int getLocalStatus() {
        return status;
    }

    public String getLocalMessage() {
        return message;
    }
}
