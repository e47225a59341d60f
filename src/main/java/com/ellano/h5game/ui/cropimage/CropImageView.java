/*
 * Keeps a list of HighlightView crop frames in step with the image as it is zoomed, panned or laid
 * out. It does this by copying or shifting the view's image matrix into each frame. Touches are
 * routed by the CropController's flags: while busy they are not consumed, and while waitingToPick
 * a tap picks one frame and hides the others. Otherwise, a press on a frame moves or resizes it.
 * After a gesture the view zooms so the frame fills part of the view, pans it into sight and
 * recenters the image. setBitmapWithCrop loads a picture and seeds one centered square frame.
 */
package com.ellano.h5game.ui.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * Sub-class of ImageViewTouchBase that knows how to manage the {@link
 * HighlightView} objects contained within it.  It presents a series of
 * semi-transparent rectangles on the image that interact with the scroll
 * and zoom events by repositioning themselves on the screen.
 */
public class CropImageView extends ImageViewTouchBase {

    public ArrayList<HighlightView> highlightViews = new ArrayList<HighlightView>();
    /**
     * The frame being dragged from ACTION_DOWN until ACTION_UP; null when the press missed every
     * frame.
     */
    HighlightView mMotionHighlightView = null;
    /**
     * Last touch position, so each ACTION_MOVE passes only the change since the previous event.
     */
    float mLastX, mLastY;
    /**
     * Hit code from getHit, telling handleMotion which edge, or the interior, is being dragged.
     */
    int mMotionEdge;

    private CropController cropController;

