package com.ellano.h5game.ui.cropimage;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * The crop box drawn over the image. cropRect is in bitmap coordinates; matrix maps it to the
 * screen, giving drawRect. It can be moved as a whole or grown from its edges.
 */
public class HighlightView {

    // getHit 的返回值
    public static final int GROW_NONE = 1;
    /**
     * Edges are single bits so getHit can OR them: a top-left corner is 2 | 8 = 10. GROW_NONE and
     * MOVE are only returned alone.
     */
    public static final int GROW_LEFT_EDGE = 2;
    public static final int GROW_RIGHT_EDGE = 4;
    public static final int GROW_TOP_EDGE = 8;
    public static final int GROW_BOTTOM_EDGE = 16;
    public static final int MOVE = 32;

    /**
     * Touches this many pixels outside an edge still grab it.
     */
    private static final float HYSTERESIS = 20F;
    /**
     * Smallest box side, in bitmap pixels.
     */
    private static final float MIN_SIZE = 25F;

    public enum ModifyMode {None, Move, Grow}

    private final View view;
    private ModifyMode mode = ModifyMode.None;
    private boolean hidden;
    private boolean circle;
    private boolean maintainAspectRatio;
    private float initialAspectRatio;
    private RectF imageRect;

    public Matrix matrix;
    public Rect drawRect;   // 屏幕坐标
    public RectF cropRect;  // 位图坐标
    public boolean focused;

    private final Paint focusPaint = new Paint();
    private final Paint noFocusPaint = new Paint();
    private final Paint outlinePaint = new Paint();

    public HighlightView(View view) {
        this.view = view;
    }

