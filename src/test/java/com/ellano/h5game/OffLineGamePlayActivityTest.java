/*
 * Plays an offline game end to end against the sample server. A freshly registered user takes a
 * gift, the play screen loads the game page in its web view, mirrors load progress on its bar, and
 * shows the taken code in a popup whose width is read after layout. The test then logs out and
 * walks the float view's menu to the gift list. There a row view that first showed an ended gift
 * must be enabled again for a real one, and its take button must lead through the login dialog to
 * another screen.
 */
package com.ellano.h5game;

import static com.ellano.h5game.GameActivityTest.game;
import static com.ellano.h5game.GameActivityTest.showTakenCode;
import static com.ellano.h5game.GameActivityTest.takeGift;
import static com.ellano.h5game.GameActivityTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ellano.h5game.adapter.GiftDialogAdapter;
import com.ellano.h5game.net.bean.GiftInfo;
import com.ellano.h5game.net.utils.GsonHelper;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.dialog.dialogimp.GiftListDialogImp;
import com.ellano.h5game.view.dialog.dialogimp.LoginDialog;
import com.ellano.h5game.view.dialog.dialogimp.PlayingDialogImp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OffLineGamePlayActivityTest {

    @Before
    public void setUp() {
        TestServer.url();
        // Each test starts logged out, so a login left by another test cannot change what the
        // screen shows.
        UserManager.getInstance().doLogout(null);
    }

    @Test
    public void playsTheGameAndItsGiftListHasThatGamesGifts() throws Exception {
        HomeTestKit.registerFreshUser();
        takeGift("507");
        OffLineGamePlayActivity.launch(GameActivityTest.from(), game("301"));
        OffLineGamePlayActivity play = GameActivityTest.open(OffLineGamePlayActivity.class,
                HomeTestKit.started(OffLineGamePlayActivity.class));

        WebView web = web(play.activityOfflineTbswebview);
        assertEquals(TestServer.url() + "files/game.html?id=301", shadowOf(web).getLastLoadedUrl());
        // The chrome client is driven by hand, and the bar must then hold the same value, here 70.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 70);
        assertEquals(70, play.activityOfflineProgressbar.getProgress());

        showTakenCode(play.floatView);
        assertTrue(play.giftPopup.isShowing());
        assertTrue(((TextView) play.giftPopup.getContentView().findViewById(R.id.giftcode_floattext_tv))
                .getText().toString().startsWith("ELS-"));
        // Moving the looper 150 ms runs the posted work, after which popupWidth must equal the
        // popup content's measured width.
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        assertEquals(play.giftPopup.getContentView().getMeasuredWidth(), play.popupWidth);

        // logged out: a row that once held an ended gift takes taps again, and the login dialog's buttons work here
        UserManager.getInstance().doLogout(null);
        GameActivityTest.tap(play.floatView);
        HomeTestKit.shown(PlayingDialogImp.class).findViewById(R.id.dialog_playing_gift).performClick();
        RecyclerView list = HomeTestKit.shown(GiftListDialogImp.class).findViewById(R.id.dialog_giftlist_recyclerView);
        GiftDialogAdapter rows = (GiftDialogAdapter) list.getAdapter();
        // Waits for the gifts and for the first row to leave state 1 before the data is swapped.
        HomeTestKit.waitFor(() -> rows.getData().size() > 0 && rows.getItem(0).getState() != 1);
        List<GiftInfo> gifts = new ArrayList<>(rows.getData());
        // A single gift in state 2 is bound first, so the view holder reused below has already
        // shown it.
        rows.setNewData(new ArrayList<>(Arrays.asList(GsonHelper.convertEntity("{\"state\":2,\"code\":\"-1.0\"}", GiftInfo.class))));
        HomeTestKit.row(list, 0);
        // Rebinding the real gifts reuses that holder, and its take button must come back enabled.
        rows.setNewData(gifts);
        View take = HomeTestKit.row(list, 0).findViewById(R.id.item_giftdialog_get);
        assertTrue(take.isEnabled());
        take.performClick();
        HomeTestKit.shown(LoginDialog.class).findViewById(R.id.dialog_login_login).performClick();
        assertNotNull(HomeTestKit.started(FragmentContainerActivity.class));
    }
}
