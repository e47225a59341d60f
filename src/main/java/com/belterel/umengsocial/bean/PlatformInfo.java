/*
 * Pairs one SHARE_MEDIA constant with the credentials kept for it. Each getter returns exactly
 * what its setter last stored; nothing is validated, so an unset field reads as null.
 */
package com.belterel.umengsocial.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * One platform's app id, app key and (Sina only) redirect URL, registered by UmengSocialManager.init.
 */
public class PlatformInfo {

    private SHARE_MEDIA share_media;
    private String appId;
    private String appkey;
    /**
     * Nothing in this class ties this field to one platform; a platform that needs no redirect
     * simply leaves it null.
     */
    private String redirectUrl;

    public SHARE_MEDIA getShare_media() {
        return share_media;
    }

    public void setShare_media(SHARE_MEDIA share_media) {
        this.share_media = share_media;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
