/*
 * Receives the result of a third-party sign-in through the OAuthLoginListener callbacks and turns
 * it into a server login. When a login completes, the platform-specific info object is unpacked
 * into id, token, name, union id and avatar. These are handed to UserManager.doAuthLogin, which
 * sends them to the server. Start, error and cancel callbacks do nothing.
 */
package com.ellano.h5game.user;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belterel.umengsocial.bean.QQInfo;
import com.belterel.umengsocial.bean.SinaInfo;
import com.belterel.umengsocial.bean.WexinInfo;
import com.belterel.umengsocial.login.OAuthLoginListener;
import com.ellano.h5game.net.utils.ParameterDefiner;

public class AuthLoginListener<T> extends OAuthLoginListener<T> {

    public AuthLoginListener(Class<T> tClass) {
        super(tClass);
    }
    @Override
    public void onLoginStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onLoginComplete(SHARE_MEDIA share_media, int i, T info) {
        choseLoginType(share_media, info);
    }

    @Override
    public void onLoginError(SHARE_MEDIA share_media, int i, Throwable throwable) {
    }

    @Override
    public void onLoginCancel(SHARE_MEDIA share_media, int i) {
    }

    /**
     * WEIXIN and SINA send the uid as the id and QQ sends the openid; SINA sends an empty union
     * id. The info must be the class matching the platform, or the cast throws ClassCastException.
     * Any other platform does nothing.
     */
    private void choseLoginType(SHARE_MEDIA share_media, T t) {
        switch (share_media) {
            case WEIXIN: WexinInfo wexinInfo = (WexinInfo) t;
                UserManager.getInstance().doAuthLogin(wexinInfo.getUid(), wexinInfo.getAccess_token(), wexinInfo.getName(), wexinInfo.getUnionid(), wexinInfo.getProfile_image_url(), ParameterDefiner.AuthLoginType.weixin);
                break;
            case QQ: QQInfo qqInfo = (QQInfo) t;
                UserManager.getInstance().doAuthLogin(qqInfo.getOpenid(), qqInfo.getAccess_token(), qqInfo.getName(), qqInfo.getUnionid(), qqInfo.getProfile_image_url(), ParameterDefiner.AuthLoginType.qq);
                break;
            case SINA: SinaInfo sinaInfo = (SinaInfo) t;
                UserManager.getInstance().doAuthLogin(sinaInfo.getUid(), sinaInfo.getAccess_token(), sinaInfo.getName(), "", sinaInfo.getProfile_image_url(), ParameterDefiner.AuthLoginType.sina);
                break;
            default:
                break;
        }
    }
}
