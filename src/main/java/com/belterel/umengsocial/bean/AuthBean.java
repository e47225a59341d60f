/*
 * Holds one signed-in user in a shape shared by every platform: platform user id, access token,
 * unionid, nickname, photo URL, city and gender. Only setters are declared and none checks its
 * argument, so any field never set, or set to null, stays null.
 */
package com.belterel.umengsocial.bean;

/**
 * A third-party sign-in in one shape for every platform, filled by UmengLoginListener.
 */
public class AuthBean {

    private String uid;
    private String access_token;
    private String unionid;
    private String nickName;
    private String userPhotoUrl;
    private String city;
    private String gender;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserPhotoUrl(String userPhotoUrl) {
        this.userPhotoUrl = userPhotoUrl;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
