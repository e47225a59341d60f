/*
 * Drives the avatar crop screen on a generated 400x300 picture. It checks where the crop box
 * starts, then moves it and shrinks it with touch events sent straight to the view. It also turns
 * the picture both ways, then saves the crop and checks the result intent and the size of the
 * written file. The touch and settle helpers are shared by every step, and settle runs after each
 * gesture so work posted to the main looper has finished before the box is read.
 */
package com.ellano.h5game.ui.cropimage;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ellano.h5game.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds an event whose down time and event time are both now, with meta state 0, and hands it
     * straight to onTouchEvent instead of dispatching it; the event is recycled once the view has
     * handled it.
     */
    private static void touch(CropImageView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    private static void settle() {
        // Runs main-looper work posted up to one second ahead, which covers anything the view or
        // activity schedules after a gesture or on start.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void cropBoxMovesResizesRotatesAndIsSaved() throws Exception {
        File picture = folder.newFile("picture.png");
        // A blank 400x300 PNG is enough, because only the picture's size matters to the
        // assertions.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", picture);
        File out = folder.newFolder("out");
        // width and height are the crop's output size (100x100, so the box is kept square), and
        // savePath and saveName say where the result is written.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class)
                .putExtra("path", picture.getAbsolutePath())
                .putExtra("width", 100)
                .putExtra("height", 100)
                .putExtra("savePath", out.getAbsolutePath())
                .putExtra("saveName", "avatar.png");
        ActivityController<CropImageActivity> controller = Robolectric.buildActivity(CropImageActivity.class, intent).setup();
        settle();
        CropImageActivity activity = controller.get();
        CropImageView view = (CropImageView) activity.findViewById(R.id.gl_modify_avatar_image);

        // A centred square of 4/5 of the shorter side.
        HighlightView box = view.highlightViews.get(0);
        // The shorter side is 300, and 4/5 of it is 240; centring that gives left (400-240)/2 = 80
        // and top (300-240)/2 = 30, so the box is (80, 30, 320, 270) in picture coordinates.
        assertEquals(new RectF(80, 30, 320, 270), box.cropRect);

        // Dragging inside the box moves it; dragging its right edge inwards shrinks it.
        Rect drawn = new Rect(box.drawRect);
        touch(view, MotionEvent.ACTION_DOWN, drawn.centerX(), drawn.centerY());
        touch(view, MotionEvent.ACTION_MOVE, drawn.centerX() - 20, drawn.centerY());
        touch(view, MotionEvent.ACTION_UP, drawn.centerX() - 20, drawn.centerY());
        settle();
        assertTrue(box.cropRect.left < 80);
        // The move keeps the size: the width is still 240 within half a pixel.
        assertEquals(240F, box.cropRect.width(), 0.5F);
        drawn = new Rect(box.drawRect);
        touch(view, MotionEvent.ACTION_DOWN, drawn.right, drawn.centerY());
        touch(view, MotionEvent.ACTION_MOVE, drawn.right - 15, drawn.centerY());
        touch(view, MotionEvent.ACTION_UP, drawn.right - 15, drawn.centerY());
        settle();
        assertTrue(box.cropRect.width() < 240F);
        // The resized box stays square, because the requested output is 100x100.
        assertEquals(box.cropRect.width(), box.cropRect.height(), 0.5F);

        // Each turn swaps the sides: right gives 300x400, left turns it back to 400x300, left again 300x400.
        activity.findViewById(R.id.gl_modify_avatar_rotate_right).performClick();
        assertEquals(300, view.displayedBitmap.getWidth());
        activity.findViewById(R.id.gl_modify_avatar_rotate_left).performClick();
        assertEquals(400, view.displayedBitmap.getWidth());
        activity.findViewById(R.id.gl_modify_avatar_rotate_left).performClick();
        settle();
        assertEquals(300, view.displayedBitmap.getWidth());
        assertEquals(400, view.displayedBitmap.getHeight());
        // After a rotation the view holds a new box, so the earlier reference is no longer the
        // first one.
        assertNotEquals(box, view.highlightViews.get(0));

        activity.findViewById(R.id.gl_modify_avatar_save).performClick();
        // Saving returns RESULT_OK with the written file's path in the "path" extra.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("path");
        assertEquals(new File(out, "avatar.png").getAbsolutePath(), path);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the image's bounds are decoded, which is enough to check its size without loading
        // the pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // The crop is written at the requested 100x100, whatever size the box had on the turned
        // picture.
        assertEquals(100, bounds.outWidth);
        assertEquals(100, bounds.outHeight);
        assertTrue(activity.isFinishing());
    }
}
