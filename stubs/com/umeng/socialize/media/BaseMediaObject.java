// Stand-in for Umeng U-Share's com.umeng.socialize.media.BaseMediaObject: the address, title, thumbnail and description
// that UMWeb, UMVideo and UMusic share carry.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    protected final String url;
    protected String title;
    protected UMImage thumb;
    protected String description;

    public BaseMediaObject(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
