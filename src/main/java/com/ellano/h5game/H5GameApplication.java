/*
 * Sets up the app process: keeps a static reference to itself, starts the web engine through
 * TbsManager, restores a saved login through UserManager, and registers three share platforms with
 * UmengSocialManager. onTerminate releases the user manager again.
 */
package com.ellano.h5game;

import android.app.Application;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belterel.umengsocial.UmengSocialManager;
import com.belterel.umengsocial.bean.PlatformInfo;
import com.ellano.h5game.user.UserManager;
import com.ellano.tbswebview.TbsManager;

import java.util.ArrayList;
import java.util.List;

public class H5GameApplication extends Application {
    /**
     * Assigned in onCreate and returned by getApplication, so getApplication yields null if it is
     * called before onCreate has run.
     */
    static H5GameApplication application;


    @Override
    public void onCreate() {
        super.onCreate();
        application=this;

        //初始化TbsX5
        initTbsX5();

        autoLogin();

        initUmengSocial();
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * 初始化TbsX5
     */
    private void initTbsX5() {
        TbsManager.getInstance().init(this);
    }

    private void autoLogin() {
        UserManager.getInstance().doLocalLogin();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Releases UserManager after the base termination step; in this class, doLocalLogin in
        // onCreate is the only other call that touches it.
        UserManager.getInstance().destory();
    }





    //初始化友盟社会化分享平台
    private void initUmengSocial() {

        // One PlatformInfo per platform, each with an app id and a key, added in the order WEIXIN,
        // QQ, SINA; only the SINA entry also carries a redirect URL. The list goes to the social
        // manager with this application as its context.
        List<PlatformInfo> platformInfos = new ArrayList<PlatformInfo>();

        PlatformInfo platformInfo = new PlatformInfo();
        platformInfo.setShare_media(SHARE_MEDIA.WEIXIN);
        platformInfo.setAppId("YOUR_WEIXIN_APP_ID");
        platformInfo.setAppkey("YOUR_WEIXIN_APP_KEY");
        PlatformInfo platformInfo1 = new PlatformInfo();
        platformInfo1.setShare_media(SHARE_MEDIA.QQ);
        platformInfo1.setAppId("YOUR_QQ_APP_ID");
        platformInfo1.setAppkey("YOUR_QQ_APP_KEY");
        PlatformInfo platformInfo2 = new PlatformInfo();
        platformInfo2.setShare_media(SHARE_MEDIA.SINA);
        platformInfo2.setAppId("YOUR_SINA_APP_ID");
        platformInfo2.setAppkey("YOUR_SINA_APP_KEY");
        platformInfo2.setRedirectUrl("https://api.weibo.com/oauth2/default.html");

        platformInfos.add(platformInfo);
        platformInfos.add(platformInfo1);
        platformInfos.add(platformInfo2);
        UmengSocialManager.getInstance().init(this, platformInfos);
    }

}
