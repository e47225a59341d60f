/*
 * Signs in twice with a fake QQ profile through the login dialog's QQ button. It checks that the
 * account gets the profile's nickname and that signing in again with the same openid gives back
 * the same uid. setUp and tearDown log out and drain the main looper around each test, and
 * tearDown also clears the fake profile.
 */
package com.ellano.h5game.view.dialog.dialogimp;

import static android.os.Looper.getMainLooper;
import static com.ellano.h5game.HomeTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ellano.h5game.R;
import com.ellano.h5game.TestServer;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.dialog.DialogManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {

    private Activity activity;

    @Before
    public void setUp() {
        TestServer.url();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserManager.getInstance().doLogout(activity);
        // Runs whatever the logout posted to the main looper before the test starts.
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Removes the fake QQ profile so later tests do not sign in with it.
        UMShareAPI.setProfileForTest(SHARE_MEDIA.QQ, null);
        UserManager.getInstance().doLogout(activity);
        shadowOf(getMainLooper()).idle();
    }

    private void signInWithQq() throws InterruptedException {
        // Builds the dialog through DialogManager and gives it the activity-bound button listener,
        // as the dialog would get in the app.
        LoginDialog dialog = (LoginDialog) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.登录, activity);
        dialog.setOnLoginDialogButtonListener(new LoginDialog.H5LoginDialogButtonListener(activity));
        dialog.show();
        dialog.findViewById(R.id.dialog_login_qq).performClick();
        // The QQ button starts the sign-in; the test waits until UserManager reports a logged-in
        // user.
        waitFor(UserManager.getInstance()::isLogin);
    }

    @Test
    public void qqSignInLogsInOnTheServerAndFindsTheSameUserAgain() throws Exception {
        Map<String, String> profile = new HashMap<>();
        // A new openid per run makes the first sign-in create a new account on the server.
        profile.put("openid", "qq-" + System.nanoTime());
        profile.put("access_token", "token");
        profile.put("name", "企鹅玩家");
        profile.put("profile_image_url", "");
        UMShareAPI.setProfileForTest(SHARE_MEDIA.QQ, profile);

        signInWithQq();
        String uid = UserManager.getInstance().getUserInfo().getUid();
        // The account takes its nickname from the QQ profile's "name".
        assertEquals("企鹅玩家", UserManager.getInstance().getUserInfo().getNickname());

        UserManager.getInstance().doLogout(activity);
        // Waits until logout has taken effect, so the next sign-in is a fresh one.
        waitFor(() -> !UserManager.getInstance().isLogin());
        signInWithQq();
        // The same openid must map back to the account created by the first sign-in.
        assertEquals(uid, UserManager.getInstance().getUserInfo().getUid());
    }
}
