package com.ixdator.ninecow.base.bean;

import org.json.JSONObject;

/**
 * Result of NetControllerV171's own JSON parsing, handed to the legacy net listeners.
 */
public class BaseParamBean {

    private int code;
    private String msg;
    private JSONObject data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
