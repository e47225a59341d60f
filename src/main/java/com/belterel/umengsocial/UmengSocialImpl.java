/*
 * Sets up the social SDK by first obtaining the share API instance. It then maps each PlatformInfo
 * entry onto the PlatformConfig setter for its platform, passing the id, the key and, for Sina,
 * the redirect URL that each setter takes.
 */
package com.belterel.umengsocial;

import android.content.Context;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belterel.umengsocial.bean.PlatformInfo;

import java.util.List;

public class UmengSocialImpl implements IUmengSocial {


    @Override
    public void initUMShareAPI(Context context) {
        // The returned instance is discarded; the call is made so the SDK's shared instance exists
        // before any login or share.
        UMShareAPI.get(context);
    }

    @Override
    public void setPlatformConfig(List<PlatformInfo> data) {

        // A null list throws NullPointerException and an empty one configures nothing; entries are
        // handled in list order, and an entry whose platform matches none of the checks below is
        // skipped without error.
        for (PlatformInfo platformInfo : data) {
            // QQ and QZONE entries both feed the same setQQZone call.
            if (platformInfo.getShare_media() == SHARE_MEDIA.QQ || platformInfo.getShare_media() == SHARE_MEDIA.QZONE) {
                PlatformConfig.setQQZone(platformInfo.getAppId(), platformInfo.getAppkey());
            }
            if (platformInfo.getShare_media() == SHARE_MEDIA.TWITTER) {
                PlatformConfig.setTwitter(platformInfo.getAppId(), platformInfo.getAppkey());
            }
            if (platformInfo.getShare_media() == SHARE_MEDIA.ALIPAY) {
                // The Alipay, DingTalk, Yixin, Pinterest and Kakao setters take only the app id,
                // so any appkey on those entries is ignored.
                PlatformConfig.setAlipay(platformInfo.getAppId());
            }
            if (platformInfo.getShare_media() == SHARE_MEDIA.DROPBOX) {
                PlatformConfig.setDropbox(platformInfo.getAppId(), platformInfo.getAppkey());
            }
            if (platformInfo.getShare_media() == SHARE_MEDIA.DINGTALK) {
                PlatformConfig.setDing(platformInfo.getAppId());
            }
            if (platformInfo.getShare_media() == SHARE_MEDIA.SINA) {
                PlatformConfig.setSinaWeibo(platformInfo.getAppId(), platformInfo.getAppkey(), platformInfo.getRedirectUrl());
            }
            if (platformInfo.getShare_media() == SHARE_MEDIA.VKONTAKTE) {
                PlatformConfig.setVKontakte(platformInfo.getAppId(), platformInfo.getAppkey());
            }
            if (platformInfo.getShare_media() == SHARE_MEDIA.WEIXIN) {
                PlatformConfig.setWeixin(platformInfo.getAppId(), platformInfo.getAppkey());
            }
            if (platformInfo.getShare_media() == SHARE_MEDIA.LAIWANG) {
                PlatformConfig.setLaiwang(platformInfo.getAppId(), platformInfo.getAppkey());
            }
            if (platformInfo.getShare_media() == SHARE_MEDIA.YIXIN) {
                PlatformConfig.setYixin(platformInfo.getAppId());
            }
            if (platformInfo.getShare_media() == SHARE_MEDIA.PINTEREST) {
                PlatformConfig.setPinterest(platformInfo.getAppId());
            }
            if (platformInfo.getShare_media() == SHARE_MEDIA.KAKAO) {
                PlatformConfig.setKakao(platformInfo.getAppId());
            }
        }
    }
}
