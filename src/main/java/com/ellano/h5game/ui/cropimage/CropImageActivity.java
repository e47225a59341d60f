/*
 * Lets the user crop an image file. The picture is decoded at roughly screen size and shown in
 * CropImageView, and a CropController does the cropping and rotating. The controller is created
 * with the requested frame size and save location. Saving writes the cropped bitmap through the
 * controller and returns its path as the "path" extra with RESULT_OK; cancel just finishes. The
 * controller also gets the activity's handler, whose show and hide progress messages toggle a
 * centered ProgressBar. Any decode failure shows a toast and finishes.
 */
package com.ellano.h5game.ui.cropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ellano.h5game.R;
import com.ellano.h5game.listener.MessageListener;
import com.ellano.h5game.tool.ActivityHandler;
import com.belterel.umengsocial.utils.LogTool;

/**
 * 裁剪图片 Activity
 * 注意项 : 参数通过intent携带
 *              1 . path : 用来裁剪的图片路径
 *              2 . width : 用来控制图片裁剪时，高亮框的宽度
 *              3. height : 用来控制图片裁剪时，高亮框的高度
 */
public class CropImageActivity extends Activity implements View.OnClickListener, MessageListener {
    public static final int MSG_SHOW_PROGRESS = 2000; // 显示开始加载的进度条
    public static final int MSG_HIDE_PROGRESS = 2001; // 隐藏加载的进度条

    public int screenWidth = 0; // 屏幕宽度
    public int screenHeight = 0; // 屏幕高度

    private CropImageView cropImageView; // 裁剪相关的图片
    private CropController cropController; // 裁剪控制器
    private Handler handler; // 处理相关的Message
    private Bitmap bitmap; // 待处理的高清位图
    /**
     * Frame size comes from the width and height extras, 150 each when absent, and is passed only
     * to CropController.
     */
    private int outWidth;
    private int outHeight;
    private String savePath;
    private String saveName;
    private ProgressBar progressBar; // 图片处理相关

    /**
     * Handler的处理接口
     *
     * @param msg
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SHOW_PROGRESS: // 显示等待框
                progressBar.setVisibility(View.VISIBLE);
                break;
            case MSG_HIDE_PROGRESS: // 隐藏进度框
                // Removes any show message still queued, so a late show cannot make the bar
                // reappear after hiding.
                handler.removeMessages(MSG_SHOW_PROGRESS);
                progressBar.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gl_modify_avatar);
        initContent();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops only this field's reference. The bitmap is not recycled, and the crop view still
        // holds it.
        if(bitmap!=null){
            bitmap = null;
        }
    }

    /**
     * 初始化内容
     */
    private void initContent() {
        handler = new ActivityHandler(this); // 激活消息处理器
        // Screen size is needed first because it is the target size for decoding below.
        initScreenSize();

        /**
         * 获取Intent相关的参数
         */
        Intent intent = getIntent();
        String path = intent.getStringExtra("path");
        outWidth = intent.getIntExtra("width", 150);
        outHeight = intent.getIntExtra("height", 150);
        savePath = intent.getStringExtra("savePath");
        saveName = intent.getStringExtra("saveName");
        LogTool.e("用来截图的图片路径是 = " + path);

        cropImageView = (CropImageView) findViewById(R.id.gl_modify_avatar_image);  // 裁剪图片的控件

        findViewById(R.id.gl_modify_avatar_save).setOnClickListener(this);      // 设置保存图片
        findViewById(R.id.gl_modify_avatar_cancel).setOnClickListener(this);    // 取消
        findViewById(R.id.gl_modify_avatar_rotate_left).setOnClickListener(this);      // 左翻转
        findViewById(R.id.gl_modify_avatar_rotate_right).setOnClickListener(this); // 右翻转

        try { // 设置需要截图的图片，并且将其显示到屏幕上
            bitmap = decodeSampledBitmap(path, screenWidth, screenHeight);
            if (bitmap == null) {
                Toast.makeText(this, "没有找到图片", Toast.LENGTH_SHORT).show();
                // finish() does not return, so initProgressBar below still runs.
                finish();
            } else {
                setupCropper(bitmap);
            }
        } catch (Exception e) {
            Toast.makeText(this, "没有找到图片", Toast.LENGTH_SHORT).show();
            finish();
        }

        initProgressBar(); // 初始化加载进度条
    }

    /**
     * 初始化屏幕尺寸
     *
     */
    private void initScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * 把图片设置到ImageView中，并且创建裁剪控制器
     * @param bitmap
     */
    private void setupCropper(Bitmap bitmap) {
        cropImageView.clear();
        cropImageView.setImageBitmap(bitmap);       // 设置图片
        cropImageView.setImageBitmapResetBase(bitmap, true); // 设置图片
        // The controller gets the shared handler, the frame size and the save target. onClick
        // relies on this having run, since this class sets cropController nowhere else.
        cropController = new CropController(this, cropImageView, handler, outWidth, outHeight, savePath, saveName);
        cropController.setBitmap(bitmap); // 设置图片
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.gl_modify_avatar_cancel) { // 取消按钮
            finish();
        } else if (id == R.id.gl_modify_avatar_save) { // 保存按钮
            // crop() builds the cropped bitmap and saveToFile returns the path it was written to,
            // which the caller reads from the path extra.
            String bitPath = cropController.saveToFile(cropController.crop());
            LogTool.e("截取后图片的路径是 = " + bitPath);
            Intent intent = new Intent();
            intent.putExtra("path", bitPath);
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.gl_modify_avatar_rotate_left) { // 向左翻转
            // A 270 degree turn equals 90 degrees to the left.
            cropController.rotate(270F);
        } else if (id == R.id.gl_modify_avatar_rotate_right) { // 向右翻转
            cropController.rotate(90);
        }
    }

    /**
     * 初始化加载 ProgressBar
     */
    protected void initProgressBar() {
        // Added on top of the content view, centered, and hidden until MSG_SHOW_PROGRESS arrives.
        progressBar = new ProgressBar(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addContentView(progressBar, params);
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * 解析高清位图
     * @param path 图片地址
     * @param width 解析出来的位图宽度
     * @param height 解析出来的位图高度
     * @return 解析出来的高清图片
     */
    public Bitmap decodeSampledBitmap(String path, int width, int height) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels
            // are allocated.
            BitmapFactory.decodeFile(path, options); // 只读取图片尺寸到 options 中
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            double scale = 0.0;
            // If the image is smaller than the target in either dimension, scale stays 0 and the
            // image decodes at full size with inSampleSize 1.
            if (outWidth < width || outHeight < height) {
                width = outWidth;
                height = outHeight;
            } else {
                // Otherwise the longer side sets the ratio. Example: a 4000x3000 image on a
                // 1080x1920 screen gives scale 4000/1080, about 3.70, and height 810.
                if (outWidth > outHeight) {
                    scale = (double) outWidth / width;
                    height = (int) (outHeight / scale);
                } else {
                    scale = (double) outHeight / height;
                    width = (int) (outWidth / scale);
                }
            }

            /**
             * 重新以较小的模式读取图片
             */
            options = new BitmapFactory.Options();
            // Truncating and adding 1 rounds the ratio up, so 3.70 becomes 4 and that image
            // decodes at 1000x750. The decoder rounds inSampleSize down to a power of two.
            options.inSampleSize = (int) scale + 1;
            options.inJustDecodeBounds = false;
            options.outHeight = height;
            options.outWidth = width;
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
        }
        return bitmap;
    }
}
