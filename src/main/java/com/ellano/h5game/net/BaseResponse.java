/*
 * No setters exist, and data is typed Object, so callers must cast or convert it themselves.
 */
package com.ellano.h5game.net;

/**
 * 服务器返回的外层数据：ret, msg, data
 */
public class BaseResponse {
    private int ret;
    private String msg;
    private Object data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
