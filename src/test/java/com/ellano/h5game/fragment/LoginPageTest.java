/*
 * Robolectric tests for the login page, opened through Pages. A registered phone logs in and the
 * page closes, and a wrong password keeps the page open with the server's message. The
 * lost-password and register links start their own pages. Tests that log in first register a fresh
 * phone and then log out, so the page opens logged out with a known account. tearDown destroys the
 * pages that were opened.
 */
package com.ellano.h5game.fragment;

import static com.ellano.h5game.fragment.Pages.click;
import static com.ellano.h5game.fragment.Pages.nextPage;
import static com.ellano.h5game.fragment.Pages.type;
import static com.ellano.h5game.fragment.Pages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ellano.h5game.FragmentContainerActivity;
import com.ellano.h5game.R;
import com.ellano.h5game.user.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {

    @After
    public void tearDown() {
        Pages.closeAll();
    }

    @Test
    public void accountLoginClosesThePage() {
        // register leaves the fresh user logged in, hence the logout before the page is opened.
        String phone = Pages.register();
        Pages.logout();
        FragmentContainerActivity login = Pages.open(FragmentContainerActivity.FRAGMENT_TYPE_LOGIN);
        assertEquals("登录", Pages.text(login, R.id.commondtitle_title));
        type(login, R.id.login_account_edit, phone);
        type(login, R.id.login_psw_edit, Pages.PSW);
        click(login, R.id.login_loginbtn);
        // The login reply comes back asynchronously, and the page finishing is the sign that the
        // login was accepted.
        waitFor(login::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(phone, UserManager.getInstance().getUserInfo().getPhone());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() {
        String phone = Pages.register();
        Pages.logout();
        FragmentContainerActivity login = Pages.open(FragmentContainerActivity.FRAGMENT_TYPE_LOGIN);
        type(login, R.id.login_account_edit, phone);
        type(login, R.id.login_psw_edit, "wrong-password");
        // Toasts are reset so that the wait below sees only the toast caused by this click.
        ShadowToast.reset();
        click(login, R.id.login_loginbtn);
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void lostPasswordAndRegisterOpenTheirPages() {
        Pages.logout();
        FragmentContainerActivity login = Pages.open(FragmentContainerActivity.FRAGMENT_TYPE_LOGIN);
        click(login, R.id.login_lostpsw);
        // The lost-password link keeps the login page open. The register link in the title bar,
        // checked next, finishes it after starting the register page.
        assertEquals(FragmentContainerActivity.FRAGMENT_TYPE_LOSTPSW, nextPage(login));
        assertFalse(login.isFinishing());
        click(login, R.id.commondtitle_subtitle);
        assertEquals(FragmentContainerActivity.FRAGMENT_TYPE_REGISTER, nextPage(login));
        assertTrue(login.isFinishing());
    }
}
