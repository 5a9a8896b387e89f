package com.ixdator.ninecow.base.bean;

/**
 * Envelope of every api response. GsonResponseHandler reads code and err_option to decide between
 * success, login and a toast of msg; data holds the payload.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private int err_option;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getErr_option() {
        return err_option;
    }

    public T getData() {
        return data;
    }
}
