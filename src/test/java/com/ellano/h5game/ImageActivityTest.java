/*
 * Starts ImageActivity with three pictures from the test server at position 2, then checks that
 * the pager and dot row point at that picture and that a tap finishes the screen. It also checks
 * that an intent with no pictures finishes the screen at once.
 */
package com.ellano.h5game;

import static com.ellano.h5game.DetailTestSupport.click;
import static com.ellano.h5game.DetailTestSupport.host;
import static com.ellano.h5game.DetailTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

    @Test
    public void startsAtThePictureWithItsDotAndATapCloses() {
        String base = TestServer.url();
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(base + "files/img/pic_gray.png",
                base + "files/img/pic_brown.png", base + "files/img/pic_cyan.png"));
        // Position 2 is the third address, pic_cyan.
        ImageActivity.start(host(), urls, 2);
        ImageActivity activity = open(ImageActivity.class);

        ConvenientBanner banner = (ConvenientBanner) activity.findViewById(R.id.banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // The pager index is compared modulo the picture count, so the check holds even if the
        // banner's pager counts looped copies; for example, 2 % 3 = 2.
        assertEquals(2, pager.getCurrentItem() % urls.size());
        LinearLayout dots = (LinearLayout) banner.getChildAt(1);
        assertEquals(3, dots.getChildCount());
        // The dot row has one dot per picture: the third is drawn from the selected shape and the
        // first from the unselected one.
        assertEquals(R.drawable.shape_dot_selected, shadowOf(((ImageView) dots.getChildAt(2)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.shape_dot_unselected, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());

        click(pager.getChildAt(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutPicturesTheScreenCloses() {
        // A bare Intent carries no picture list, so setup alone must already leave the activity
        // finishing.
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, new Intent()).setup().get();
        assertTrue(activity.isFinishing());
    }
}
