/*
 * Wraps Glide to load a URL into an ImageView as a bitmap in three shapes: plain, circle-cropped,
 * or center-cropped with rounded corners, the last two through the private transformations below.
 * It also reports the size of Glide's photo cache directory as text by summing its files
 * recursively, and clears that cache away from the main thread.
 */
package com.ellano.h5game.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ellano.h5game.H5GameApplication;
import com.ellano.h5game.R;

import java.io.File;
import java.util.Locale;

/**
 * Image loading on Glide: a plain load, a round load (avatars) and a rounded-corner load, each
 * with a placeholder; the size and clearing of Glide's disk cache.
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // asBitmap makes Glide decode to a Bitmap, so an animated source shows a single frame; the
        // placeholder shows until loading finishes.
        Glide.with(context).load(url).asBitmap().placeholder(R.drawable.logo).into(imageView);
    }

    /**
     * 圆形图片(头像)
     */
    public static void loadRoundImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).asBitmap().placeholder(R.drawable.daohang_touxiang)
                .transform(new CircleTransformation(context)).into(imageView);
    }

    /**
     * 圆角图片
     *
     * @param radius 圆角半径(px)
     */
    public static void loadRoundedImage(Context context, String url, int radius, ImageView imageView) {
        // Transformations run in the order given: CenterCrop first fits the bitmap to the view,
        // then corners are rounded on that result, so radius is in pixels of the cropped bitmap.
        Glide.with(context).load(url).asBitmap().placeholder(R.drawable.logo)
                .transform(new CenterCrop(context), new RoundedTransformation(context, radius)).into(imageView);
    }

    /**
     * 磁盘缓存大小，如 "1.25MB"
     */
    public static String getCacheSize() {
        long size = getFolderSize(Glide.getPhotoCacheDir(H5GameApplication.getApplication()));
        // Below 1 KB the raw byte count is shown; e.g. 500 gives "500B", 1536 gives "1.50KB" and
        // 1048576 gives "1.00MB". Locale.US keeps the decimal point a dot on any device locale.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        }
        return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
    }

    /**
     * 清除磁盘缓存(Glide 要求在子线程里清除)
     */
    public static void clearImageDiskCache() {
        // On the main thread the clear runs on a new thread and this method returns at once, so a
        // getCacheSize call right after may still see the old size; elsewhere it clears before
        // returning.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(H5GameApplication.getApplication()).clearDiskCache();
                }
            }).start();
        } else {
            Glide.get(H5GameApplication.getApplication()).clearDiskCache();
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        // A null file, a non-directory or an I/O error in listFiles all count as 0 bytes;
        // subdirectories are summed recursively.
        File[] files = file == null ? null : file.listFiles();
        if (files == null) {
            return size;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    private static class CircleTransformation extends BitmapTransformation {
        CircleTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Crops the centred square of the shorter side, e.g. 300x200 gives size 200, x 50, y
            // 0; outWidth and outHeight are not used.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
            // Reuses a pooled bitmap of this size and config when Glide has one, otherwise
            // allocates a new one.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // The shader paints the square's pixels only inside the inscribed circle of radius
            // size/2.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key; it is fixed because this transformation has no
            // parameters.
            return "ImageLoader.CircleTransformation";
        }
    }

    private static class RoundedTransformation extends BitmapTransformation {
        private int radius;

        RoundedTransformation(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Includes the radius so loads with different radii are cached separately.
            return "ImageLoader.RoundedTransformation" + radius;
        }
    }
}
