// Stand-in for Umeng U-Share's com.umeng.socialize.media.UMVideo (a video to share, by address).
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {

    public UMVideo(String url) {
        super(url);
    }
}
