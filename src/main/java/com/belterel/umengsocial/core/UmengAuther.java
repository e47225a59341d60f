/*
 * Runs login and logout for one platform against the given UMShareAPI, reporting the outcome
 * through the listener.
 */
package com.belterel.umengsocial.core;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belterel.umengsocial.listener.UmengLoginListener;
import com.belterel.umengsocial.listener.UmengLogoutListener;

public class UmengAuther {


    public static void login(Context context, UMShareAPI shareAPI, SHARE_MEDIA share_media, UmengLoginListener umengLoginListener) {
        // The context is cast to Activity, so any other Context throws ClassCastException; the
        // result map reaches UmengLoginListener.onComplete, which turns it into an AuthBean.
        shareAPI.getPlatformInfo((Activity) context, share_media, umengLoginListener);
    }


    public static void logout(Context context, UMShareAPI shareAPI, SHARE_MEDIA share_media, UmengLogoutListener umengLogoutListener) {
        // UmengLogoutListener reduces the outcome of removing the authorization to a success flag
        // and a message.
        shareAPI.deleteOauth((Activity) context, share_media, umengLogoutListener);
    }

}
