package com.ellano.h5game;

import static com.ellano.h5game.GameActivityTest.game;
import static com.ellano.h5game.GameActivityTest.showTakenCode;
import static com.ellano.h5game.GameActivityTest.takeGift;
import static com.ellano.h5game.GameActivityTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.ellano.h5game.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OffLineGamePlayActivityTest {

    @Before
    public void setUp() {
        TestServer.url();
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
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 70);
        assertEquals(70, play.activityOfflineProgressbar.getProgress());

        showTakenCode(play.floatView);
        assertTrue(play.giftPopup.isShowing());
        assertTrue(((TextView) play.giftPopup.getContentView().findViewById(R.id.giftcode_floattext_tv))
                .getText().toString().startsWith("ELS-"));
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        assertEquals(play.giftPopup.getContentView().getMeasuredWidth(), play.popupWidth);
    }
}
