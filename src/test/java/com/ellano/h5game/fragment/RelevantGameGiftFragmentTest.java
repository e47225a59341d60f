package com.ellano.h5game.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RelevantGameGiftFragmentTest {

    private ActivityController<FragmentActivity> controller;

    @Before
    public void setUp() {
        TestServer.url();
        UserManager.getInstance().doLogout(null);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end; Thread.sleep(20)) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
        }
        throw new AssertionError("timed out");
    }

    /** Lays the list out and returns the row at this position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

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
        UserManager.getInstance().getVerifyCode(phone);
        waitFor(() -> TestServer.server().lastCode(phone) != null);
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
        waitFor(() -> indexOf(fragment, "501") >= 0);
        assertEquals(2, fragment.adapter.getData().size());

        row(fragment.relevantgamegiftRecycleview, indexOf(fragment, "501")).findViewById(R.id.gift_takebtn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GiftSuccessDialogImp && ShadowDialog.getLatestDialog().isShowing());
        String code = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gift_success_code)).getText().toString();
        assertTrue(code, code.matches("卡号：XJPK-\\d{4}"));

        // the receipt reloads the list; the gift is now taken and a second tap says so
        waitFor(() -> ((GiftInfo) fragment.adapter.getItem(indexOf(fragment, "501"))).getState() == 1);
        row(fragment.relevantgamegiftRecycleview, indexOf(fragment, "501")).findViewById(R.id.gift_takebtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GiftfailDialogImp && dialog.isShowing());
    }
}
