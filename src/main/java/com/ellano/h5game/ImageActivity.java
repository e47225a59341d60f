/*
 * Full-screen pager that shows a list of images by URL and opens at a chosen page. start packs the
 * URL list and the start index into the intent, and initData reads them back. bindView gives the
 * list and a holder factory to the ConvenientBanner, and loadData then moves to the start page.
 * Each page is an ImageHolder that creates an ImageView and loads its URL into it; tapping any
 * image closes the screen.
 */
package com.ellano.h5game;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ellano.h5game.base.BaseActivity;
import com.ellano.h5game.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageActivity extends BaseActivity  {

    List<String> imageUrls;
    int startPosition;
    /**
     * Factory the banner calls for each page; createImageHolder only wraps the ImageHolder
     * constructor.
     */
    com.bigkoo.convenientbanner.holder.CBViewHolderCreator holderFactory=new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
        public ImageHolder createImageHolder(){
            return new ImageHolder();
        }
        @Override
        public Object createHolder() {
            return createImageHolder();
        }
    };
    public static void start(Context context,ArrayList<String> images,int startPosition){
        Intent intent=new Intent(context,ImageActivity.class);
        intent.putStringArrayListExtra("images",images);
        intent.putExtra("position",startPosition);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        imageUrls=getIntent().getStringArrayListExtra("images");
        // A missing position extra defaults to 0, the first image.
        startPosition=getIntent().getIntExtra("position",0);
        // With no image list the screen finishes, and BaseActivity stops before setup.
        if(imageUrls==null){
            finish();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image;
    }

    @BindView(R.id.banner)
    ConvenientBanner banner;

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void bindView() {
        // Pages loop, so swiping past the last image wraps to the first. The indicator takes the
        // unselected and the selected dot shapes, in that order.
        banner.setPages(holderFactory,imageUrls)
                .setPointViewVisible(true)
                .setPageIndicator(new int[]{R.drawable.shape_dot_unselected,R.drawable.shape_dot_selected})
                .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        finish();
                    }
                })
                .setCanLoop(true);
    }

    @Override
    public void loadData() {
        // The start page is set after the pager is filled in bindView.
        banner.setcurrentitem(startPosition);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }


    /**
     * Holds one page's ImageView. createView must run before UpdateUI, because UpdateUI loads the
     * URL into the view that createView stored.
     */
    public class ImageHolder implements com.bigkoo.convenientbanner.holder.Holder<String>{
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            imageView=new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            ImageLoader.loadImage(context,data,imageView);

        }
    }
}
