package com.ellano.h5game.tool;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ellano.h5game.FragmentContainerActivity;
import com.ellano.h5game.GameActivity;
import com.ellano.h5game.R;
import com.ellano.h5game.TestServer;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.dialog.dialogimp.LoginDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GameHelperTest {

    @Before
    public void setUp() {
        TestServer.url();
        UserManager.getInstance().doLogout(null);
    }

    @After
    public void tearDown() {
        UserManager.getInstance().doLogout(null);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end; Thread.sleep(20)) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void loggedOutOpenGameAsksForLoginThenOpensTheGame() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameInfo game = new GameInfo();
        game.setGameid("101");
        game.setTitle("三国志");

        GameHelper.openGame(activity, game);
        assertNull(shadowOf(activity).getNextStartedActivity());
        LoginDialog dialog = (LoginDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.dialog_login_login).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(FragmentContainerActivity.FRAGMENT_TYPE_LOGIN,
                login.getBundleExtra("bundle_key").getInt(FragmentContainerActivity.FRAGMENT_TYPE_KEY));

        UserManager.getInstance().doLogin("13800000002", "654321");
        waitFor(UserManager.getInstance()::isLogin);
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("101", ((GameInfo) play.getSerializableExtra("EXTRA_KEY_GAMEINFO")).getGameid());
    }
}
