/*
 * Logged-in user record, Serializable so it can be stored or passed whole. phone and authType are
 * the only settable fields. Gson maps a JSON authType string to the AuthLoginType constant of the
 * same name, such as qq, and Java serialization stores the enum by its name.
 */
package com.ellano.h5game.net.bean;

import com.ellano.h5game.net.utils.ParameterDefiner;
import java.io.Serializable;

public class UserInfo implements Serializable {
    private String uid;
    private String nickname;
    private String headimgurl;
    private String phone;
    private CookieInfo cookie;
    private ParameterDefiner.AuthLoginType authType;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public CookieInfo getCookie() {
        return cookie;
    }

    public ParameterDefiner.AuthLoginType getAuthType() {
        return authType;
    }

    public void setAuthType(ParameterDefiner.AuthLoginType authType) {
        this.authType = authType;
    }

}
