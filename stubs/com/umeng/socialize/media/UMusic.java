// Stand-in for Umeng U-Share's com.umeng.socialize.media.UMusic (a piece of music to share, by address).
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {

    public UMusic(String url) {
        super(url);
    }
}
