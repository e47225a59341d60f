/*
 * Builds and sends Umeng share actions, and offers helpers that make the media objects a
 * SocialShareBean carries. share attaches the one media object named by the bean's share type,
 * then the platform, the text and the listener, and starts the share on the given Activity. The
 * image helpers wrap the UMImage constructors for a URL, a file, a resource id, a bitmap or a byte
 * array. The web, video and music helpers build an object from a URL and set its title, thumbnail
 * and description.
 */
package com.belterel.umengsocial.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.belterel.umengsocial.bean.SocialShareBean;
import com.belterel.umengsocial.listener.UmengShareListener;

import java.io.File;

public class UmengSharer {


    public static void share(Context context, UMShareAPI shareAPI, SocialShareBean socialShareBean, UmengShareListener umengShareListener) {

        // The context must be an Activity because it is cast here; any other Context throws
        // ClassCastException.
        ShareAction shareAction = new ShareAction((Activity) context);
        SocialShareBean.UmengShareType shareType = socialShareBean.getShareType();

        // Every UmengShareType value has a case, and each case reads only the media field its
        // constructor filled, so the bean's null media fields are never attached.
        switch (shareType) {
            case image:
                shareAction.withMedia(socialShareBean.getImage());
                break;
            case web:
                shareAction.withMedia(socialShareBean.getWeb());
                break;
            case video:
                shareAction.withMedia(socialShareBean.getVideo());
                break;
            case music:
                shareAction.withMedia(socialShareBean.getMusic());
                break;
            case emoji:
                shareAction.withMedia(socialShareBean.getEmoji());
                break;
            case umMin:
                shareAction.withMedia(socialShareBean.getUmMin());
                break;
        }
        shareAction.setPlatform(socialShareBean.getShareMedia());
        shareAction.withText(socialShareBean.getText());
        shareAction.setCallback(umengShareListener);
        // Called last, so the platform, text and callback are already set when the share starts.
        shareAction.share();
    }


    public static UMImage getImageShare(Context context, String url) {
       return new UMImage(context, url);
    }

    /**
     * 由文件创建图片
     */
    public static UMImage getImageShare(Context context, File file) {
      return new UMImage(context, file);
    }

    /**
     * 由资源id创建图片
     */
    public static UMImage getImageShare(Context context, int resId) {
        return new UMImage(context, resId);
    }


    public static UMImage getImageShare(Context context, Bitmap bitmap) {
        return new UMImage(context, bitmap);
    }


    public static UMImage getImageShare(Context context, byte[] bytes) {
      return new UMImage(context, bytes);
    }


    /**
     * 网页分享(有标题，内容，缩略图与点击跳转）
     */
    public static UMWeb getWebShare(String webUrl, String webTitle, UMImage umImage, String webDesc) {
        // umImage can come from any getImageShare overload.
        UMWeb umWeb = new UMWeb(webUrl);
        umWeb.setTitle(webTitle);
        umWeb.setThumb(umImage);
        umWeb.setDescription(webDesc);
        return umWeb;
    }

    /**
     * 视频分享(有标题，内容，缩略图与点击跳转）
     */
    public static UMVideo getVideoShare(String videoUrl, String videoTitle, UMImage umImage, String videoDesc) {
        UMVideo umVideo = new UMVideo(videoUrl);
        umVideo.setTitle(videoTitle);
        umVideo.setThumb(umImage);
        umVideo.setDescription(videoDesc);
        return umVideo;
    }

    /**
     * 音乐分享(有标题，内容，缩略图与点击跳转）
     */
    public static UMusic getMusicShare(String musicUrl, String musicTitle, UMImage umImage, String musicDesc) {

        UMusic uMusic = new UMusic(musicUrl);
        uMusic.setTitle(musicTitle);//标题
        uMusic.setThumb(umImage);//封面
        uMusic.setDescription(musicDesc);//描述
        return uMusic;
    }


}
