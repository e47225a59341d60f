/*
 * Robolectric tests for the password pages. A lost password is reset with the code the test server
 * records, and a password is changed by giving the old one. Local checks on both forms reject bad
 * input with a toast, and leaving the lost-password page during its countdown stops the ticks.
 * Each finished flow is confirmed by loginWorks, which logs out and logs in again with the new
 * password.
 */
package com.ellano.h5game.fragment;

import static com.ellano.h5game.fragment.Pages.click;
import static com.ellano.h5game.fragment.Pages.type;
import static com.ellano.h5game.fragment.Pages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ellano.h5game.FragmentContainerActivity;
import com.ellano.h5game.HomeTestKit;
import com.ellano.h5game.R;
import com.ellano.h5game.user.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordPageTest {

    @After
    public void tearDown() {
        Pages.closeAll();
    }

    /**
     * Logging out first means isLogin can only become true through this login with the given
     * password.
     */
    private static void loginWorks(String phone, String psw) {
        Pages.logout();
        UserManager.getInstance().doLogin(phone, psw);
        waitFor(() -> UserManager.getInstance().isLogin());
    }

    @Test
    public void lostPasswordIsResetWithACode() {
        String phone = Pages.register();
        Pages.logout();
        FragmentContainerActivity lost = Pages.open(FragmentContainerActivity.FRAGMENT_TYPE_LOSTPSW);
        type(lost, R.id.lostpsw_account_edit, phone);
        // Tapping get-code requests a code, and codeFor waits until the test server has recorded
        // one for this phone.
        click(lost, R.id.lostpsw_getverf);
        type(lost, R.id.lostpsw_verf_edit, Pages.codeFor(phone));
        type(lost, R.id.lostpsw_psw_edit, "newpass1");
        type(lost, R.id.lostpsw_pswcomfir_edit, "newpass1");
        click(lost, R.id.lostpsw_comfirbtn);
        // The page finishes once the reset is accepted.
        waitFor(lost::isFinishing);
        loginWorks(phone, "newpass1");
    }

    @Test
    public void passwordIsChangedWithTheOldOne() {
        String phone = Pages.register();
        FragmentContainerActivity modify = Pages.open(FragmentContainerActivity.FRAGMENT_TYPE_EDITPSW);
        type(modify, R.id.editpsw_phone_psw_old, Pages.PSW);
        type(modify, R.id.editpsw_phone_psw_new, "changed1");
        type(modify, R.id.editpsw_phone_psw_comfir, "changed1");
        click(modify, R.id.editpsw_comfir);
        waitFor(modify::isFinishing);
        loginWorks(phone, "changed1");
    }

    @Test
    public void passwordRulesAreCheckedBeforeSending() {
        Pages.register();
        FragmentContainerActivity modify = Pages.open(FragmentContainerActivity.FRAGMENT_TYPE_EDITPSW);
        // Each row holds the old, new and confirm passwords, then the expected toast. For example,
        // "short" has five characters, one fewer than the six required.
        String[][] cases = {
                {"", "changed1", "changed1", "请输入旧密码"},
                {"12345", "changed1", "changed1", "旧密码错误"},
                {Pages.PSW, "", "", "请输入新密码"},
                {Pages.PSW, "short", "short", "密码不得少于6位"},
                {Pages.PSW, "changed1", "changed2", "两次密码输入不一致"},
                {Pages.PSW, Pages.PSW, Pages.PSW, "新密码不能与旧密码相同"},
        };
        // The same page is reused for every case, so each click's newest toast must match its own
        // row.
        for (String[] c : cases) {
            type(modify, R.id.editpsw_phone_psw_old, c[0]);
            type(modify, R.id.editpsw_phone_psw_new, c[1]);
            type(modify, R.id.editpsw_phone_psw_comfir, c[2]);
            click(modify, R.id.editpsw_comfir);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }

        FragmentContainerActivity lost = Pages.open(FragmentContainerActivity.FRAGMENT_TYPE_LOSTPSW);
        // "1380000" has seven digits, too few for a phone number, so get-code is refused.
        type(lost, R.id.lostpsw_account_edit, "1380000");
        click(lost, R.id.lostpsw_getverf);
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        // A valid fresh phone is typed so the failures that follow come from the password fields.
        // "abc" has three characters, outside the 6 to 16 range.
        type(lost, R.id.lostpsw_account_edit, Pages.freshPhone());
        type(lost, R.id.lostpsw_psw_edit, "abc");
        click(lost, R.id.lostpsw_comfirbtn);
        assertEquals("请输入正确的密码!(6-16位字母或数字)", ShadowToast.getTextOfLatestToast());
        type(lost, R.id.lostpsw_psw_edit, "newpass1");
        type(lost, R.id.lostpsw_pswcomfir_edit, "newpass2");
        click(lost, R.id.lostpsw_comfirbtn);
        assertEquals("两次密码不一致!", ShadowToast.getTextOfLatestToast());
        // No case got as far as finishing either page.
        assertFalse(modify.isFinishing() || lost.isFinishing());
    }

    @Test
    public void leavingDuringTheCountdownStopsIt() throws Exception {
        // The fragment is hosted bare, and clicking get-code starts its countdown.
        LostPasswordFragment page = HomeTestKit.host(new LostPasswordFragment());
        page.lostpswAccountEdit.setText(Pages.freshPhone());
        click(page.getActivity(), R.id.lostpsw_getverf);
        // noTickAfterLeaving closes the page, sleeps for 1.1 seconds and checks that the handler
        // holds no message 1.
        Pages.noTickAfterLeaving(page.handler);
    }
}
