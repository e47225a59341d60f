/*
 * Registers a new user, hosts RelevantGameGiftFragment for game 101 in a plain FragmentActivity,
 * and receives gift 501 from its list. The first tap must show GiftSuccessDialogImp with a card
 * number. After the list reloads with the gift taken, a second tap must show GiftfailDialogImp.
 * Gift rows are found by id each time, and setUp logs out and points requests at the test server.
 */
package com.ellano.h5game.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ellano.h5game.HomeTestKit.row;
import static com.ellano.h5game.HomeTestKit.waitFor;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.ellano.h5game.R;
import com.ellano.h5game.TestServer;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.net.bean.GiftInfo;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.dialog.dialogimp.GiftSuccessDialogImp;
import com.ellano.h5game.view.dialog.dialogimp.GiftfailDialogImp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class RelevantGameGiftFragmentTest {

    private ActivityController<FragmentActivity> controller;

    @Before
    public void setUp() {
        TestServer.url();
        // Logs out the user any earlier test left logged in; the test then logs in as a newly
        // registered user.
        UserManager.getInstance().doLogout(null);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }



    /**
     * Linear scan of the adapter for the gift with this id, giving its position or -1 if it is
     * absent. Positions are looked up again after each reload instead of being kept.
     */
    private int indexOf(RelevantGameGiftFragment fragment, String giftId) {
        for (int i = 0; i < fragment.adapter.getData().size(); i++) {
            if (giftId.equals(((GiftInfo) fragment.adapter.getItem(i)).getId())) return i;
        }
        return -1;
    }

    @Test
    public void receiveShowsCodeThenAlreadyReceived() throws Exception {
        // a fresh user, so no other test has taken this gift for it
        String phone = "137" + String.format("%08d", System.nanoTime() % 100_000_000L);
        // The phone is 137 followed by the last eight digits of nanoTime, zero-padded: a nanoTime
        // ending in 123456789 gives 13723456789. The code is requested first, and the test waits
        // until the test server holds it.
        UserManager.getInstance().getVerifyCode(phone);
        waitFor(() -> TestServer.server().lastCode(phone) != null);
        // Registering with the code the server holds also logs the user in, which the next wait
        // checks.
        UserManager.getInstance().doRegister(phone, "secret123", TestServer.server().lastCode(phone));
        waitFor(UserManager.getInstance()::isLogin);

        GameInfo game = new GameInfo();
        game.setGameid("101");
        Bundle args = new Bundle();
        args.putSerializable(RelevantGameGiftFragment.EXTRA_GAME_INFO_KEY, game);
        RelevantGameGiftFragment fragment = new RelevantGameGiftFragment();
        fragment.setArguments(args);
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waits for gift 501 to appear, then checks the list holds exactly two gifts.
        waitFor(() -> indexOf(fragment, "501") >= 0);
        assertEquals(2, fragment.adapter.getData().size());

        row(fragment.relevantgamegiftRecycleview, indexOf(fragment, "501")).findViewById(R.id.gift_takebtn).performClick();
        // The success dialog appears only after the server's reply, so the test waits for it to be
        // both the latest dialog and showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GiftSuccessDialogImp && ShadowDialog.getLatestDialog().isShowing());
        String code = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gift_success_code)).getText().toString();
        // Passing the text as the message shows the actual card number if the pattern does not
        // match.
        assertTrue(code, code.matches("卡号：XJPK-\\d{4}"));

        // the receipt reloads the list; the gift is now taken and a second tap says so
        waitFor(() -> ((GiftInfo) fragment.adapter.getItem(indexOf(fragment, "501"))).getState() == 1);
        row(fragment.relevantgamegiftRecycleview, indexOf(fragment, "501")).findViewById(R.id.gift_takebtn).performClick();
        // The second tap must show the fail dialog straight away, so there is no wait here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GiftfailDialogImp && dialog.isShowing());
    }
}
