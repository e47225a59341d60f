/*
 * Tests the splash screen's delayed hand-off. It must open the home screen only once 1.5 s have
 * passed, open nothing if closed before then, and pass a shortcut's game on to the home screen,
 * which then starts that game. Time is moved by idling the main looper for set durations rather
 * than by waiting.
 */
package com.ellano.h5game;

import static android.os.Looper.getMainLooper;
import static com.ellano.h5game.HomeTestKit.open;
import static com.ellano.h5game.HomeTestKit.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ellano.h5game.net.bean.GameInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplshActivityTest {

    @Before
    public void setUp() {
        TestServer.url();
    }

    @After
    public void tearDown() {
        HomeTestKit.closeAll();
    }

    @Test
    public void splashOpensTheHomeScreenAfterOneAndAHalfSeconds() {
        SplshActivity splash = open(SplshActivity.class, null);
        // At 1400 ms the delay has not run out; the next 100 ms brings it to 1500, when the home
        // screen must start and the splash finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(started(Main2Activity.class));

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(started(Main2Activity.class));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSplashLeftWithinTheDelayOpensNothing() {
        open(SplshActivity.class, null);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Closing at 1000 ms and then passing the remaining time checks that a closed splash drops
        // its delayed start.
        HomeTestKit.closeAll();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(started(Main2Activity.class));
    }

    @Test
    public void aShortcutsGameGoesOnToPlay() {
        GameInfo game = new GameInfo();
        game.setGameid("101");
        game.setTitle("星际跑酷");
        Intent shortcut = new Intent(RuntimeEnvironment.getApplication(), SplshActivity.class)
                .putExtra("ellano.h5.gameinfo", game.toJson());
        open(SplshActivity.class, shortcut);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));

        Intent home = started(Main2Activity.class);
        // The home screen is started with the toPlayGame action, and opening it with that intent
        // must start the game screen for game 101.
        assertEquals("toPlayGame", home.getAction());
        open(Main2Activity.class, home);
        GameInfo playing = (GameInfo) started(GameActivity.class).getSerializableExtra("EXTRA_KEY_GAMEINFO");
        assertEquals("101", playing.getGameid());
    }
}
