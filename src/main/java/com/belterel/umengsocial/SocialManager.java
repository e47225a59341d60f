/*
 * Gives one shared entry point for Umeng sharing, login, logout and install checks. init stores
 * the UMShareAPI returned by ConfigurationHelper.configer for the given configuration. Every other
 * method hands that stored object to UmengSharer, UmengAuther or the API itself, so init must run
 * before any of them. The host Activity must forward onActivityResult to bindToActivityResult, and
 * call destroy when it no longer needs the API.
 */
package com.belterel.umengsocial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belterel.umengsocial.bean.SocialLoginBean;
import com.belterel.umengsocial.bean.SocialShareBean;
import com.belterel.umengsocial.core.UmengAuther;
import com.belterel.umengsocial.core.UmengSharer;
import com.belterel.umengsocial.listener.UmengLoginListener;
import com.belterel.umengsocial.listener.UmengLogoutListener;
import com.belterel.umengsocial.listener.UmengShareListener;
import com.belterel.umengsocial.listener.UmengSocail;
import com.belterel.umengsocial.utils.ConfigurationHelper;

public class SocialManager implements UmengSocail {

    /**
     * Created lazily on the first getInstance call and reused afterwards, so all callers share one
     * UMShareAPI.
     */
    private static SocialManager instance;

    public static SocialManager getInstance() {
        if (instance == null) {
            instance = new SocialManager();
        }
        return instance;
    }

    /**
     * Set only by init, and replaced if init is called again.
     */
    UMShareAPI umShareAPI;

    public void init(Context context, UmengSocialConfiguartion umengSocialConfiguartion) {
        umShareAPI = ConfigurationHelper.configer(context, umengSocialConfiguartion);
    }


    @Override
    public void share(Context context, SocialShareBean socialShareBean, UmengShareListener umengShareListener) {
        UmengSharer.share(context, umShareAPI, socialShareBean, umengShareListener);
    }

    @Override
    public void login(Context context, SocialLoginBean socialLoginBean, UmengLoginListener umengLoginListener) {
        // Only the platform is taken from the login bean.
        UmengAuther.login(context, umShareAPI, socialLoginBean.getShare_media(), umengLoginListener);
    }

    @Override
    public void logout(Context context, SHARE_MEDIA share_media, UmengLogoutListener umengLogoutListener) {
        UmengAuther.logout(context, umShareAPI, share_media, umengLogoutListener);
    }

    /**
     * onActivityResult中需要调用的方法
     */
    public void bindToActivityResult(int requestCode, int resultCode, Intent data) {
        umShareAPI.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 释放UMShareAPI
     */
    public void destroy() {
        umShareAPI.release();
    }


    public boolean isInstalled(Activity activity, SHARE_MEDIA platform) {
      return   umShareAPI.isInstall(activity, platform);
    }
}
