/*
 * Adapts Umeng's authorization callbacks into four login callbacks. On completion it converts the
 * raw result map into a platform bean with DataTranslation.mapToBean for QQ, WEIXIN or SINA. It
 * then copies the common fields into one AuthBean, so callers get the same shape whichever of
 * these platforms was used. Start and error are logged through LogTool.e before being forwarded;
 * cancel is only forwarded.
 */
package com.belterel.umengsocial.listener;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belterel.umengsocial.bean.AuthBean;
import com.belterel.umengsocial.bean.QQBean;
import com.belterel.umengsocial.bean.SinaBean;
import com.belterel.umengsocial.bean.WexinBean;
import com.belterel.umengsocial.utils.DataTranslation;
import com.belterel.umengsocial.utils.LogTool;

import java.util.Map;

public abstract class UmengLoginListener implements UMAuthListener {

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        LogTool.e("onStart:"+share_media.toString());
        onLoginStart(share_media);
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        LogTool.e("onComplete:"+share_media.toString());

        // For any platform other than the three checked below, this AuthBean is passed on as
        // constructed, with none of its setters called.
        AuthBean authBean = new AuthBean();
        // The three checks are independent ifs on distinct values, so at most one block runs.
        if (share_media == SHARE_MEDIA.QQ) {
            QQBean qqBean = DataTranslation.mapToBean(map, QQBean.class);
            authBean.setUid(qqBean.getUid());
            authBean.setAccess_token(qqBean.getAccess_token());
            authBean.setUnionid(qqBean.getUnionid());
            authBean.setNickName(qqBean.getName());
            authBean.setUserPhotoUrl(qqBean.getProfile_image_url());
            authBean.setCity(qqBean.getCity());
            authBean.setGender(qqBean.getGender());
        }
        if (share_media == SHARE_MEDIA.WEIXIN) {

            WexinBean wexinBean = DataTranslation.mapToBean(map, WexinBean.class);
            authBean.setUid(wexinBean.getUid());
            authBean.setAccess_token(wexinBean.getAccess_token());
            authBean.setUnionid(wexinBean.getUnionid());
            authBean.setNickName(wexinBean.getName());
            authBean.setUserPhotoUrl(wexinBean.getProfile_image_url());
            authBean.setCity(wexinBean.getCity());
            authBean.setGender(wexinBean.getGender());
        }
        if (share_media == SHARE_MEDIA.SINA) {
            SinaBean sinaBean = DataTranslation.mapToBean(map, SinaBean.class);
            authBean.setUid(sinaBean.getUid());
            authBean.setAccess_token(sinaBean.getAccess_token());
            // The Sina bean is not read for a unionid; an empty string is set instead, so callers
            // never get null here.
            authBean.setUnionid("");
            authBean.setNickName(sinaBean.getName());
            authBean.setUserPhotoUrl(sinaBean.getProfile_image_url());
            authBean.setCity(sinaBean.getCity());
            authBean.setGender(sinaBean.getGender());

        }
        // Reached for every platform, after whichever conversion applied.
        onLoginComplete(share_media, i, authBean);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        // If getMessage returns null, string concatenation logs the word null.
        LogTool.e("onError:"+throwable.getMessage());
        onLoginError(share_media, i, throwable);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        onLoginCancel(share_media, i);
    }


    public abstract void onLoginStart(SHARE_MEDIA share_media);


    public abstract void onLoginCancel(SHARE_MEDIA share_media, int i);

    public abstract void onLoginError(SHARE_MEDIA share_media, int i, Throwable throwable);

    public abstract void onLoginComplete(SHARE_MEDIA share_media, int i, AuthBean authBean);


}
