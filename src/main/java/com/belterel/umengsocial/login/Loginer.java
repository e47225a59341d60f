/*
 * Wraps two calls on the share API instance for the given activity: login requests the platform's
 * user info, and logout deletes its authorization. Neither returns a value; outcomes arrive
 * through the listener.
 */
package com.belterel.umengsocial.login;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class Loginer {


    /**
     *
     * @param mContext 上下文对象
     * @param share_media 登录的平台
     * @param authListener 登录回调
     */
    public void AuthLogin(Activity mContext, SHARE_MEDIA share_media,UMAuthListener authListener ){
        UMShareAPI.get(mContext).getPlatformInfo(mContext, share_media, authListener);
    }

    /**
     * 删除第三方的授权，通常用在注销操作中。
     */
    public void AuthLogout(Activity mContext,SHARE_MEDIA share_media,UMAuthListener umAuthListener){
        UMShareAPI.get(mContext).deleteOauth(mContext, share_media, umAuthListener);
    }


}
