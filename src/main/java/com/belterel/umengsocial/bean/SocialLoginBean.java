/*
 * Carries the platform to log in with; SocialManager.login reads only getShare_media and passes it
 * to UmengAuther.login.
 */
package com.belterel.umengsocial.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SocialLoginBean {

    /**
     * Can be changed after construction through setShare_media.
     */
    SHARE_MEDIA share_media;

    public SocialLoginBean(SHARE_MEDIA share_media) {
        this.share_media = share_media;
    }

    public SHARE_MEDIA getShare_media() {
        return share_media;
    }

    public void setShare_media(SHARE_MEDIA share_media) {
        this.share_media = share_media;
    }

    @Override
    public String toString() {
        return "SocialLoginBean{" +
                "share_media=" + share_media +
                '}';
    }
}
