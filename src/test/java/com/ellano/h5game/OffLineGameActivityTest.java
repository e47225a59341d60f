/*
 * Robolectric tests for the offline-games screen against the shared sample server. The screen is
 * opened from a started intent, each pager tab's list is awaited until the server's rows arrive,
 * and the first game of each tab is checked; tapping the first row of tab 0 must start the detail
 * screen carrying that same game.
 */
package com.ellano.h5game;

import static com.ellano.h5game.HomeTestKit.row;
import static com.ellano.h5game.HomeTestKit.started;
import static com.ellano.h5game.HomeTestKit.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.h5game.net.bean.GameInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OffLineGameActivityTest {

    @Before
    public void setUp() {
        // Calling url first starts the sample server and sets the API URL property before any
        // screen makes a request.
        TestServer.url();
    }

    /** The list of a tab, once the pager has made its page and the server has answered. */
    static RecyclerView list(OffLineGameActivity screen, int page) throws InterruptedException {
        // The wait below covers both the pager building the page's view and the server filling its
        // adapter, so callers read rows only after at least one item is there.
        Fragment fragment = screen.adapter.getItem(page);
        waitFor(() -> fragment.getView() != null
                && ((BaseQuickAdapter<?, ?>) ((RecyclerView) fragment.getView()).getAdapter()).getData().size() > 0);
        return (RecyclerView) fragment.getView();
    }

    static String firstGameid(RecyclerView list) {
        return ((GameInfo) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0)).getGameid();
    }

    @Test
    public void twoTabsOfOfflineGamesAndARowOpensItsDetail() throws Exception {
        OffLineGameActivity.start(GameActivityTest.from());
        OffLineGameActivity screen = GameActivityTest.open(OffLineGameActivity.class, started(OffLineGameActivity.class));
        assertEquals(2, screen.offlinegameTablayou.getTabCount());

        assertEquals("301", firstGameid(list(screen, 0)));
        assertEquals("303", firstGameid(list(screen, 1)));

        row(list(screen, 0), 0).findViewById(R.id.item_game_contentlayout).performClick();
        GameInfo opened = (GameInfo) started(OffLineGameDetailInformationActivity.class)
                .getSerializableExtra("OffLineGameDetailInformationActivity.EXTRA_KEY");
        assertEquals("301", opened.getGameid());
    }
}
