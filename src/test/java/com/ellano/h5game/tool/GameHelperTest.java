/*
 * Checks that pressing play on a game's detail page while logged out holds the game back and shows
 * the login dialog. It then checks that the dialog's login button opens the login screen, and that
 * finishing a login closes the dialog and starts the game exactly once. setUp and tearDown both
 * log out, so each test starts and ends with no user.
 */
package com.ellano.h5game.tool;

import static com.ellano.h5game.DetailTestSupport.click;
import static com.ellano.h5game.DetailTestSupport.game;
import static com.ellano.h5game.DetailTestSupport.host;
import static com.ellano.h5game.DetailTestSupport.lastStarted;
import static com.ellano.h5game.HomeTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ellano.h5game.FragmentContainerActivity;
import com.ellano.h5game.GameActivity;
import com.ellano.h5game.GameDetailInformationActivity;
import com.ellano.h5game.HomeTestKit;
import com.ellano.h5game.R;
import com.ellano.h5game.TestServer;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.dialog.dialogimp.LoginDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameHelperTest {

    @Before
    public void setUp() {
        TestServer.url();
        UserManager.getInstance().doLogout(null);
    }

    @After
    public void tearDown() {
        HomeTestKit.closeAll();
        UserManager.getInstance().doLogout(null);
    }

    @Test
    public void loggedOutPlayAsksForLoginThenOpensTheGameOnce() throws Exception {
        GameDetailInformationActivity.start(host(), game("星际跑酷"));
        // Opens the detail activity from the intent that start just recorded, so the page under
        // test is the one built for this game.
        GameDetailInformationActivity activity = HomeTestKit.open(GameDetailInformationActivity.class, lastStarted());

        click(activity.findViewById(R.id.game_detail_information_playgame));
        // While logged out, the play click must not start GameActivity.
        assertNull(HomeTestKit.started(GameActivity.class));
        LoginDialog dialog = (LoginDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.dialog_login_login).performClick();
        Intent login = lastStarted();
        // The login screen is FragmentContainerActivity, told which fragment to show by an int
        // stored in a bundle under "bundle_key".
        assertEquals(FragmentContainerActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(FragmentContainerActivity.FRAGMENT_TYPE_LOGIN,
                login.getBundleExtra("bundle_key").getInt(FragmentContainerActivity.FRAGMENT_TYPE_KEY));

        // Logs in through UserManager directly rather than through the login screen; waitFor polls
        // until the login has finished.
        UserManager.getInstance().doLogin("13800000002", "654321");
        waitFor(UserManager.getInstance()::isLogin);
        assertFalse(dialog.isShowing());
        Intent play = HomeTestKit.started(GameActivity.class);
        assertEquals("星际跑酷", ((GameInfo) play.getSerializableExtra("EXTRA_KEY_GAMEINFO")).getTitle());
        // A second lookup that finds no further GameActivity start is how the test checks the game
        // was opened only once.
        assertNull("the game opens once", HomeTestKit.started(GameActivity.class));
    }
}
