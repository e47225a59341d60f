/*
 * Describes one share request: a target platform, some text and a single media object. Each
 * constructor stores one kind of media and records the matching UmengShareType. UmengSharer.share
 * switches on that type to pick which getter to read, so the other media fields stay null. There
 * are no setters, so the type and media chosen at construction are fixed.
 */
package com.belterel.umengsocial.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

public class SocialShareBean {

    SHARE_MEDIA shareMedia;
    String text;

    /**
     * Set by every constructor, so the switch in UmengSharer.share always finds a case.
     */
    UmengShareType shareType;

    UMEmoji emoji;

    UMImage image ;

    UMMin umMin;

    UMVideo video ;

    UMWeb web ;

    UMusic music;

    /**
     * For example, new SocialShareBean(platform, text, image) gives shareType image, so share
     * reads only getImage, and the web, video, music, emoji and umMin fields remain null.
     */
    public SocialShareBean(SHARE_MEDIA shareMedia, String text, UMImage image) {
        this.shareMedia = shareMedia;
        this.text = text;
        this.image = image;
        shareType = UmengShareType.image;
    }

    public SocialShareBean(SHARE_MEDIA shareMedia, String text, UMWeb web) {
        this.shareMedia = shareMedia;
        this.text = text;
        this.web = web;
        this.shareType = UmengShareType.web;
    }

    public SocialShareBean(SHARE_MEDIA shareMedia, String text, UMVideo video) {
        this.shareMedia = shareMedia;
        this.text = text;
        this.video = video;
        this.shareType = UmengShareType.video;
    }

    public SocialShareBean(SHARE_MEDIA shareMedia, String text, UMusic music) {
        this.shareMedia = shareMedia;
        this.text = text;
        this.music = music;
        this.shareType = UmengShareType.music;
    }

    public SocialShareBean(SHARE_MEDIA shareMedia, String text, UMEmoji emoji) {
        this.shareMedia = shareMedia;
        this.text = text;
        this.emoji = emoji;
        this.shareType = UmengShareType.emoji;
    }


    public SocialShareBean(SHARE_MEDIA shareMedia, String text, UMMin umMin) {
        this.shareMedia = shareMedia;
        this.text = text;
        this.umMin = umMin;
        this.shareType = UmengShareType.umMin;
    }

    public UmengShareType getShareType() {
        return shareType;
    }

    public SHARE_MEDIA getShareMedia() {
        return shareMedia;
    }

    public String getText() {
        return text;
    }

    public UMImage getImage() {
        return image;
    }

    public UMWeb getWeb() {
        return web;
    }


    public UMVideo getVideo() {
        return video;
    }


    public UMusic getMusic() {
        return music;
    }


    public UMEmoji getEmoji() {
        return emoji;
    }


    public UMMin getUmMin() {
        return umMin;
    }


    /**
     * One value per constructor; these names must stay matched with the cases in
     * UmengSharer.share.
     */
    public enum UmengShareType {image, web, video, music, emoji, umMin}
}