    /**
     * Target share of the view, in its tighter dimension, that zoomToHighlight makes the frame
     * fill.
     */
    static final float HIGHLIGHT_ZOOM = 0.6F;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Update highlight views for new layout
        if (displayedBitmap.getBitmap() != null) {
            for (HighlightView hv : highlightViews) {
                hv.matrix.set(this.getImageMatrix());
                hv.refresh();
                if (hv.focused) {
                    zoomToHighlight(hv);
                }
            }
        }
    }

    @Override
    protected void zoomTo(float scale, float centerX, float centerY) {
        super.zoomTo(scale, centerX, centerY);
        // Each frame takes the new image matrix so it scales with the picture.
        for (HighlightView hv : highlightViews) {
            hv.matrix.set(this.getImageMatrix());
            hv.refresh();
        }
    }

    @Override
    protected void zoomIn() {
        super.zoomIn();
        for (HighlightView hv : highlightViews) {
            hv.matrix.set(this.getImageMatrix());
            hv.refresh();
        }
    }

    @Override
    protected void zoomOut() {
        super.zoomOut();
        for (HighlightView hv : highlightViews) {
            hv.matrix.set(this.getImageMatrix());
            hv.refresh();
        }
    }

    @Override
    protected void postTranslate(float dx, float dy) {
        super.postTranslate(dx, dy);
        for (int i = 0; i < highlightViews.size(); i++) {
            HighlightView hv = highlightViews.get(i);
            // Panning shifts each frame's own matrix by the same delta instead of copying, which
            // keeps it aligned with the image.
            hv.matrix.postTranslate(dx, dy);
            hv.refresh();
        }
    }

    /**
     * 选中高光区域
     *
     * @param event
     */
    private void selectHighlightAt(MotionEvent event) {
        // All focus is cleared first, so at most one frame ends up focused.
        for (int i = 0; i < highlightViews.size(); i++) {
            HighlightView hv = highlightViews.get(i);
            hv.setFocus(false);
            hv.refresh();
        }

        for (int i = 0; i < highlightViews.size(); i++) {
            HighlightView hv = highlightViews.get(i);
            int edge = hv.getHit(event.getX(), event.getY());
            // 1 表示没有点中该高亮框
            if (edge != HighlightView.GROW_NONE) {
                if (!hv.hasFocus()) {
                    hv.setFocus(true);
                    hv.refresh();
                }
                // Only the first frame hit in list order takes focus.
                break;
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed while the controller is busy.
        if (cropController.busy) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 如果可以选择高亮区域，则进入框选
                if (cropController.waitingToPick) {
                    selectHighlightAt(event); // 选择高光区域
                } else {
                    // 移动区域被点击到的框进行拖动，记录起始位置
                    for (int i = 0; i < highlightViews.size(); i++) {
                        HighlightView hv = highlightViews.get(i);
                        int edge = hv.getHit(event.getX(), event.getY());
                        if (edge != HighlightView.GROW_NONE) {
                            // Edge, frame and start point are stored for the ACTION_MOVE steps
                            // that follow.
                            mMotionEdge = edge;
                            mMotionHighlightView = hv;
                            mLastX = event.getX();
                            mLastY = event.getY();
                            // 32 表示点中框内部，整体移动
                            mMotionHighlightView
                                    .setMode((edge == HighlightView.MOVE)
                                            ? HighlightView.ModifyMode.Move
                                            : HighlightView.ModifyMode.Grow);
                            break;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // 在有裁剪过程的时候
                if (cropController.waitingToPick) {
                    // 检测哪一个区域被点中
                    for (int i = 0; i < highlightViews.size(); i++) {
                        HighlightView hv = highlightViews.get(i);
                        if (hv.hasFocus()) {
                            // The focused frame becomes the controller's selection, the others are
                            // hidden, and picking mode ends. The early return skips the
                            // recentering below.
                            cropController.selectedHighlight = hv;
                            for (int j = 0; j < highlightViews.size(); j++) {
                                if (j == i)
                                    continue;
                                highlightViews.get(j).setHidden(true);
                            }
                            zoomToHighlight(hv);
                            cropController.waitingToPick = false; // 选择结束
                            return true;
                        }
                    }
                } else if (mMotionHighlightView != null) {
                    // Ending a drag zooms to fit the frame and clears its mode. Since the field is
                    // then nulled, moves do nothing until the next press hits a frame.
                    zoomToHighlight(mMotionHighlightView);
                    mMotionHighlightView.setMode(HighlightView.ModifyMode.None);
                }
                mMotionHighlightView = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (cropController.waitingToPick) {
                    selectHighlightAt(event); // 选择高光区域
                } else if (mMotionHighlightView != null) {
                    // Example: moving from x 100 to 112 passes dx 12, and the new position then
                    // becomes the base for the next event.
                    mMotionHighlightView.handleMotion(mMotionEdge, event.getX()
                            - mLastX, event.getY() - mLastY);
                    mLastX = event.getX();
                    mLastY = event.getY();
                    // A frame dragged past the view edge triggers panBy with the overshoot.
                    keepInBounds(mMotionHighlightView);
                }
                break;
        }

        // Recentering happens after ACTION_UP and ACTION_MOVE, but not after ACTION_DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                center(true, true);
                break;
            case MotionEvent.ACTION_MOVE:
                center(true, true);
                break;
        }
        return true;
    }

    /**
     * 保持高亮框在可视范围内
     * <p/>
     * 让高亮框的上下左右都不能超出可是视野
     *
     * @param hv
     */
    private void keepInBounds(HighlightView hv) {
        Rect r = hv.drawRect;
        // Each delta is nonzero only when that edge is outside. X1 is positive if the frame's left
        // is past the view's left, and X2 is negative if its right is past the view's right.
        int panDeltaX1 = Math.max(0, getLeft() - r.left);
        int panDeltaX2 = Math.min(0, getRight() - r.right);
        int panDeltaY1 = Math.max(0, getTop() - r.top);
        int panDeltaY2 = Math.min(0, getBottom() - r.bottom);
        // When both sides overflow, the left and top corrections win. Example: view left 0 and
        // frame left -30 give panDeltaX1 30, a pan of 30 to the right.
        if (panDeltaX1 == 0)
            panDeltaX1 = panDeltaX2;
        if (panDeltaY1 == 0)
            panDeltaY1 = panDeltaY2;
        if (panDeltaX1 != 0 || panDeltaY1 != 0) {
            panBy(panDeltaX1, panDeltaY1);
        }
    }

    /**
     * 采用放大的方式来显示高亮框
     */
    private void zoomToHighlight(HighlightView hv) {
        Rect r = hv.drawRect;
        float width = (float) r.width();
        float height = (float) r.height();
        // Example: a 540x540 frame in a 1080x1920 view gives ratios 1.2 and about 2.13. The
        // smaller, 1.2, times the current scale 1 gives newScale 1.2, and newScale is never below
        // 1.
        float widthScaleRatio = getWidth() / width * HIGHLIGHT_ZOOM;
        float heightScaleRatio = getHeight() / height * HIGHLIGHT_ZOOM;
        float minWidthHeight = Math.min(widthScaleRatio, heightScaleRatio);
        float newScale = Math.max(1F, minWidthHeight * getScale());

        // Here the relative change |1.2 - 1| / 1.2, about 0.17, exceeds 0.1, so it animates.
        // Smaller changes skip the zoom and only keep the frame in bounds.
        if ((Math.abs(newScale - getScale()) / newScale) > 0.1) { // 如果比率变化大于0.1的话
            float[] coordinates = new float[]{
                    hv.cropRect.centerX(),
                    hv.cropRect.centerY()
            };
            Matrix mt = getImageMatrix();
            // cropRect is in image coordinates, so its center is mapped through the image matrix
            // to get the on-screen zoom center.
            mt.mapPoints(coordinates);
            animateZoomTo(newScale, coordinates[0], coordinates[1], 300F);
        }
        keepInBounds(hv);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /**
         * 绘制高亮区域
         */
        for (int i = 0; i < highlightViews.size(); i++) {
            // Frames are drawn after the image so they sit on top.
            highlightViews.get(i).draw(canvas);
        }
    }

    public void setSingleHighlight(HighlightView highlightView) {
        // Replaces every earlier frame, leaving exactly this one.
        highlightViews.clear();
        highlightViews.add(highlightView);
        invalidate();
    }

    /**
     * 设置裁剪控制器
     *
     * @param cropController
     */
    public void setCropController(CropController cropController) {
        // onTouchEvent reads the controller's busy and waitingToPick flags, so this must be set
        // before the first touch.
        this.cropController = cropController;
    }

    /**
     * 设置初始化图片
     *
     * @param bitmap
     */
    public void setBitmapWithCrop(Bitmap bitmap) {
        setImageBitmap(bitmap);
        setImageBitmapResetBase(bitmap, true);
        setImageMatrix(getImageViewMatrix());

        int width = displayedBitmap.getWidth();
        int height = displayedBitmap.getHeight();
        Rect imageRect = new Rect(0, 0, width, height); // 图片范围

        // The frame is a centered square of 4/5 of the shorter side, in integer arithmetic.
        // Example: 1200x800 gives cropWidth 640, x 280 and y 80, so the frame spans 280,80 to
        // 920,720 in image pixels.
        int cropWidth = Math.min(width, height) * 4 / 5;
        @SuppressWarnings("SuspiciousNameCombination")
        int cropHeight = cropWidth;

        int x = (width - cropWidth) / 2;
        int y = (height - cropHeight) / 2;

        RectF cropRect = new RectF(x, y, x + cropWidth, y + cropHeight);
        HighlightView hv = new HighlightView(this);
        hv.setup(getImageViewMatrix(), imageRect, cropRect, false, true);
        // Focus is set before setSingleHighlight and zoomToHighlight. The mode is then reset to
        // None so no drag is in progress.
        hv.setFocus(true);
        setSingleHighlight(hv);
        zoomToHighlight(hv);
        hv.setMode(HighlightView.ModifyMode.None);
        center(true, true);
        invalidate();
    }

}
