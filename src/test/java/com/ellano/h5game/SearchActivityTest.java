/*
 * Robolectric tests for the search screen, driven against the sample server. Each test opens the
 * screen through a helper that waits for the hot keys, then acts on the keyword box, the hot-key
 * tags, the history list or the result pager. It then checks which fragment the container holds,
 * what the toast says or what is kept in the H5GameSp preferences. Setup resets login, drains the
 * main looper and clears those preferences so history from one test cannot reach the next, and
 * teardown closes every opened screen. Result lists are read through a helper that types a word,
 * submits it and returns the chosen tab's list.
 */
package com.ellano.h5game;

import static com.ellano.h5game.HomeTestKit.row;
import static com.ellano.h5game.HomeTestKit.started;
import static com.ellano.h5game.HomeTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.fragment.SearchResultFragment;
import com.ellano.h5game.fragment.SearchResultGameFragment;
import com.ellano.h5game.fragment.SearchingFragment;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.dialog.dialogimp.GiftSuccessDialogImp;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

/** The search screen: keyword box, hot keys and history, and the game and gift results. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @org.junit.After
    public void tearDown() {
        HomeTestKit.closeAll();
    }

    @Before
    public void setUp() {
        TestServer.url();
        UserManager.getInstance().doLogout(null);
        // Drains tasks still queued on the main looper so they run before this test opens
        // anything.
        shadowOf(getMainLooper()).idle();
        // commit rather than apply writes the cleared history before the test goes on.
        RuntimeEnvironment.getApplication().getSharedPreferences("H5GameSp", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /** Opens the screen and waits for the hot keys, whose late answer would reach a replaced page. */
    private SearchActivity open(String word) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("searchword", word);
        SearchActivity activity = HomeTestKit.open(SearchActivity.class, intent);
        TagFlowLayout tags = (TagFlowLayout) activity.findViewById(R.id.searching_flowlayout);
        waitFor(() -> tags.getChildCount() > 0);
        return activity;
    }

    private Fragment shown(SearchActivity activity) {
        // Idling first lets pending fragment transactions finish, so the lookup sees the fragment
        // the container holds now.
        shadowOf(getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.search_fragment_container);
    }

    @Test
    public void opensWithTheWordAndClearsAndCloses() throws Exception {
        SearchActivity activity = open("星际跑酷");
        EditText edit = (EditText) activity.findViewById(R.id.search_edit);
        assertEquals("星际跑酷", edit.getText().toString());

        // the clear icon is there for the word handed in
        edit.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        // The box is given a 600 by 80 frame so the touch coordinates below map to known spots.
        edit.layout(0, 0, 600, 80);
        long now = SystemClock.uptimeMillis();
        // a touch within the text reaches the edit box
        edit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 40, 0));
        // Idling 200 ms lets delayed touch handling run before the pressed state is checked.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertTrue(edit.isPressed());
        edit.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 40, 0));
        // A later down at x 595, five pixels inside the right edge, lands on the clear icon and
        // must empty the box on its own.
        edit.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_DOWN, 595, 40, 0));
        assertEquals("", edit.getText().toString());

        DetailTestSupport.click(activity.findViewById(R.id.search_dismiss));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hotKeysAndHistoryAreShownAndClearingEmptiesTheHistory() throws Exception {
        // One history word is stored before opening, so the history list shows it in row 0.
        RuntimeEnvironment.getApplication().getSharedPreferences("H5GameSp", Context.MODE_PRIVATE).edit()
                .putStringSet(SearchActivity.HISTORY_KEY, new HashSet<>(Arrays.asList("三国"))).commit();
        SearchActivity activity = open(null);
        TagFlowLayout tags = (TagFlowLayout) activity.findViewById(R.id.searching_flowlayout);
        // The first hot key the sample server returns.
        assertEquals("跑酷", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_hot_container).getVisibility());

        RecyclerView history = (RecyclerView) activity.findViewById(R.id.searching_history);
        // Tapping a history row searches that word: the container switches to the result fragment
        // and the box takes the word.
        DetailTestSupport.click(row(history, 0));
        assertTrue(shown(activity) instanceof SearchResultFragment);
        assertEquals("三国", ((EditText) activity.findViewById(R.id.search_edit)).getText().toString());

        // A fresh screen is opened for the clearing steps, with its hot keys awaited again by the
        // helper.
        activity = open(null);
        DetailTestSupport.click(activity.findViewById(R.id.searching_clearhistroy));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        RecyclerView cleared = (RecyclerView) activity.findViewById(R.id.searching_history);
        // After clearing, row 0 is the adapter's empty view, not a history row.
        assertEquals("没有历史数据！", ((TextView) row(cleared, 0).findViewById(R.id.recycle_empty_nodata)).getText().toString());

        TagFlowLayout hot = (TagFlowLayout) activity.findViewById(R.id.searching_flowlayout);
        waitFor(() -> hot.getChildCount() > 0);
        // A hot-key tap searches that key just as a history tap does.
        DetailTestSupport.click(hot.getChildAt(0));
        assertTrue(shown(activity) instanceof SearchResultFragment);
        assertEquals("跑酷", ((EditText) activity.findViewById(R.id.search_edit)).getText().toString());
    }

    @Test
    public void searchingAnEmptyWordToastsAndAWordJoinsTheHistory() throws Exception {
        SearchActivity activity = open(null);
        // An empty word posted straight on the event bus must be refused with a toast, leaving the
        // searching fragment in place.
        EventBus.getDefault().post(MessageEvent.getMessageEvent("MSG_ACTION_DO_SEARCH", ""));
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity) instanceof SearchingFragment);

        EditText edit = (EditText) activity.findViewById(R.id.search_edit);
        edit.setText("赛车");
        // Enter on the box submits the typed word, which must show results and add the word to the
        // stored history set.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(shown(activity) instanceof SearchResultFragment);
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("H5GameSp", Context.MODE_PRIVATE)
                .getStringSet(SearchActivity.HISTORY_KEY, null).contains("赛车"));
    }

    @Test
    public void resultsHaveGameAndGiftTabs() throws Exception {
        SearchActivity activity = open("三国");
        // Submits the word handed in, so the result fragment replaces the searching one.
        activity.findViewById(R.id.search_edit).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        View root = shown(activity).getView();
        TabLayout tabs = root.findViewById(R.id.searchresult_tablayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("游戏", tabs.getTabAt(0).getText().toString());
        assertEquals("礼包", tabs.getTabAt(1).getText().toString());
        assertEquals(2, ((ViewPager) root.findViewById(R.id.searchresult_viewpager)).getAdapter().getCount());
    }

    private RecyclerView results(SearchActivity activity, String word, int tab) {
        EditText edit = (EditText) activity.findViewById(R.id.search_edit);
        edit.setText(word);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ViewPager pager = shown(activity).getView().findViewById(R.id.searchresult_viewpager);
        pager.setCurrentItem(tab);
        // The page for the tab is taken from the pager's adapter and its list returned; tab 0
        // holds games and tab 1 gifts, matching the tab titles checked above.
        SearchResultGameFragment page = (SearchResultGameFragment) ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab);
        return page.getView().findViewById(R.id.search_result_game_recelyview);
    }

    @Test
    public void gameResultsPlayAfterLoginAndGiftResultsOpenTheirDetail() throws Exception {
        SearchActivity activity = open(null);
        RecyclerView games = results(activity, "星际", 0);
        // The list counts as loaded once it has rows and row 0 is not the empty view.
        waitFor(() -> games.getAdapter().getItemCount() > 0 && row(games, 0).findViewById(R.id.recycle_empty_nodata) == null);
        // While logged out, tapping a game opens the login dialog, and registering a user then
        // carries on to the game screen.
        DetailTestSupport.click(row(games, 0));
        assertNotNull(HomeTestKit.shown(com.ellano.h5game.view.dialog.dialogimp.LoginDialog.class));
        HomeTestKit.registerFreshUser();
        assertNotNull(started(GameActivity.class));

        // The same word on tab 1 lists gifts: a row opens the gift detail, and its take button,
        // now logged in, ends with the success dialog.
        RecyclerView gifts = results(activity, "星际", 1);
        waitFor(() -> gifts.getAdapter().getItemCount() > 0 && row(gifts, 0).findViewById(R.id.recycle_empty_nodata) == null);
        DetailTestSupport.click(row(gifts, 0));
        assertNotNull(started(GiftDetailActivity.class));
        DetailTestSupport.click(row(gifts, 0).findViewById(R.id.gift_takebtn));
        waitFor(() -> HomeTestKit.shown(GiftSuccessDialogImp.class) != null);

        // A word the server has no games for must show the empty view, visible and holding its
        // not-found text.
        RecyclerView none = results(activity, "没有这个游戏", 0);
        waitFor(() -> "亲，没有找到相关数据！".equals(((TextView) row(none, 0).findViewById(R.id.recycle_empty_nodata)).getText().toString())
                && row(none, 0).findViewById(R.id.recycle_empty_nodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void hotKeysThatComeAfterLeavingAreDropped() throws Exception {
        // The searching fragment is hosted and removed at once, so its hot-key answer arrives
        // after it is gone.
        SearchingFragment left = HomeTestKit.host(new SearchingFragment());
        left.getActivity().getSupportFragmentManager().beginTransaction().remove(left).commitNow();
        open(null); // its hot keys are asked for later, so they come after those of the page left
    }

    @Test
    public void aFailedNextPageOfResultsIsAskedForAgainOnRetry() throws Exception {
        // Both result types go through the same offline failure and retry.
        for (int type : new int[]{SearchResultGameFragment.RESULT_TYPE_GAME, SearchResultGameFragment.RESULT_TYPE_GIFT}) {
            Bundle arguments = new Bundle();
            arguments.putString(SearchResultGameFragment.HOTKEY_KEY, "星际");
            arguments.putInt(SearchResultGameFragment.RESULT_TYPE_KEY, type);
            SearchResultGameFragment page = new SearchResultGameFragment();
            page.setArguments(arguments);
            RecyclerView list = HomeTestKit.host(page).getView().findViewById(R.id.search_result_game_recelyview);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            // The first page was asked for online; the next one, asked for once it shows, fails.
            HomeTestKit.offline(() -> {
                try {
                    waitFor(() -> adapter.getData().size() > 0 && row(list, 0) != null);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                // Idling inside the offline block delivers the failed next-page answer while the
                // network is still off.
                shadowOf(getMainLooper()).idle();
            });
            // end is the slot just past the loaded items, where the footer sits; with 10 items it
            // would be row 10.
            int end = adapter.getData().size();
            waitFor(() -> "加载失败，点击重试".equals(((TextView) row(list, end)).getText().toString()));
            // Tapping the retry row asks for that page again, now online, and the footer must then
            // say there is no more data.
            row(list, end).performClick();
            waitFor(() -> "没有更多数据了".equals(((TextView) row(list, end)).getText().toString()));
        }
    }
}
