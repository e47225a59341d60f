// Stand-in for Umeng U-Share's com.umeng.socialize.media.UMWeb (a web page to share, by address).
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        super(url);
    }
}
