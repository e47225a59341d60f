/*
 * Tests the list screen in its recent-plays mode against the sample server. With the sample user
 * logged in, it must set its title, load three games in server order and open a tapped game. It
 * must also show a retry row when the next page fails offline, and close with a toast when started
 * without a data type. Each test starts logged out, and teardown closes every screen it opened.
 */
package com.ellano.h5game;

import static com.ellano.h5game.HomeTestKit.open;
import static com.ellano.h5game.HomeTestKit.row;
import static com.ellano.h5game.HomeTestKit.started;
import static com.ellano.h5game.HomeTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecycleViewActivityTest {

    @Before
    public void setUp() {
        TestServer.url();
        UserManager.getInstance().doLogout(null);
    }

    @After
    public void tearDown() {
        HomeTestKit.closeAll();
    }

    @Test
    public void showsTheUsersRecentPlays() throws Exception {
        HomeTestKit.loginSampleUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecycleViewActivity.class)
                .putExtra(RecycleViewActivity.EXTRA_KEY_DATATYPE, RecycleViewActivity.DATA_TYPE_RECENTPLAY);
        RecycleViewActivity recent = open(RecycleViewActivity.class, intent);
        assertEquals("最近玩过", ((TextView) recent.findViewById(R.id.commondtitle_title)).getText().toString());

        // The wait ends only when all three recent plays are in, so the order check sees the full
        // first page.
        waitFor(() -> recent.mAdapter.getData().size() == 3);
        List<String> ids = new ArrayList<>();
        for (GameInfo game : recent.mAdapter.getData()) ids.add(game.getGameid());
        assertEquals(Arrays.asList("104", "101", "201"), ids);

        // Row 1 holds game 101, so the started game screen must carry that game.
        row(recent.mRecyclerView, 1).performClick();
        assertEquals("101", ((GameInfo) started(GameActivity.class).getSerializableExtra("EXTRA_KEY_GAMEINFO")).getGameid());
    }

    @Test
    public void aFailedNextPageOffersARetryOfThatPage() throws Exception {
        HomeTestKit.loginSampleUser();
        RecycleViewActivity recent = open(RecycleViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), RecycleViewActivity.class)
                .putExtra(RecycleViewActivity.EXTRA_KEY_DATATYPE, RecycleViewActivity.DATA_TYPE_RECENTPLAY));
        // With the network off, the slot after the three loaded games, row 3, must turn into the
        // retry row once the next page fails.
        HomeTestKit.offline(() -> waitFor(() -> recent.mAdapter.getData().size() == 3
                && "加载失败，点击重试".equals(((TextView) row(recent.mRecyclerView, 3)).getText().toString())));
        // pagerNum must still be 1 after the failure, so a retry asks for the same page again.
        assertEquals(1, recent.pagerNum);
    }

    @Test
    public void withoutADataTypeItSaysSoAndCloses() {
        // A null intent means no data type extra reaches the screen.
        RecycleViewActivity recent = open(RecycleViewActivity.class, null);
        assertEquals("无法获取数据类型!", ShadowToast.getTextOfLatestToast());
        assertTrue(recent.isFinishing());
    }
}
