/*
 * Tests the about and feedback pages hosted in the fragment container activity. The about test
 * waits for the server's contact values, follows the website and group rows to started intents,
 * and checks that a version check against the sample server shows the upgrade dialog. The feedback
 * tests check that content without contact is refused, that a full form closes the page, and that
 * an answer arriving after the page was removed raises no toast. Teardown closes screens from both
 * helper kits.
 */
package com.ellano.h5game.fragment;

import static com.ellano.h5game.fragment.Pages.click;
import static com.ellano.h5game.fragment.Pages.text;
import static com.ellano.h5game.fragment.Pages.type;
import static com.ellano.h5game.fragment.Pages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ellano.h5game.FragmentContainerActivity;
import com.ellano.h5game.HomeTestKit;
import com.ellano.h5game.R;
import com.ellano.h5game.upgrade.UpgradeDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutPageTest {

    @After
    public void tearDown() {
        Pages.closeAll();
        HomeTestKit.closeAll();
    }

    @Test
    public void aboutShowsTheServerInfoAndOffersTheUpgrade() {
        FragmentContainerActivity about = Pages.open(FragmentContainerActivity.FRAGMENT_TYPE_ABOUT);
        assertEquals("当前版本：1.0", text(about, R.id.about_checkversion_values));
        // The version line is set before any answer, and the other values appear only once the
        // server replies, so the test waits on one server value before reading the rest.
        waitFor(() -> "h5game_service".equals(text(about, R.id.about_wechat_values)));
        assertEquals("300012345", text(about, R.id.about_giftgroup_values));
        assertEquals("www.gamesite.example", text(about, R.id.about_webhome_values));

        click(about, R.id.about_webhome);
        Intent browser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The website row opens a view intent whose URL is the shown host with an http scheme
        // added.
        assertEquals("http://www.gamesite.example", browser.getDataString());
        click(about, R.id.about_giftgroup);
        // The group row only has to start some activity.
        assertNotNull(shadowOf(about).getNextStartedActivity());

        // The sample server offers version 2; this app is version 1.
        click(about, R.id.about_checkversion);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        assertEquals("发现新版本!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackNeedsContentAndContactThenCloses() {
        FragmentContainerActivity feedback = Pages.open(FragmentContainerActivity.FRAGMENT_TYPE_FACEBACK);
        type(feedback, R.id.faceback_content, "希望多一些单机游戏");
        click(feedback, R.id.faceback_handon);
        assertEquals("请正确填写反馈内容以及联系方式！", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        type(feedback, R.id.faceback_contact, "13700000000");
        click(feedback, R.id.faceback_handon);
        // Submitting goes to the server, so the page finishes later, and the wait covers that
        // reply.
        waitFor(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The content box is emptied on success.
        assertEquals("", text(feedback, R.id.faceback_content));
    }

    @Test
    public void feedbackAnsweredAfterLeavingIsNotReportedAsFailed() {
        FeedbackFragment page = HomeTestKit.host(new FeedbackFragment());
        page.facebackContent.setText("希望多一些单机游戏");
        page.facebackContact.setText("13700000000");
        page.facebackHandon.performClick();
        page.getActivity().getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        // The about page asks the server after the feedback, so its answer comes after the feedback's.
        FragmentContainerActivity about = Pages.open(FragmentContainerActivity.FRAGMENT_TYPE_ABOUT);
        waitFor(() -> "h5game_service".equals(text(about, R.id.about_wechat_values)));
        // No toast at all means the removed page showed neither a failure nor anything else for
        // its late reply.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
