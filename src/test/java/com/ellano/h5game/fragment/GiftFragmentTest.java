/*
 * Robolectric test for the gift list. It waits for gift 505 to appear, checks that tapping its row
 * opens the gift detail for that gift, and then drives the take button through login, receipt and
 * a second tap. setUp logs out, so the first take tap meets the login gate. tearDown closes every
 * page HomeTestKit hosted.
 */
package com.ellano.h5game.fragment;

import static com.ellano.h5game.HomeTestKit.host;
import static com.ellano.h5game.HomeTestKit.row;
import static com.ellano.h5game.HomeTestKit.shown;
import static com.ellano.h5game.HomeTestKit.started;
import static com.ellano.h5game.HomeTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ellano.h5game.GiftDetailActivity;
import com.ellano.h5game.HomeTestKit;
import com.ellano.h5game.R;
import com.ellano.h5game.TestServer;
import com.ellano.h5game.net.bean.GiftInfo;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.dialog.dialogimp.GiftSuccessDialogImp;
import com.ellano.h5game.view.dialog.dialogimp.GiftfailDialogImp;
import com.ellano.h5game.view.dialog.dialogimp.LoginDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GiftFragmentTest {

    @Before
    public void setUp() {
        TestServer.url();
        UserManager.getInstance().doLogout(null);
    }

    @After
    public void tearDown() {
        HomeTestKit.closeAll();
    }

    /**
     * Rows are found by gift id rather than by a fixed position, so each lookup follows gift 505
     * through the reload. The method returns -1 when the id is absent, and the first wait in the
     * test relies on that.
     */
    private static int indexOf(GiftFragment gifts, String id) {
        for (int i = 0; i < gifts.mAdapter.getData().size(); i++) {
            if (id.equals(gifts.mAdapter.getItem(i).getId())) return i;
        }
        return -1;
    }

    @Test
    public void receivingAGiftShowsItsCodeThenAlreadyReceived() throws Exception {
        GiftFragment gifts = host(new GiftFragment());
        waitFor(() -> indexOf(gifts, "505") >= 0);

        row(gifts.mRecyclerView, indexOf(gifts, "505")).performClick();
        // The detail screen receives the whole GiftInfo as a serializable extra under
        // EXTRA_GIFTINFO_KEY.
        assertEquals("505", ((GiftInfo) started(GiftDetailActivity.class).getSerializableExtra("EXTRA_GIFTINFO_KEY")).getId());

        // logged out: login first
        row(gifts.mRecyclerView, indexOf(gifts, "505")).findViewById(R.id.gift_takebtn).performClick();
        assertNotNull(shown(LoginDialog.class));
        // A fresh user is registered and logged in, after which the login dialog is expected to
        // close.
        HomeTestKit.registerFreshUser();
        waitFor(() -> shown(LoginDialog.class) == null);

        row(gifts.mRecyclerView, indexOf(gifts, "505")).findViewById(R.id.gift_takebtn).performClick();
        waitFor(() -> shown(GiftSuccessDialogImp.class) != null);
        // The code is read from the success dialog now, before the list reload below replaces the
        // adapter's item.
        String codeText = ((TextView) shown(GiftSuccessDialogImp.class).findViewById(R.id.dialog_gift_success_code)).getText().toString();

        // the receipt reloads the list: the gift is now the user's, with the code shown
        waitFor(() -> gifts.mAdapter.getItem(indexOf(gifts, "505")).getState() == 1);
        // Only the end of the dialog text is matched against the code held by the reloaded item.
        // State 1 marks the gift as taken.
        assertTrue(codeText, codeText.endsWith(gifts.mAdapter.getItem(indexOf(gifts, "505")).getCode()));
        row(gifts.mRecyclerView, indexOf(gifts, "505")).findViewById(R.id.gift_takebtn).performClick();
        // A second take on a gift the user already holds brings up the failure dialog instead.
        assertNotNull(shown(GiftfailDialogImp.class));
    }
}
