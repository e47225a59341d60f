/*
 * Declares the share, login and logout operations that SocialManager implements, each taking a
 * Context, a request or platform, and a listener that receives the outcome.
 */
package com.belterel.umengsocial.listener;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belterel.umengsocial.bean.SocialLoginBean;
import com.belterel.umengsocial.bean.SocialShareBean;

public interface UmengSocail {


    void share(Context context, SocialShareBean socialShareBean, UmengShareListener umengShareListener);

    void login(Context context, SocialLoginBean socialLoginBean, UmengLoginListener umengLoginListener);

    void logout(Context context, SHARE_MEDIA share_media, UmengLogoutListener umengLogoutListener);
}
