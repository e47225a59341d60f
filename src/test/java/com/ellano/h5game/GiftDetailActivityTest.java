/*
 * Opens GiftDetailActivity with a gift that holds only an id and a game id. It then waits on the
 * main looper until the test server's copy of that gift fills the screen. It checks the list of
 * the game's other gifts and that taking a code while logged out asks for a login. After a fresh
 * registration it receives, copies and retakes the code, plays the game, and checks that a logout
 * hides the code. The UserManager and DialogManager singletons span tests, so setUp resets them,
 * and tearDown destroys every screen opened through HomeTestKit.
 */
package com.ellano.h5game;

import static android.os.Looper.getMainLooper;
import static com.ellano.h5game.HomeTestKit.row;
import static com.ellano.h5game.HomeTestKit.started;
import static com.ellano.h5game.HomeTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellano.h5game.net.bean.GiftInfo;
import com.ellano.h5game.net.utils.GsonHelper;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.dialog.dialogimp.LoginDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The gift detail screen: the server's copy of the gift, receiving its code, copying it, playing. */
@RunWith(RobolectricTestRunner.class)
public class GiftDetailActivityTest {

    /**
     * Screens left alive would keep reacting to the login and logout events of later tests, since
     * UserManager is shared across the JVM.
     */
    @org.junit.After
    public void tearDown() {
        HomeTestKit.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        // Without this, HomeTestKit.shown could find a LoginDialog belonging to an earlier test's
        // destroyed screen.
        HomeTestKit.forgetDialogs();
        // The returned address is unused; the call is made so the server replacement is up before
        // the screen asks for the gift.
        TestServer.url();
        UserManager.getInstance().doLogout(null);
        // Runs whatever the logout posted, so the screens below start from a logged-out state.
        shadowOf(getMainLooper()).idle();
    }

    private static String text(GiftDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheGiftAndReceivesItsCodeAfterLogin() throws Exception {
        // Only id and gameid are set, so the title and dates asserted below can only have come
        // from the server's reply.
        GiftInfo gift = GsonHelper.convertEntity("{\"id\":\"501\",\"gameid\":\"101\"}", GiftInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftDetailActivity.class).putExtra("EXTRA_GIFTINFO_KEY", gift);
        GiftDetailActivity loggedOut = HomeTestKit.open(GiftDetailActivity.class, intent);

        waitFor(() -> "星际跑酷新手礼包".equals(text(loggedOut, R.id.gift_detail_title)));
        assertEquals("有效期：2024-06-01 至 2030-12-31", text(loggedOut, R.id.gift_detail_date));
        // Only the percent sign is checked, because the number depends on how many codes earlier
        // tests already took.
        assertTrue(text(loggedOut, R.id.gift_detail_progress_int).endsWith("%"));
        RecyclerView others = (RecyclerView) loggedOut.findViewById(R.id.gift_detail_others);
        // row() lays the list out at 1080×1920 so that the row's view holder exists; a first row
        // without the empty placeholder means real gifts arrived.
        waitFor(() -> others.getAdapter().getItemCount() > 0 && row(others, 0).findViewById(R.id.recycle_empty_nodata) == null);
        // a gift whose game has no other gifts says there are none
        GiftDetailActivity alone = HomeTestKit.open(GiftDetailActivity.class, new Intent(intent)
                .putExtra("EXTRA_GIFTINFO_KEY", GsonHelper.convertEntity("{\"id\":\"502\",\"gameid\":\"102\"}", GiftInfo.class)));
        RecyclerView none = (RecyclerView) alone.findViewById(R.id.gift_detail_others);
        // Gift 502 of game 102 has no sibling gifts, so the only row is the visible empty
        // placeholder.
        waitFor(() -> row(none, 0).findViewById(R.id.recycle_empty_nodata).getVisibility() == View.VISIBLE);
        // Still logged out here, so the tap asks for a login instead of taking a code.
        DetailTestSupport.click(loggedOut.findViewById(R.id.gift_detail_take_btn));
        assertNotNull(HomeTestKit.shown(LoginDialog.class));

        HomeTestKit.registerFreshUser();
        // A fresh screen, whose server copy of the gift is the logged-in user's (淘号 once earlier tests took every code).
        GiftDetailActivity activity = HomeTestKit.open(GiftDetailActivity.class, intent);
        waitFor(() -> "星际跑酷新手礼包".equals(text(activity, R.id.gift_detail_title)));
        assertTrue(text(activity, R.id.gift_detail_take_btn).matches("领取|淘号"));

        DetailTestSupport.click(activity.findViewById(R.id.gift_detail_take_btn));
        // The take request completes asynchronously; the button only switches to 已领取 once the
        // reply has been handled.
        waitFor(() -> "已领取".equals(text(activity, R.id.gift_detail_take_btn)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gift_detail_code_layout).getVisibility());
        String code = text(activity, R.id.gift_detail_code);
        assertTrue(code.startsWith("XJPK-"));

        DetailTestSupport.click(activity.findViewById(R.id.gift_detail_copy_btn));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getText().toString());
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());

        // A second tap on a received gift does not take another code; it only raises this toast.
        DetailTestSupport.click(activity.findViewById(R.id.gift_detail_take_btn));
        assertEquals("已领取此礼包", ShadowToast.getTextOfLatestToast());

        // The older screen is used on purpose: the user is logged in by now, so its play button
        // starts the game.
        DetailTestSupport.click(loggedOut.findViewById(R.id.gift_detail_play_btn));
        assertNotNull(started(GameActivity.class));

        // after a logout the user's code is hidden, and the game played while logged in does not open again
        UserManager.getInstance().doLogout(null);
        waitFor(() -> activity.findViewById(R.id.gift_detail_code_layout).getVisibility() == View.GONE);
        // started() already drained the earlier GameActivity intent, so null here means the logout
        // started no new one.
        assertNull(started(GameActivity.class));
    }
}
