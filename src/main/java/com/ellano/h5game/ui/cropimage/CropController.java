package com.ellano.h5game.ui.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪控制器: holds the bitmap being cropped, puts it into the CropImageView with its crop box,
 * rotates it, cuts the box out at the asked output size and saves the result.
 */
public class CropController {
    public boolean busy = false;          // 处理中，CropImageView 不响应触摸
    public boolean waitingToPick = false; // 多个高亮框时等待选择
    public HighlightView selectedHighlight;

    private final CropImageView cropImageView;
    private final Handler handler;
    private final int outWidth;
    private final int outHeight;
    private final String savePath;
    private final String saveName;
    private Bitmap bitmap;

    /**
     * outWidth and outHeight must be positive, because createScaledBitmap throws otherwise. The
     * controller registers itself on cropImageView here.
     */
    public CropController(Context context, CropImageView cropImageView, Handler handler, int outWidth, int outHeight,
                          String savePath, String saveName) {
        this.cropImageView = cropImageView;
        this.handler = handler;
        this.outWidth = outWidth;
        this.outHeight = outHeight;
        this.savePath = savePath;
        this.saveName = saveName;
        cropImageView.setCropController(this);
    }

    /**
     * 设置图片，并放上初始的裁剪框
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        cropImageView.setBitmapWithCrop(bitmap);
        // Requires setBitmapWithCrop to leave at least one box. The first becomes selected,
        // replacing any box from before.
        selectedHighlight = cropImageView.highlightViews.get(0);
    }

    /**
     * Turns the picture clockwise by degrees (270 turns it left) and starts a new crop box on it.
     */
    public void rotate(float degrees) {
        busy = true;
        Matrix m = new Matrix();
        m.postRotate(degrees);
        // The sides swap for 90 and 270: a 400x300 bitmap becomes 300x400. setBitmap then discards
        // the old box, which no longer fits.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        setBitmap(rotated);
        busy = false;
    }

    /**
     * 截取裁剪框内的图片，缩放到 outWidth x outHeight
     */
    public Bitmap crop() {
        Rect r = selectedHighlight.getCropRect();
        // Cuts in bitmap pixels. HighlightView keeps the box inside the image while it is moved or
        // grown, so the rectangle stays within createBitmap's bounds.
        Bitmap cropped = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
        // The output always has the asked size, so a box of another shape is stretched: 200x100
        // scaled to 100x100 halves only the width.
        return Bitmap.createScaledBitmap(cropped, outWidth, outHeight, true);
    }

    /**
     * 保存到 savePath/saveName (PNG if the name ends with .png, else JPEG); returns the file's
     * path, or null when it could not be written.
     */
    public String saveToFile(Bitmap bitmap) {
        busy = true;
        // Both progress messages go out, even when the write fails.
        handler.sendEmptyMessage(CropImageActivity.MSG_SHOW_PROGRESS);
        File dir = new File(savePath);
        dir.mkdirs();
        File file = new File(dir, saveName);
        Bitmap.CompressFormat format = saveName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        String path = null;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 matters only for JPEG; PNG is lossless and ignores it.
            bitmap.compress(format, 90, out);
            // Set only when no IOException was thrown, so null means the file could not be opened,
            // written or closed.
            path = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        handler.sendEmptyMessage(CropImageActivity.MSG_HIDE_PROGRESS);
        busy = false;
        return path;
    }
}
