package com.ellano.h5game.ui.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows one bitmap through two matrices: the base matrix fits the bitmap into the
 * view, the supplementary matrix holds the user's zoom and pan. Their product is the image matrix.
 */
public class ImageViewTouchBase extends ImageView {

    protected Matrix baseMatrix = new Matrix(); // 适配控件的基础矩阵
    protected Matrix suppMatrix = new Matrix(); // 缩放与平移
    private final Matrix displayMatrix = new Matrix();
    private final float[] matrixValues = new float[9];

    /**
     * The bitmap on show; never null itself, its bitmap is null until one is set.
     */
    protected final DisplayedBitmap displayedBitmap = new DisplayedBitmap();

    private float maxZoom = 1F;
    /**
     * A bitmap set before the first layout is fitted again once the view has a size.
     */
    private Runnable onLayoutRunnable;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The runnable is cleared before it runs, so that if the view is still unsized when it
        // runs again it can queue itself anew without being wiped.
        Runnable r = onLayoutRunnable;
        if (r != null) {
            onLayoutRunnable = null;
            r.run();
        }
        // The base matrix is refitted on every layout, so a size change keeps the bitmap fitted
        // while the user's zoom and pan in suppMatrix stay as they were.
        if (displayedBitmap.getBitmap() != null) {
            getProperBaseMatrix(displayedBitmap.getBitmap(), baseMatrix);
            setImageMatrix(getImageViewMatrix());
        }
    }

    /**
     * 设置图片并重置基础矩阵；resetSupp 为 true 时同时清除缩放与平移
     */
    public void setImageBitmapResetBase(final Bitmap bitmap, final boolean resetSupp) {
        // The bitmap is stored and shown before the size check, so it is on screen even while the
        // fit waits for the first layout.
        displayedBitmap.bitmap = bitmap;
        super.setImageBitmap(bitmap);
        if (getWidth() <= 0) {
            onLayoutRunnable = new Runnable() {
                @Override
                public void run() {
                    setImageBitmapResetBase(bitmap, resetSupp);
                }
            };
            return;
        }
        if (bitmap != null) {
            getProperBaseMatrix(bitmap, baseMatrix);
            // The cap is relative to the fitted size: a 2000x1000 bitmap in a 500x500 view gives
            // max(4, 2) * 4 = 16; a 100x100 bitmap gives 0.2 * 4 = 0.8, raised to 1.
            maxZoom = Math.max(1F, Math.max((float) bitmap.getWidth() / getWidth(),
                    (float) bitmap.getHeight() / getHeight()) * 4F);
        } else {
            baseMatrix.reset();
        }
        if (resetSupp) {
            suppMatrix.reset();
        }
        setImageMatrix(getImageViewMatrix());
    }

    public void clear() {
        setImageBitmapResetBase(null, true);
    }

    /**
     * Fits the whole bitmap into the view, centred, keeping its aspect ratio.
     */
    private void getProperBaseMatrix(Bitmap bitmap, Matrix matrix) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        matrix.reset();
        // A 1000x500 bitmap in a 500x500 view gives scale min(0.5, 1) = 0.5, drawn 500x250 and
        // moved down (500 - 250) / 2 = 125.
        float scale = Math.min(viewWidth / w, viewHeight / h);
        matrix.postScale(scale, scale);
        matrix.postTranslate((viewWidth - w * scale) / 2F, (viewHeight - h * scale) / 2F);
    }

    /**
     * The shared result matrix (base, then zoom and pan); callers that keep it must copy it.
     */
    public Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /**
     * Reads only the x scale, which holds as long as suppMatrix only scales uniformly and
     * translates; 1 means the fitted size.
     */
    public float getScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Moves the image so that it fills the view on each asked axis, or is centred on an axis where
     * it is smaller than the view.
     */
    protected void center(boolean horizontal, boolean vertical) {
        Bitmap bitmap = displayedBitmap.getBitmap();
        if (bitmap == null) {
            return;
        }
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageViewMatrix().mapRect(rect);
        float deltaX = 0;
        float deltaY = 0;
        if (vertical) {
            int viewHeight = getHeight();
            if (rect.height() < viewHeight) {
                // A 300 px tall image with top at 50 in a 500 px view moves by (500 - 300) / 2 -
                // 50 = 50, so it ends at 100..400.
                deltaY = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
        }
        if (horizontal) {
            int viewWidth = getWidth();
            if (rect.width() < viewWidth) {
                deltaX = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }
        // postTranslate does not update the view, so the image matrix is set here.
        postTranslate(deltaX, deltaY);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * Zooms to an absolute scale (1 = fitted) about a point on screen, at most to the maximum zoom.
     */
    protected void zoomTo(float scale, float centerX, float centerY) {
        if (scale > maxZoom) {
            scale = maxZoom;
        }
        // postScale multiplies, so the target is turned into a ratio: from scale 2 to 3 is a step
        // of 1.5.
        float deltaScale = scale / getScale();
        suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        // Recentring afterwards closes any gap the zoom opened at an edge.
        center(true, true);
    }

    /**
     * Zooms step by step over durationMs, one step per frame.
     */
    protected void animateZoomTo(final float scale, final float centerX, final float centerY, final float durationMs) {
        final float oldScale = getScale();
        // Linear in time: from 1 to 3 over 300 ms is about 0.0067 per ms.
        final float incrementPerMs = (scale - oldScale) / durationMs;
        final long startTime = SystemClock.uptimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                // Clamped to durationMs so the last frame lands exactly on the target scale.
                float currentMs = Math.min(durationMs, SystemClock.uptimeMillis() - startTime);
                zoomTo(oldScale + incrementPerMs * currentMs, centerX, centerY);
                if (currentMs < durationMs) {
                    // 16 ms is about one frame at 60 fps.
                    postDelayed(this, 16);
                }
            }
        });
    }

    protected void zoomIn() {
        zoomTo(getScale() * 1.25F, getWidth() / 2F, getHeight() / 2F);
    }

    protected void zoomOut() {
        // Never zooms out below the fitted size; zoomIn is bounded only by maxZoom inside zoomTo.
        zoomTo(Math.max(1F, getScale() / 1.25F), getWidth() / 2F, getHeight() / 2F);
    }

    /**
     * Changes suppMatrix only; the caller must apply the image matrix, as panBy and center do.
     */
    protected void postTranslate(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
    }

    protected void panBy(float dx, float dy) {
        postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * 当前显示的位图
     */
    public static class DisplayedBitmap {
        Bitmap bitmap;

        public Bitmap getBitmap() {
            return bitmap;
        }

        public int getWidth() {
            return bitmap == null ? 0 : bitmap.getWidth();
        }

        public int getHeight() {
            return bitmap == null ? 0 : bitmap.getHeight();
        }
    }
}
