/*
 * Opens the settings page first as a guest and then as a newly registered user, using the Pages
 * helpers. For the user, it checks where feedback and about lead, the toast from clearing the
 * cache, and the logout confirm dialog. Cancel must keep the user logged in, and confirm must log
 * out and close the page. tearDown closes every page the test opened.
 */
package com.ellano.h5game.fragment;

import static com.ellano.h5game.fragment.Pages.click;
import static com.ellano.h5game.fragment.Pages.nextPage;
import static com.ellano.h5game.fragment.Pages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.ellano.h5game.FragmentContainerActivity;
import com.ellano.h5game.R;
import com.ellano.h5game.user.UserManager;
import com.flyco.dialog.widget.NormalDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingPageTest {

    @After
    public void tearDown() {
        Pages.closeAll();
    }

    @Test
    public void logoutIsConfirmedAndClosesThePage() {
        Pages.logout();
        FragmentContainerActivity guest = Pages.open(FragmentContainerActivity.FRAGMENT_TYPE_SETTING);
        // For a guest the logout row is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, guest.findViewById(R.id.setting_logout_container).getVisibility());

        Pages.register();
        FragmentContainerActivity setting = Pages.open(FragmentContainerActivity.FRAGMENT_TYPE_SETTING);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.setting_logout_container).getVisibility());
        click(setting, R.id.setting_faceback);
        assertEquals(FragmentContainerActivity.FRAGMENT_TYPE_FACEBACK, nextPage(setting));
        click(setting, R.id.setting_about);
        assertEquals(FragmentContainerActivity.FRAGMENT_TYPE_ABOUT, nextPage(setting));
        click(setting, R.id.setting_clear);
        // Only the start of the toast is checked, because the rest of the text can differ from run
        // to run.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("清除缓存："));

        click(setting, R.id.setting_logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NormalDialog && dialog.isShowing());
        // Pages.findText searches the dialog's view tree for the view with this text, so the
        // button is found without a view id.
        Pages.findText(dialog.getWindow().getDecorView(), "取消").performClick();
        assertFalse(dialog.isShowing());
        assertTrue(UserManager.getInstance().isLogin());

        click(setting, R.id.setting_logout);
        // The same dialog object from the first click is searched again, so the page has to show
        // that instance again. The page finishes only after the logout, which is why the test
        // waits on it.
        Pages.findText(dialog.getWindow().getDecorView(), "确定").performClick();
        waitFor(setting::isFinishing);
        assertFalse(UserManager.getInstance().isLogin());
    }
}
