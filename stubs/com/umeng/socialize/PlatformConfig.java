// Stand-in for Umeng U-Share's com.umeng.socialize.PlatformConfig (each platform's app id and key). The stand-in
// contacts no platform, so the keys are taken and not used.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setTwitter(String appId, String appKey) {
    }

    public static void setAlipay(String appId) {
    }

    public static void setDropbox(String appId, String appKey) {
    }

    public static void setDing(String appId) {
    }

    public static void setSinaWeibo(String appId, String appKey, String redirectUrl) {
    }

    public static void setVKontakte(String appId, String appKey) {
    }

    public static void setWeixin(String appId, String appKey) {
    }

    public static void setLaiwang(String appId, String appKey) {
    }

    public static void setYixin(String appId) {
    }

    public static void setPinterest(String appId) {
    }

    public static void setKakao(String appId) {
    }
}
