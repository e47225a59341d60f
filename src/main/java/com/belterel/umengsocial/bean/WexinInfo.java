package com.belterel.umengsocial.bean;

/**
 * WeChat's sign-in profile for the app's own auth login (OAuthLoginListener); field names are the profile's keys.
 */
public class WexinInfo {

    /**
     * The fields are filled by name from the profile, so renaming one leaves it null.
     */
    private String uid;
    private String access_token;
    private String name;
    private String unionid;
    private String profile_image_url;

    public String getUid() {
        return uid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getName() {
        return name;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }
}
