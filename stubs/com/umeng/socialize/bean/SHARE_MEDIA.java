// Stand-in for Umeng U-Share's com.umeng.socialize.bean.SHARE_MEDIA (the share and sign-in platforms),
// written from this tree's callers: only the platforms they name.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, TWITTER, ALIPAY, DROPBOX, DINGTALK, VKONTAKTE, LAIWANG, YIXIN, PINTEREST, KAKAO
}
