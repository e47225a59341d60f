/*
 * Banner page holder: createView builds one stretched ImageView and keeps it, and UpdateUI then
 * loads the banner's thumb into that same view, so createView must run first on each holder.
 */
package com.ellano.h5game.adapter.entity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.ellano.h5game.image.ImageLoader;
import com.ellano.h5game.net.bean.BannerInfo;

/**
 * One banner page: a picture filling the page, loaded from the banner's thumb.
 */
public class BannerInfoViewHolder implements Holder<BannerInfo> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // FIT_XY ignores the aspect ratio, so a thumb of another shape is distorted.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerInfo data) {
        ImageLoader.loadImage(context, data.getThumb(), imageView);
    }
}
