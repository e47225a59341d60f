/*
 * Single entry point for the app: a lazily created instance wires UmengSocialImpl in as the setup
 * strategy, and init runs that setup. The login and share methods each create a short-lived
 * Loginer or Sharer per call. Share methods set the platform, the listener and one media item
 * through the builder and launch at once, with results arriving through the listener passed in.
 * bindToActivityResult relays activity results back to the SDK.
 */
package com.belterel.umengsocial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.belterel.umengsocial.bean.PlatformInfo;
import com.belterel.umengsocial.login.Loginer;
import com.belterel.umengsocial.login.OAuthLoginListener;
import com.belterel.umengsocial.share.Sharer;

import java.io.File;
import java.util.List;

public class UmengSocialManager extends BaseSocial {

    /**
     * Set on the first getInstance call and reused afterwards; the constructor is private, so
     * getInstance is the way to get one.
     */
    static UmengSocialManager usm = null;
    /**
     * Second reference to the same strategy passed to super, needed because BaseSocial keeps its
     * own copy private.
     */
    IUmengSocial iUmengSocial;

    public static UmengSocialManager getInstance() {
        if (usm == null) {
            usm = new UmengSocialManager(new UmengSocialImpl());
        }
        return usm;
    }

    private UmengSocialManager(IUmengSocial iUmengSocial) {
        super(iUmengSocial);
        this.iUmengSocial = iUmengSocial;
    }

    /**
     * Runs the same two steps as BaseSocial.init, in the same order, through this class's
     * reference to the same strategy.
     */
    @Override
    public void init(Context context, List<PlatformInfo> data) {
        iUmengSocial.initUMShareAPI(context);
        iUmengSocial.setPlatformConfig(data);
    }


    /**
     * ------------------------------------------------资源分割线----------------------------------------------------------
     * --------------------------------------------------Login-------------------------------------------------------------
     */
    public <T> void oAuthLogin(Activity activity, SHARE_MEDIA platformName, OAuthLoginListener<T> oAuthLoginListener) {
        // The listener's constructor class decides the type the completion map is converted to
        // before onLoginComplete runs.
        new Loginer().AuthLogin(activity, platformName, oAuthLoginListener);
    }


    public void oAuthLogout(Activity context, SHARE_MEDIA platformName, UMAuthListener umAuthListener) {
        // Clears the platform's stored authorization; success or failure is reported to
        // umAuthListener.
        new Loginer().AuthLogout(context, platformName, umAuthListener);
    }

    /**
     * ------------------------------------------------资源分割线----------------------------------------------------------
     * --------------------------------------------------Share-------------------------------------------------------------
     */
    public void shareImage(Activity activity, SHARE_MEDIA platformName, UMImage umImage, UMShareListener umShareListener) {
        // Only image, platform and listener are set, so Sharer skips every other item, including
        // text; the other share methods follow the same pattern with their own media type.
        new Sharer.UmShareBuilder().ByActivity(activity).setPlatformName(platformName).setListener(umShareListener).withUMImage(umImage).build().share();
    }


    public void shareUMWeb(Activity activity, SHARE_MEDIA platformName, UMWeb umWeb, UMShareListener umShareListener) {
        new Sharer.UmShareBuilder().ByActivity(activity).setPlatformName(platformName).setListener(umShareListener).withUMWeb(umWeb).build().share();
    }


    public void shareUMusic(Activity activity, SHARE_MEDIA platformName, UMusic uMusic, UMShareListener umShareListener) {
        new Sharer.UmShareBuilder().ByActivity(activity).setPlatformName(platformName).setListener(umShareListener).withUMusic(uMusic).build().share();
    }


    public void shareUMVideo(Activity activity, SHARE_MEDIA platformName, UMVideo umVideo, UMShareListener umShareListener) {
        new Sharer.UmShareBuilder().ByActivity(activity).setPlatformName(platformName).setListener(umShareListener).withUMVideo(umVideo).build().share();
    }


    public void shareUMEmoji(Activity activity, SHARE_MEDIA platformName, UMEmoji umEmoji, UMShareListener umShareListener) {
        new Sharer.UmShareBuilder().ByActivity(activity).setPlatformName(platformName).setListener(umShareListener).withUMEmoji(umEmoji).build().share();
    }

    public void shareFile(Activity activity, SHARE_MEDIA platformName, File file, UMShareListener umShareListener) {
        // The file goes through ShareAction.withFile rather than withMedia.
        new Sharer.UmShareBuilder().ByActivity(activity).setPlatformName(platformName).setListener(umShareListener).withFile(file).build().share();
    }

    public void shareUMMin(Activity activity, SHARE_MEDIA platformName, UMMin umMin, UMShareListener umShareListener) {
        new Sharer.UmShareBuilder().ByActivity(activity).setPlatformName(platformName).setListener(umShareListener).withUMMin(umMin).build().share();
    }


    public void bindToActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Callers invoke this from their Activity.onActivityResult so the SDK can process results
        // of login and share flows that return to the activity.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }


}
