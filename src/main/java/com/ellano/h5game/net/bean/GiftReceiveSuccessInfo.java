/*
 * Reply holding code, openid and state, all strings, unlike GiftInfo, where state is an int.
 */
package com.ellano.h5game.net.bean;

public class GiftReceiveSuccessInfo {
    private String code;
    private String openid;
    private String state;

    public String getCode() {
        return code;
    }

    public String getOpenid() {
        return openid;
    }

    public String getState() {
        return state;
    }

}
