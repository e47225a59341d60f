/*
 * Builds one SDK ShareAction from parameters collected by a fluent builder. Each setter stores a
 * single field and returns the builder, and build wraps the builder in a Sharer. At that point
 * share reads every field back, sets the platform and callback, attaches each non-null item, then
 * starts the share. Builder calls may come in any order, but only what is set before share runs
 * takes effect.
 */
package com.belterel.umengsocial.share;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

import java.io.File;

/**共享分享器*/
public class Sharer {

    /**
     * Read only when share runs, so it reflects the builder's state at that time.
     */
    private UmShareBuilder builder;

    private Sharer(UmShareBuilder builder) {
        this.builder = builder;
    }

    /**
     * Calling share again makes a fresh ShareAction from the same builder, so the same content can
     * be shared twice.
     */
    public void share() {
        Activity activity = builder.getActivity();
        SHARE_MEDIA platform = builder.getPlatformName();
        UMShareListener listener = builder.getListener();
        UMWeb umWeb = builder.getUmWeb();
        File file = builder.getFile();
        String title = builder.getTitle();
        File umApp = builder.getUmApp();
        UMImage umImage = builder.getUmImage();
        UMMin umMin = builder.getUmMin();
        UMEmoji umEmoji = builder.getUmEmoji();
        UMusic uMusic = builder.getuMusic();
        UMVideo umVideo = builder.getUmVideo();


        ShareAction shareAction = new ShareAction(activity);
        // Platform and callback are set even when null, unlike the items below, which are skipped
        // when null.
        shareAction.setPlatform(platform).setCallback(listener);
        // Items are attached in this fixed order whatever order the builder setters ran in; when
        // several media are set, all are passed to ShareAction, which decides how they combine.
        if (umWeb != null)shareAction.withMedia(umWeb);
        if (file!=null)shareAction.withFile(file);
        // The title is sent as the share's text, not as a title on any media object.
        if (title!=null)shareAction.withText(title);
        // The app item is a File, passed through withApp.
        if (umApp!=null)shareAction.withApp(umApp);
        if (umImage!=null)shareAction.withMedia(umImage);
        if (umMin!=null)shareAction.withMedia(umMin);
        if (umEmoji!=null)shareAction.withMedia(umEmoji);
        if (uMusic!=null)shareAction.withMedia(uMusic);
        if (umVideo!=null)shareAction.withMedia(umVideo);

        shareAction.share();
    }

    /**
     * Mutable builder; build() passes the builder itself rather than a copy, so changing it before
     * share runs changes what is shared.
     */
    public static class UmShareBuilder {
        private SHARE_MEDIA platformName;
        private Activity activity;
        UMShareListener listener;
        private UMWeb umWeb;
        private File file;
        private String title;
        private File umApp;
        private UMImage umImage;
        private UMMin umMin;
        private UMEmoji umEmoji;
        private UMusic uMusic;
        private UMVideo umVideo;

        public UmShareBuilder setPlatformName(SHARE_MEDIA platformName) {
            this.platformName = platformName;
            return this;
        }

        public UmShareBuilder ByActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public UmShareBuilder setListener(final UMShareListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call returns a new Sharer backed by this same builder, so later setter calls also
         * change Sharers built earlier.
         */
        public Sharer build() {
            return new Sharer(this);
        }

        public UmShareBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        public UmShareBuilder withUMusic(UMusic uMusic) {
            this.uMusic = uMusic;
            return this;
        }

        public UmShareBuilder withUMWeb(UMWeb umWeb) {
            this.umWeb = umWeb;
            return this;
        }

        public UmShareBuilder withUMVideo(UMVideo umVideo) {
            this.umVideo = umVideo;
            return this;
        }

        public UmShareBuilder withUMEmoji(UMEmoji umEmoji) {
            this.umEmoji = umEmoji;
            return this;
        }

        public UmShareBuilder withFile(File file) {
            this.file = file;
            return this;
        }

        public UmShareBuilder withUMImage(UMImage umImage) {
            this.umImage = umImage;
            return this;
        }

        public UmShareBuilder withUMMin(UMMin umMin) {
            this.umMin = umMin;
            return this;
        }

        public UmShareBuilder withUMApp(File umApp) {
            this.umApp = umApp;
            return this;
        }

        /**
         * These getters are private yet callable from Sharer, since Java lets an outer class reach
         * its nested class's private members.
         */
        private SHARE_MEDIA getPlatformName() {
            return platformName;
        }

        private String getTitle() {
            return title;
        }

        private UMImage getUmImage() {
            return umImage;
        }

        private UMWeb getUmWeb() {
            return umWeb;
        }

        private UMusic getuMusic() {
            return uMusic;
        }

        private UMVideo getUmVideo() {
            return umVideo;
        }

        private UMEmoji getUmEmoji() {
            return umEmoji;
        }

        private File getFile() {
            return file;
        }

        private UMMin getUmMin() {
            return umMin;
        }

        private File getUmApp() {
            return umApp;
        }

        /**
         * Activity and listener getters are public, unlike the others, so code outside Sharer can
         * read these two.
         */
        public Activity getActivity() {
            return activity;
        }

        public UMShareListener getListener() {
            return listener;
        }
    }
}
