/*
 * Holds one platform's app id, app key, platform value and authorization redirect URL; a list of
 * these is passed to the configuration builder through setPlatBeanMap.
 */
package com.belterel.umengsocial.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UmengPlatformBean {

    public UmengPlatformBean(String appId, String appkey, SHARE_MEDIA share_media, String redirectUrl) {
        this.appId = appId;
        this.appkey = appkey;
        this.share_media = share_media;
        this.redirectUrl = redirectUrl;
    }


    public String getAppId() {
        return appId;
    }

    public String getAppkey() {
        return appkey;
    }

    public SHARE_MEDIA getShare_media() {
        return share_media;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }


    /**
     * Public as well as exposed through getters, so these values can be changed after
     * construction.
     */
    public String appId;
    public String appkey;
    /**
     * 分享平台
     */
    public SHARE_MEDIA share_media;
    /**
     * 授权回调地址
     */
    public String redirectUrl;


}
