/*
 * Reduces Umeng's authorization-removal callbacks to a single onLogout call. Completion reports
 * success, error reports failure with the error message appended, and cancel reports failure with
 * a cancel message. onStart does nothing, and the result map is ignored.
 */
package com.belterel.umengsocial.listener;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public abstract class UmengLogoutListener implements UMAuthListener {

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        onLogout(true,"注销成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        onLogout(false,"注销失败:"+throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        onLogout(false,"退出取消");
    }

    /**
     * 注销结果
     *
     * @param isSuccess 是否成功
     * @param message 结果说明
     */
   public abstract void onLogout(boolean isSuccess, String message);
}
