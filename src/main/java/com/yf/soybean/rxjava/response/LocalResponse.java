package com.yf.soybean.rxjava.response;

/**
 * The envelope of every soybean reply: {"status":200,"msg":"...","data":...}; 200 is success.
 */
public class LocalResponse<T> {

    /**
     * An absent status stays 0, which is not 200, so the reply does not count as a success.
     */
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
