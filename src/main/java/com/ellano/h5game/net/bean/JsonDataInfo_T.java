/*
 * Response envelope of code, msg, the list info and info_size; GsonHelper fixes T at parse time,
 * and info_size is sent by the server, not counted from info.
 */
package com.ellano.h5game.net.bean;

import java.util.List;

public class JsonDataInfo_T<T> {
    private int code;
    private String msg;
    private List<T> info;
    private int info_size;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getInfo() {
        return info;
    }

    public int getInfo_size() {
        return info_size;
    }

}
