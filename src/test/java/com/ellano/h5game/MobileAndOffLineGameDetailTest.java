/*
 * Checks the mobile and offline game detail screens, both started for a named sample game. On the
 * mobile screen it covers the title, player count, tab texts, which introduction sections show,
 * expanding the description and the button text on the comments page. For the offline screen,
 * opened through GameHelper, it checks the tabs, other-games section, expanding and starting the
 * play screen. A third test hosts both introduction fragments for unknown and known games, waits
 * until no request is running, closes everything and requires that neither fragment logged
 * anything.
 */
package com.ellano.h5game;

import static com.ellano.h5game.DetailTestSupport.click;
import static com.ellano.h5game.DetailTestSupport.game;
import static com.ellano.h5game.DetailTestSupport.host;
import static com.ellano.h5game.DetailTestSupport.lastStarted;
import static com.ellano.h5game.DetailTestSupport.open;
import static com.ellano.h5game.HomeTestKit.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.ellano.h5game.fragment.MobileGameIntroductionFragment;
import com.ellano.h5game.fragment.OfflineGameIntroductionFragment;
import com.ellano.h5game.tool.GameHelper;
import com.ellano.h5game.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MobileAndOffLineGameDetailTest {

    @Before
    public void setUp() {
        TestServer.url();
        // Each test starts logged out through the shared UserManager.
        UserManager.getInstance().doLogout(null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mobileDetailShowsIntroWithNewGamesAndComments() throws Exception {
        MobileGameDetailInformationActivity.start(host(), game("仙侠奇缘"));
        MobileGameDetailInformationActivity activity = open(MobileGameDetailInformationActivity.class);

        assertEquals("仙侠奇缘", text(activity, R.id.mobile_game_detail_information_gametitle));
        // The player count is shown in the screen's 万 (ten-thousands) format, as text built from
        // the server's game data.
        assertEquals("6.4万人正在玩", text(activity, R.id.mobile_game_detail_information_playnum));
        assertEquals("进入游戏", text(activity, R.id.mobile_game_detail_information_playgame));
        XTabLayout tabs = (XTabLayout) activity.findViewById(R.id.mobile_game_detail_information_tablayout);
        assertEquals("简介", tabs.getTabAt(0).getText().toString());
        // The comment count comes from a later reply; the pattern needs a count of at least 1 with
        // no leading zero, so 评论/12 matches and 评论/0 does not.
        waitFor(() -> tabs.getTabAt(1).getText().toString().matches("评论/[1-9]\\d*"));
        // a mobile game's introduction lists new games and no open servers
        waitFor(() -> activity.findViewById(R.id.gameintroduction_seciton_newgamerecommend).getVisibility() == View.VISIBLE);
        // For a mobile game the open-servers section stays gone while the new-games section shows.
        assertEquals(View.GONE, activity.findViewById(R.id.gameintroduction_seciton_opengameservie).getVisibility());
        // the arrow opens the description in full
        click(activity.findViewById(R.id.gameintroduction_game_desc_expand));
        // Expanding lifts the description's height limit to Integer.MAX_VALUE; the offline
        // screen's expander is checked through its line limit instead.
        assertEquals(Integer.MAX_VALUE, ((TextView) activity.findViewById(R.id.gameintroduction_game_desc)).getMaxHeight());

        ((ViewPager) activity.findViewById(R.id.mobile_game_detail_information_viewpager)).setCurrentItem(1);
        // On the comments page the same button switches from entering the game to posting a
        // comment.
        assertEquals("发表评论", text(activity, R.id.mobile_game_detail_information_playgame));
    }

    @Test
    public void offlineDetailFromGameHelperPlaysTheGame() throws Exception {
        // GameHelper picks the detail screen from the game's data; the screen opened next must be
        // the offline one.
        GameHelper.showGameDetail(host(), game("俄罗斯方块"));
        OffLineGameDetailInformationActivity activity = open(OffLineGameDetailInformationActivity.class);

        assertEquals("俄罗斯方块", text(activity, R.id.offlinegame_detail_information_gametitle));
        XTabLayout tabs = (XTabLayout) activity.findViewById(R.id.offlinegame_detail_information_tablayout);
        // The offline screen has exactly two tabs.
        assertEquals(2, tabs.getTabCount());
        // the introduction lists the other offline games
        waitFor(() -> activity.findViewById(R.id.gameintroduction_section_selectgame).getVisibility() == View.VISIBLE);
        click(activity.findViewById(R.id.gameintroduction_game_desc_expand));
        assertEquals(Integer.MAX_VALUE, ((TextView) activity.findViewById(R.id.gameintroduction_game_desc)).getMaxLines());

        TextView button = (TextView) activity.findViewById(R.id.offlinegame_detail_information_playgame);
        assertEquals("进入游戏", button.getText().toString());
        click(button);
        // Tapping the button starts the offline play screen rather than a game detail or web
        // screen.
        assertEquals(OffLineGamePlayActivity.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void introductionOfUnknownGameOrLeftPageFailsNothing() throws Exception {
        // the server knows no game 999 and answers an empty list; the other pages are left before their answer
        FragmentActivity activity = HomeTestKit.open(FragmentActivity.class, null);
        // Each fragment is added to the same host activity; 999 is unknown to the server, which
        // answers with an empty list.
        DetailTestSupport.show(activity, new MobileGameIntroductionFragment(), MobileGameIntroductionFragment.GAME_INFO_EXTRA_KEY, "999", false);
        DetailTestSupport.show(activity, new MobileGameIntroductionFragment(), MobileGameIntroductionFragment.GAME_INFO_EXTRA_KEY, "201", true);
        DetailTestSupport.show(activity, new OfflineGameIntroductionFragment(), OfflineGameIntroductionFragment.EXTRA_KEY, "999", false);
        DetailTestSupport.show(activity, new OfflineGameIntroductionFragment(), OfflineGameIntroductionFragment.EXTRA_KEY, "301", true);
        // answered() waits until OkHttp's dispatcher has no running calls, then idles the looper
        // so every reply callback runs.
        HomeTestKit.answered();
        // Closing destroys the host and its fragments; any log written while they handle late
        // replies would show up in the checks below.
        HomeTestKit.closeAll();
        // An empty log for each fragment's tag means neither the empty answer nor an answer for a
        // left page logged an error.
        assertEquals(Collections.emptyList(), ShadowLog.getLogsForTag("MobileGameIntroductionFragment"));
        assertEquals(Collections.emptyList(), ShadowLog.getLogsForTag("OfflineGameIntroductionFragment"));
    }
}
