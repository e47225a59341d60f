/*
 * Exercises UserManager against the test server: it covers registration followed by logout and
 * login, the logged-out refusal when checking an old phone, and a wrong password. setUp logs out
 * first so each test begins with no user. register() makes a new account for every test that needs
 * one.
 */
package com.ellano.h5game.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ellano.h5game.HomeTestKit.waitFor;

import com.ellano.h5game.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    private static final String PSW = "secret123";
    private UserManager um;

    @Before
    public void setUp() {
        TestServer.url();
        um = UserManager.getInstance();
        um.doLogout(null);
    }


    /** Registers a fresh phone through UserManager, which then logs it in. */
    private String register() throws InterruptedException {
        // "139" plus the last eight digits of nanoTime, zero-padded; nanoTime 123456789 gives
        // 23456789 and so 13923456789, which keeps numbers from clashing between runs.
        String phone = "139" + String.format("%08d", System.nanoTime() % 100_000_000L);
        um.getVerifyCode(phone);
        // Waits until the test server has recorded a code for this phone, then registers with that
        // code.
        waitFor(() -> TestServer.server().lastCode(phone) != null);
        um.doRegister(phone, PSW, TestServer.server().lastCode(phone));
        waitFor(um::isLogin);
        return phone;
    }

    @Test
    public void registerThenLoginKeepsUserInCache() throws Exception {
        String phone = register();
        String uid = um.getUserInfo().getUid();
        // The logged-in user and the cached user must be the same account.
        assertEquals(uid, um.getUserCache().getUserCache().getUid());

        um.doLogout(null);
        assertFalse(um.isLogin());
        // Logout clears the cached user as well as the login state.
        assertNull(um.getUserCache().getUserCache());

        um.doLogin(phone, PSW);
        waitFor(um::isLogin);
        assertEquals(uid, um.getUserInfo().getUid());
    }

    @Test
    public void verifyingTheOldPhoneLoggedOutSaysSo() {
        um.verifOldPhone("13800000001", "1234");
        // Without a logged-in user, verifying the old phone only shows this toast.
        assertEquals("您还未登录！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        String phone = register();
        um.doLogout(null);
        // Clearing earlier toasts makes the wait below respond only to the reply to the wrong
        // password.
        ShadowToast.reset();

        um.doLogin(phone, "wrong-password");
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertFalse(um.isLogin());
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }
}
