/*
 * Robolectric tests of GameDetailInformationActivity for games fetched through the TestServer
 * search. A web game shows its header, labels and four tabs, with a comment count in the last tab.
 * Its bottom button switches between entering the game and posting a comment. A mobile game has
 * two tabs and a download button. Sharing shows a toast and posts an event, and a
 * DetailTestSupport.Events on EventBus records each posted action.
 */
package com.ellano.h5game;

import static com.ellano.h5game.DetailTestSupport.click;
import static com.ellano.h5game.DetailTestSupport.game;
import static com.ellano.h5game.DetailTestSupport.host;
import static com.ellano.h5game.DetailTestSupport.lastStarted;
import static com.ellano.h5game.DetailTestSupport.open;
import static com.ellano.h5game.HomeTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.ShareDialog;
import com.ellano.h5game.view.dialog.dialogimp.LoginDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameDetailInformationActivityTest {

    /**
     * JUnit creates a new test instance per test, so the recorded actions start empty each time.
     */
    private final DetailTestSupport.Events events = new DetailTestSupport.Events();

    @Before
    public void setUp() {
        TestServer.url();
        UserManager.getInstance().doLogout(null);
        // Unregistering in @After runs even when a test fails, so no subscriber stays on the
        // default bus for the next test.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    private static String text(GameDetailInformationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void headerTabsButtonsAndCommentCount() throws Exception {
        // start only records a startActivity on the host; open builds the activity from that last
        // intent.
        GameDetailInformationActivity.start(host(), game("星际跑酷"));
        GameDetailInformationActivity activity = open(GameDetailInformationActivity.class);
        // a login for something else does not play the game
        HomeTestKit.loginSampleUser();
        // A login the screen did not ask for must not start GameActivity; logging out again
        // restores the logged-out state for the later prompt check.
        assertNull(HomeTestKit.started(GameActivity.class));
        UserManager.getInstance().doLogout(null);

        assertEquals("星际跑酷", text(activity, R.id.game_detail_information_gametitle));
        assertEquals("休闲", text(activity, R.id.game_detail_information_gametype));
        assertEquals("5.2万人正在玩", text(activity, R.id.game_detail_information_playnum));
        LinearLayout labels = (LinearLayout) activity.findViewById(R.id.game_detail_information_labelayout);
        assertEquals(2, labels.getChildCount());
        assertEquals("热门", ((TextView) labels.getChildAt(0)).getText().toString());
        assertEquals(Color.parseColor("#ff5a5a"), ((TextView) labels.getChildAt(0)).getCurrentTextColor());

        XTabLayout tabs = (XTabLayout) activity.findViewById(R.id.game_detail_information_tablayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("礼包", tabs.getTabAt(1).getText().toString());
        assertEquals("资讯", tabs.getTabAt(2).getText().toString());
        // the comment tab's title takes the count once the comments have come
        waitFor(() -> tabs.getTabAt(3).getText().toString().matches("评论/[1-9]\\d*"));

        // One button whose text and action follow the pager: 进入游戏 on page 0, 发表评论 on the comment
        // page at index 3.
        TextView button = (TextView) activity.findViewById(R.id.game_detail_information_playgame);
        assertEquals("进入游戏", button.getText().toString());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.game_detail_information_viewpager);
        pager.setCurrentItem(3);
        assertEquals("发表评论", button.getText().toString());
        // Clicking on the comment page announces the action as an EventBus event, not a new
        // screen; click also idles the looper so the debouncing listener takes the next click.
        click(button);
        assertTrue(events.actions.contains("MSG_ACTION_GAMEDETAIINFORMATION_UPLOADCOMMENT"));

        // entering the game asks a logged-out user to log in first
        pager.setCurrentItem(0);
        // Logged out, the play click shows a LoginDialog, and logging in afterwards must carry on
        // to GameActivity, unlike the unrequested login above.
        click(button);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog && ShadowDialog.getLatestDialog().isShowing());
        HomeTestKit.loginSampleUser();
        assertNotNull(HomeTestKit.started(GameActivity.class));

        // The user thumb opens FragmentContainerActivity on the mine fragment, passed as an int
        // inside the bundle_key bundle extra.
        click(activity.findViewById(R.id.game_detail_user_thumb));
        Intent mine = lastStarted();
        assertEquals(FragmentContainerActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(FragmentContainerActivity.FRAGMENT_TYPE_MINE,
                mine.getBundleExtra("bundle_key").getInt(FragmentContainerActivity.FRAGMENT_TYPE_KEY));
    }

    @Test
    public void mobileGameHasIntroAndCommentTabsAndDownloads() throws Exception {
        GameDetailInformationActivity.start(host(), game("仙侠奇缘"));
        GameDetailInformationActivity activity = open(GameDetailInformationActivity.class);

        XTabLayout tabs = (XTabLayout) activity.findViewById(R.id.game_detail_information_tablayout);
        // A mobile game has only two tabs, so its comment tab is at index 1 instead of 3.
        assertEquals(2, tabs.getTabCount());
        assertEquals("下载游戏", text(activity, R.id.game_detail_information_playgame));
        waitFor(() -> tabs.getTabAt(1).getText().toString().matches("评论/[1-9]\\d*"));
    }

    @Test
    public void shareToastsSuccessAndPostsTheEvent() throws Exception {
        GameDetailInformationActivity.start(host(), game("星际跑酷"));
        GameDetailInformationActivity activity = open(GameDetailInformationActivity.class);

        click(activity.findViewById(R.id.game_detail_information_share));
        // The cast fails if any other dialog was shown after the share dialog.
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.dialog_share_qq));
        // The success event comes asynchronously, so the test waits for it before checking the
        // toast.
        waitFor(() -> events.actions.contains("MSG_ACTION_SHARE_SUCCESS"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
