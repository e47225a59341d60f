/*
 * Renames Umeng's share callbacks into four abstract ones, forwarding each call with its arguments
 * unchanged: onStart to onShareStart, onResult to onShareSuccess, onError to onShareError and
 * onCancel to onShareCancel. Subclasses passed to SocialManager.share receive these through the
 * callback that UmengSharer sets on the ShareAction.
 */
package com.belterel.umengsocial.listener;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class UmengShareListener implements UMShareListener {


    @Override
    public void onStart(SHARE_MEDIA share_media) {
        onShareStart(share_media);
    }

    /**
     * Umeng reports a finished share through onResult, which is treated here as success.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        onShareSuccess(share_media);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        onShareError(share_media, throwable);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        onShareCancel(share_media);
    }



    /**
     * 分享开始
     *
     * @param share_media 平台
     */
    public abstract void onShareStart(SHARE_MEDIA share_media);

    /**
     * 分享成功
     * @param share_media 平台
     */
    public abstract void onShareSuccess(SHARE_MEDIA share_media);

    /**
     * 分享错误
     * @param share_media 平台
     * @param throwable 错误
     */
    public abstract void onShareError(SHARE_MEDIA share_media, Throwable throwable);

    /**
     * 分享取消
     * @param share_media 平台
     */
    public abstract void onShareCancel(SHARE_MEDIA share_media);





}