    /**
     * m and imageRect are copied, but cropRect is kept as the same object, so later moves and
     * growth change the caller's RectF.
     */
    public void setup(Matrix m, Rect imageRect, RectF cropRect, boolean circle, boolean maintainAspectRatio) {
        this.matrix = new Matrix(m);
        this.cropRect = cropRect;
        this.imageRect = new RectF(imageRect);
        this.circle = circle;
        this.maintainAspectRatio = maintainAspectRatio;
        // Fixed from the first box and used by every later growBy. A zero-height box gives
        // Infinity or NaN.
        this.initialAspectRatio = cropRect.width() / cropRect.height();
        // Must run after matrix and cropRect are set, since the screen rectangle is mapped from
        // them.
        drawRect = computeLayout();

        // Alpha out of 255. Unfocused (200) shades darker than focused (125).
        focusPaint.setARGB(125, 50, 50, 50);
        noFocusPaint.setARGB(200, 50, 50, 50);
        outlinePaint.setStrokeWidth(3F);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);
        mode = ModifyMode.None;
    }

    public void setFocus(boolean f) {
        focused = f;
    }

    public boolean hasFocus() {
        return focused;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setMode(ModifyMode mode) {
        // Redraws only on a real change, because the outline colour depends on mode.
        if (mode != this.mode) {
            this.mode = mode;
            view.invalidate();
        }
    }

    /**
     * Recomputes the screen rectangle after the matrix changed, and redraws.
     */
    public void refresh() {
        drawRect = computeLayout();
        view.invalidate();
    }

    /**
     * Which part of the box a touch at (x, y) grabs: an OR of the edges near it, MOVE inside the
     * box, GROW_NONE elsewhere.
     */
    public int getHit(float x, float y) {
        // Uses the current matrix on each call, not the stored drawRect, so touches are tested
        // where the box now maps.
        Rect r = computeLayout();
        int retval = 0;
        // An edge counts only within its own span plus HYSTERESIS. Example: with left = 100 and y
        // inside, x = 115 gives GROW_LEFT_EDGE, and x = 125 gives MOVE.
        boolean verticalCheck = (y >= r.top - HYSTERESIS) && (y < r.bottom + HYSTERESIS);
        boolean horizCheck = (x >= r.left - HYSTERESIS) && (x < r.right + HYSTERESIS);
        if (Math.abs(r.left - x) < HYSTERESIS && verticalCheck) {
            retval |= GROW_LEFT_EDGE;
        }
        if (Math.abs(r.right - x) < HYSTERESIS && verticalCheck) {
            retval |= GROW_RIGHT_EDGE;
        }
        if (Math.abs(r.top - y) < HYSTERESIS && horizCheck) {
            retval |= GROW_TOP_EDGE;
        }
        if (Math.abs(r.bottom - y) < HYSTERESIS && horizCheck) {
            retval |= GROW_BOTTOM_EDGE;
        }
        if (retval == 0) {
            // The touch point is truncated to whole pixels before the contains test.
            retval = r.contains((int) x, (int) y) ? MOVE : GROW_NONE;
        }
        return retval;
    }

    /**
     * Applies a finger movement in screen pixels to the grabbed part of the box.
     */
    public void handleMotion(int edge, float dx, float dy) {
        // Screen deltas are scaled to bitmap deltas. A box 200px wide on screen that covers 400
        // bitmap px doubles dx, so 10px moves it 20.
        Rect r = computeLayout();
        if (edge == GROW_NONE) {
            return;
        }
        // 屏幕位移换算成位图位移
        float xDelta = dx * (cropRect.width() / r.width());
        float yDelta = dy * (cropRect.height() / r.height());
        if (edge == MOVE) {
            moveBy(xDelta, yDelta);
            return;
        }
        // Zero the axis that was not grabbed, so dragging only the top edge leaves the width
        // unchanged unless the ratio is kept.
        if ((edge & (GROW_LEFT_EDGE | GROW_RIGHT_EDGE)) == 0) {
            xDelta = 0;
        }
        if ((edge & (GROW_TOP_EDGE | GROW_BOTTOM_EDGE)) == 0) {
            yDelta = 0;
        }
        // Left and top edges grow when dragged outward, which is a negative delta, hence the sign
        // flip. Dragging the left edge 10px left gives growBy(10, 0), and the width grows by 20.
        growBy(((edge & GROW_LEFT_EDGE) != 0) ? -xDelta : xDelta,
                ((edge & GROW_TOP_EDGE) != 0) ? -yDelta : yDelta);
    }

    private void moveBy(float dx, float dy) {
        cropRect.offset(dx, dy);
        // 不能移出图片
        cropRect.offset(Math.max(0, imageRect.left - cropRect.left), Math.max(0, imageRect.top - cropRect.top));
        // The first offset pushes the box right or down past the left or top edge, and this one
        // pushes it back left or up past the right or bottom edge. Its size never changes.
        cropRect.offset(Math.min(0, imageRect.right - cropRect.right), Math.min(0, imageRect.bottom - cropRect.bottom));
        refresh();
    }

    /**
     * Grows (or shrinks, for negative values) the box about its centre by dx on each side and dy on
     * top and bottom, keeping the aspect ratio if asked, inside the image and not below MIN_SIZE.
     */
    private void growBy(float dx, float dy) {
        if (maintainAspectRatio) {
            if (dx != 0) {
                // With the ratio kept, the x change decides y: ratio 2 (200x100) with dx 10 gives
                // dy 5.
                dy = dx / initialAspectRatio;
            } else if (dy != 0) {
                dx = dy * initialAspectRatio;
            }
        }
        RectF r = new RectF(cropRect);
        // 不能超过图片大小
        if (dx > 0 && r.width() + 2 * dx > imageRect.width()) {
            // Growth is capped at the image size. Image width 500, box 480, dx 20 would reach 520,
            // so dx becomes 10. With the ratio kept, the other axis follows.
            dx = (imageRect.width() - r.width()) / 2F;
            if (maintainAspectRatio) {
                dy = dx / initialAspectRatio;
            }
        }
        if (dy > 0 && r.height() + 2 * dy > imageRect.height()) {
            dy = (imageRect.height() - r.height()) / 2F;
            if (maintainAspectRatio) {
                dx = dy * initialAspectRatio;
            }
        }
        // Negative insets grow each side, so the width grows by 2*dx and the height by 2*dy.
        r.inset(-dx, -dy);
        // 不能小于最小尺寸
        if (r.width() < MIN_SIZE || r.height() < MIN_SIZE) {
            // A too-small result is dropped whole, so shrinking stops before MIN_SIZE instead of
            // clamping to it.
            return;
        }
        // Growing about the centre can push one side past the image. The box is then shifted back,
        // keeping the size just computed.
        if (r.left < imageRect.left) {
            r.offset(imageRect.left - r.left, 0);
        } else if (r.right > imageRect.right) {
            r.offset(-(r.right - imageRect.right), 0);
        }
        if (r.top < imageRect.top) {
            r.offset(0, imageRect.top - r.top);
        } else if (r.bottom > imageRect.bottom) {
            r.offset(0, -(r.bottom - imageRect.bottom));
        }
        cropRect.set(r);
        refresh();
    }

    /**
     * The box in bitmap pixels, as whole numbers.
     */
    public Rect getCropRect() {
        // Casting truncates, so 10.7 becomes 10, and the integer width may differ by one from
        // cropRect's.
        return new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
    }

    private Rect computeLayout() {
        RectF r = new RectF(cropRect);
        matrix.mapRect(r);
        // Rounded to whole screen pixels for drawing and for hit tests.
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }

    /**
     * Darkens the view outside the box (more when not focused) and outlines the box.
     */
    public void draw(Canvas canvas) {
        if (hidden) {
            return;
        }
        Paint shade = focused ? focusPaint : noFocusPaint;
        int w = view.getWidth();
        int h = view.getHeight();
        // Four strips: top and bottom span the full width, left and right only the box's height,
        // so no area is shaded twice.
        canvas.drawRect(0, 0, w, drawRect.top, shade);
        canvas.drawRect(0, drawRect.bottom, w, h, shade);
        canvas.drawRect(0, drawRect.top, drawRect.left, drawRect.bottom, shade);
        canvas.drawRect(drawRect.right, drawRect.top, w, drawRect.bottom, shade);
        // 拖动中为橙色，其余为白色
        outlinePaint.setColor(mode == ModifyMode.None ? Color.WHITE : Color.parseColor("#ff9a00"));
        // circle changes only the outline; the shaded area around it stays rectangular.
        if (circle) {
            canvas.drawOval(new RectF(drawRect), outlinePaint);
        } else {
            canvas.drawRect(drawRect, outlinePaint);
        }
    }
}
