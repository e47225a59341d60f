/*
 * Hosts RankFragment and RecentGameFragment through HomeTestKit and loads their lists from the
 * test server. The tests wait on adapter sizes as pages arrive, read the footer row, and check
 * which clicks start GameActivity or show LoginDialog. setUp points requests at TestServer and
 * logs out before each test. tearDown closes everything HomeTestKit opened. The retry helper works
 * for both lists because it reads only the RecyclerView and the adapter.
 */
package com.ellano.h5game.fragment;

import static android.os.Looper.getMainLooper;
import static com.ellano.h5game.HomeTestKit.host;
import static com.ellano.h5game.HomeTestKit.row;
import static com.ellano.h5game.HomeTestKit.shown;
import static com.ellano.h5game.HomeTestKit.started;
import static com.ellano.h5game.HomeTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.h5game.GameActivity;
import com.ellano.h5game.HomeTestKit;
import com.ellano.h5game.TestServer;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.dialog.dialogimp.LoginDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 排行 and 最新 tabs: twelve sample games, ten a page. */
@RunWith(RobolectricTestRunner.class)
public class RankFragmentTest {

    @Before
    public void setUp() {
        TestServer.url();
        // Starting logged out is what makes a rank click show LoginDialog; the newest-games test
        // logs in itself.
        UserManager.getInstance().doLogout(null);
    }

    @After
    public void tearDown() {
        HomeTestKit.closeAll();
    }

    @Test
    public void rankPagesUntilInfoSizeAndAsksForLoginToPlay() throws Exception {
        RankFragment rank = host(new RankFragment());
        // The first page brings ten of the twelve sample games.
        waitFor(() -> rank.mRankAdapter.getData().size() == 10);
        assertEquals("魔域传说", rank.mRankAdapter.getItem(0).getTitle());

        row(rank.mRecyclerView, 10); // the load-more row asks for page 2 of 2
        // The second page adds the last two games, so the adapter goes from 10 to 12 items and the
        // footer row moves to position 12.
        waitFor(() -> rank.mRankAdapter.getData().size() == 12);
        assertEquals("没有更多数据了", ((TextView) row(rank.mRecyclerView, 12)).getText().toString());

        row(rank.mRecyclerView, 0).performClick();
        // Logged out, tapping a game shows the login dialog instead of starting GameActivity.
        assertNotNull(shown(LoginDialog.class));
        // the game picked before the login opens after it; one opened while logged in does not open again on logout
        HomeTestKit.loginSampleUser();
        assertNotNull(started(GameActivity.class));
        row(rank.mRecyclerView, 1).performClick();
        assertNotNull(started(GameActivity.class));
        UserManager.getInstance().doLogout(null);
        // After logout, started must find no further GameActivity start.
        assertNull(started(GameActivity.class));
    }

    @Test
    public void newestPagesUntilInfoSizeAndPlays() throws Exception {
        HomeTestKit.loginSampleUser();
        RecentGameFragment recent = host(new RecentGameFragment());
        waitFor(() -> recent.mRecentAdapter.getData().size() == 10);
        // 疯狂赛车 is the first item in the newest list; the tap below must start GameActivity with
        // game id 105.
        assertEquals("疯狂赛车", recent.mRecentAdapter.getItem(0).getTitle());

        row(recent.mRecyclerView, 10);
        waitFor(() -> recent.mRecentAdapter.getData().size() == 12);
        assertEquals("没有更多数据了", ((TextView) row(recent.mRecyclerView, 12)).getText().toString());

        row(recent.mRecyclerView, 0).performClick();
        assertEquals("105", ((GameInfo) started(GameActivity.class).getSerializableExtra("EXTRA_KEY_GAMEINFO")).getGameid());
    }

    @Test
    public void aPageThatFailsIsAskedForAgainOnRetry() throws Exception {
        RankFragment rank = host(new RankFragment());
        retryBringsTheFailedPage(rank.mRecyclerView, rank.mRankAdapter);
        RecentGameFragment recent = host(new RecentGameFragment());
        retryBringsTheFailedPage(recent.mRecyclerView, recent.mRecentAdapter);
    }

    /** Page 2 fails as on a network drop; tapping the failed row brings page 2, not page 3. */
    private static void retryBringsTheFailedPage(RecyclerView list, BaseQuickAdapter<?, ?> adapter) throws Exception {
        waitFor(() -> adapter.getData().size() == 10);
        // The load-more row is bound and the main looper idled while offline, so the request for
        // page 2 fails inside this block.
        HomeTestKit.offline(() -> {
            row(list, 10);
            shadowOf(getMainLooper()).idle();
        });
        waitFor(() -> "加载失败，点击重试".equals(((TextView) row(list, 10)).getText().toString()));
        row(list, 10).performClick();
        // The tap must bring the missing two games, 10 to 12 items. If page 3 were asked for
        // instead, nothing would be added and the size would stay at 10.
        waitFor(() -> row(list, 10) != null && adapter.getData().size() == 12);
    }
}
