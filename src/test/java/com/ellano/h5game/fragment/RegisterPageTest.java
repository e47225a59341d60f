/*
 * Fills in the register page through the Pages helpers and checks, in turn: that a valid phone,
 * the sent code and a password log the user in; that invalid input is rejected by toast before any
 * code is requested; that a wrong code gives the code button back; and that leaving during the
 * countdown stops it. Each test but the last logs out first, so registering starts as a guest.
 * TestServer.lastCode shows whether a code was ever requested for a number. tearDown closes every
 * page the test opened.
 */
package com.ellano.h5game.fragment;

import static com.ellano.h5game.fragment.Pages.click;
import static com.ellano.h5game.fragment.Pages.text;
import static com.ellano.h5game.fragment.Pages.type;
import static com.ellano.h5game.fragment.Pages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ellano.h5game.FragmentContainerActivity;
import com.ellano.h5game.HomeTestKit;
import com.ellano.h5game.R;
import com.ellano.h5game.TestServer;
import com.ellano.h5game.user.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterPageTest {

    @After
    public void tearDown() {
        Pages.closeAll();
    }

    @Test
    public void registerWithTheSentCodeLogsIn() {
        Pages.logout();
        FragmentContainerActivity register = Pages.open(FragmentContainerActivity.FRAGMENT_TYPE_REGISTER);
        String phone = Pages.freshPhone();
        type(register, R.id.register_account_edit, phone);
        click(register, R.id.register_getverf);
        // The code button counts down from 60 s and stays disabled meanwhile.
        waitFor(() -> "59s".equals(text(register, R.id.register_getverf)));
        // The button stays disabled while the countdown runs, so a second code cannot be
        // requested.
        assertFalse(register.findViewById(R.id.register_getverf).isEnabled());
        type(register, R.id.register_verf_edit, Pages.codeFor(phone));
        type(register, R.id.register_psw_edit, Pages.PSW);
        click(register, R.id.register_registerbtn);
        // Finishing the page and logging in both happen after the reply, so the test waits for
        // both together.
        waitFor(() -> register.isFinishing() && UserManager.getInstance().isLogin());
        assertEquals(phone, UserManager.getInstance().getUserInfo().getPhone());
    }

    @Test
    public void inputIsCheckedBeforeAnythingIsSent() {
        Pages.logout();
        FragmentContainerActivity register = Pages.open(FragmentContainerActivity.FRAGMENT_TYPE_REGISTER);
        String phone = Pages.freshPhone();
        // A four-digit number fails the phone check, both when requesting a code and when
        // registering. The code button stays enabled because no countdown starts.
        type(register, R.id.register_account_edit, "1234");
        click(register, R.id.register_getverf);
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        assertTrue(register.findViewById(R.id.register_getverf).isEnabled());
        click(register, R.id.register_registerbtn);
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());

        type(register, R.id.register_account_edit, phone);
        click(register, R.id.register_registerbtn);
        assertEquals("验证码不能为空！", ShadowToast.getTextOfLatestToast());
        // A six-digit code gets past the code check here, so the password check is the one that
        // fails next.
        type(register, R.id.register_verf_edit, "123456");
        // Five characters and then seventeen characters both fail, one on each side of the 6 to 16
        // range.
        type(register, R.id.register_psw_edit, "12345");
        click(register, R.id.register_registerbtn);
        assertEquals("请输入正确密码!(6-16位字母或数字)", ShadowToast.getTextOfLatestToast());
        type(register, R.id.register_psw_edit, "12345678901234567");
        click(register, R.id.register_registerbtn);
        assertEquals("请输入正确密码!(6-16位字母或数字)", ShadowToast.getTextOfLatestToast());
        // No code was ever requested for this phone, so none of the rejected clicks reached the
        // server.
        assertNull(TestServer.server().lastCode(phone));
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void aWrongCodeFreesTheCodeButton() {
        Pages.logout();
        FragmentContainerActivity register = Pages.open(FragmentContainerActivity.FRAGMENT_TYPE_REGISTER);
        String phone = Pages.freshPhone();
        type(register, R.id.register_account_edit, phone);
        click(register, R.id.register_getverf);
        String code = Pages.codeFor(phone);
        // Chooses a six-digit code that is sure to differ from the real one: 111111 if the real
        // code is 000000, otherwise 000000.
        type(register, R.id.register_verf_edit, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.register_psw_edit, Pages.PSW);
        click(register, R.id.register_registerbtn);
        // After the wrong code the button text goes back to 获取验证码, which means the countdown was
        // reset.
        waitFor(() -> "获取验证码".equals(text(register, R.id.register_getverf)));
        assertTrue(register.findViewById(R.id.register_getverf).isEnabled());
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(register.isFinishing());
    }

    @Test
    public void leavingDuringTheCountdownStopsIt() throws Exception {
        // The fragment is hosted directly, so no logout or page container is needed. The click
        // starts the countdown, and Pages.noTickAfterLeaving is given the fragment's handler.
        RegisterFragment page = HomeTestKit.host(new RegisterFragment());
        page.registerAccountEdit.setText(Pages.freshPhone());
        click(page.getActivity(), R.id.register_getverf);
        Pages.noTickAfterLeaving(page.handler);
    }
}
