/*
 * Robolectric tests of ClassifyDetailActivity against TestServer data. One test reaches the screen
 * by clicking a type on ClassifyFragemnt and checks its title, its two tabs and the order of games
 * each tab lists. It then opens a type that has no games and waits for the empty row. The other
 * test opens the screen with no type and expects a toast and finishing. The helpers read the
 * BaseQuickAdapter data behind a tab page's RecyclerView.
 */
package com.ellano.h5game;

import static com.ellano.h5game.HomeTestKit.host;
import static com.ellano.h5game.HomeTestKit.open;
import static com.ellano.h5game.HomeTestKit.row;
import static com.ellano.h5game.HomeTestKit.started;
import static com.ellano.h5game.HomeTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.h5game.fragment.ClassifyFragemnt;
import com.ellano.h5game.net.bean.ClassifyInfo;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.net.utils.GsonHelper;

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
public class ClassifyDetailActivityTest {

    @Before
    public void setUp() {
        TestServer.url();
    }

    @After
    public void tearDown() {
        HomeTestKit.closeAll();
    }

    private static List<?> data(RecyclerView list) {
        // The list must already have a BaseQuickAdapter; a null adapter makes getData throw a
        // NullPointerException.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static List<String> titles(ClassifyDetailActivity detail, int page) {
        List<String> titles = new ArrayList<>();
        // getItem(page) must return a fragment whose view already exists, since getView() is
        // dereferenced without a check.
        RecyclerView list = detail.classifyDetailAdapter.getItem(page).getView().findViewById(R.id.classify_detail_fragment_recycleview);
        for (Object game : data(list)) titles.add(((GameInfo) game).getTitle());
        return titles;
    }

    @Test
    public void aTypeOpensItsHotAndNewGames() throws Exception {
        ClassifyFragemnt classify = host(new ClassifyFragemnt());
        RecyclerView types = classify.getView().findViewById(R.id.classify_recyclerview);
        // The types load from the server, so the test waits for all four before clicking row 1.
        waitFor(() -> data(types).size() == 4);
        row(types, 1).performClick(); // 策略

        // The click only records a startActivity; open builds ClassifyDetailActivity from that
        // recorded intent.
        ClassifyDetailActivity detail = open(ClassifyDetailActivity.class, started(ClassifyDetailActivity.class));
        assertEquals("策略", detail.commondtitleTitle.getText().toString());
        assertEquals("最热", detail.classifyDetailTablayou.getTabAt(0).getText().toString());
        assertEquals("最新", detail.classifyDetailTablayou.getTabAt(1).getText().toString());
        // Each tab page loads on its own, so the test waits until both have three games before
        // comparing order. The hot tab puts 三国群英 first and the new tab puts 塔防守卫 first.
        waitFor(() -> titles(detail, 0).size() == 3 && titles(detail, 1).size() == 3);
        assertEquals(Arrays.asList("三国群英", "塔防守卫", "五子棋"), titles(detail, 0));
        assertEquals(Arrays.asList("塔防守卫", "三国群英", "五子棋"), titles(detail, 1));

        // a type with no games says there are none
        ClassifyInfo empty = GsonHelper.convertEntity("{\"type\":\"9\",\"typename\":\"空\"}", ClassifyInfo.class);
        // Built straight from a ClassifyInfo extra, skipping the type list, for a type the server
        // has no games for.
        ClassifyDetailActivity none = open(ClassifyDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ClassifyDetailActivity.class).putExtra(ClassifyDetailActivity.EXTRA_GAME_TYPE_KEY, empty));
        RecyclerView list = none.classifyDetailAdapter.getItem(0).getView().findViewById(R.id.classify_detail_fragment_recycleview);
        // With no data, BaseQuickAdapter shows its empty view as row 0, which holds
        // recycle_empty_nodata.
        waitFor(() -> row(list, 0).findViewById(R.id.recycle_empty_nodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void withoutATypeItSaysSoAndCloses() {
        // A null intent means no type extra reaches the activity.
        ClassifyDetailActivity detail = open(ClassifyDetailActivity.class, null);
        assertEquals("无法获取游戏分类数据！", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }
}
