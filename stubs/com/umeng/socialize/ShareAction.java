// Stand-in for Umeng U-Share's com.umeng.socialize.ShareAction (one share to one platform), written from this tree's
// callers. No platform app is reached: share() answers the callback onStart, then onResult when a platform and some
// media (withMedia, withFile, withApp) are set, onError otherwise; the answers come on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

import java.io.File;

public class ShareAction {

    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private Object media;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Text goes along with the media; alone it is not enough for the stand-in to answer onResult.
     */
    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withFile(File file) {
        return withAnyMedia(file);
    }

    public ShareAction withApp(File app) {
        return withAnyMedia(app);
    }

    public ShareAction withMedia(UMImage image) {
        return withAnyMedia(image);
    }

    public ShareAction withMedia(UMWeb web) {
        return withAnyMedia(web);
    }

    public ShareAction withMedia(UMVideo video) {
        return withAnyMedia(video);
    }

    public ShareAction withMedia(UMusic music) {
        return withAnyMedia(music);
    }

    public ShareAction withMedia(UMEmoji emoji) {
        return withAnyMedia(emoji);
    }

    public ShareAction withMedia(UMMin min) {
        return withAnyMedia(min);
    }

    private ShareAction withAnyMedia(Object media) {
        if (media != null) {
            this.media = media;
        }
        return this;
    }

    public void share() {
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        final boolean sendable = target != null && media != null;
        // With no callback this returns at once and nothing is shared, unlike the real
        // ShareAction, which still hands the share to the platform app.
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(target);
                if (sendable) {
                    listener.onResult(target);
                } else {
                    listener.onError(target, new IllegalArgumentException(target == null ? "no platform" : "no media"));
                }
            }
        });
    }
}
