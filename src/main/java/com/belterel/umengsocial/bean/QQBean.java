/*
 * Read-only view of a QQ profile: the fields are private with no setters or constructor, so only
 * reflection can fill them, and any key missing from the source leaves its getter returning null.
 */
package com.belterel.umengsocial.bean;

/**
 * QQ's sign-in profile as UmengLoginListener reads it; field names are the profile's keys.
 */
public class QQBean {

    private String uid;
    private String access_token;
    private String unionid;
    private String name;
    private String profile_image_url;
    private String city;
    private String gender;

    public String getUid() {
        return uid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getName() {
        return name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public String getCity() {
        return city;
    }

    public String getGender() {
        return gender;
    }
}
