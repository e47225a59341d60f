/*
 * Robolectric tests for the game introduction page. The first test opens a game's detail screen
 * and finds the introduction fragment among the activity's fragments. It waits for the fragment's
 * picture list, then checks the description, the open-server rows, the screenshot viewer, the
 * expand arrow, the group link and a featured game. The second test hosts two bare fragments in a
 * plain activity and checks that neither an empty answer nor a page closed early logs anything
 * under the fragment's tag. setUp logs out before each test, so both tests start from a logged-out
 * user.
 */
package com.ellano.h5game.fragment;

import static com.ellano.h5game.DetailTestSupport.click;
import static com.ellano.h5game.DetailTestSupport.game;
import static com.ellano.h5game.DetailTestSupport.host;
import static com.ellano.h5game.DetailTestSupport.lastStarted;
import static com.ellano.h5game.DetailTestSupport.open;
import static com.ellano.h5game.HomeTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellano.h5game.DetailTestSupport;
import com.ellano.h5game.GameDetailInformationActivity;
import com.ellano.h5game.HomeTestKit;
import com.ellano.h5game.ImageActivity;
import com.ellano.h5game.R;
import com.ellano.h5game.TestServer;
import com.ellano.h5game.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GameIntroductionFragmentTest {

    @Before
    public void setUp() {
        TestServer.url();
        // Logging out here keeps a user left by an earlier test out of this one.
        UserManager.getInstance().doLogout(null);
    }

    @Test
    public void picturesDescriptionOpenServersAndFeaturedGames() throws Exception {
        GameDetailInformationActivity.start(host(), game("星际跑酷"));
        GameDetailInformationActivity activity = open(GameDetailInformationActivity.class);
        GameIntroductionFragment fragment = null;
        // The detail activity holds several fragment pages. The loop keeps the last
        // GameIntroductionFragment it finds, and fragment stays null if there is none.
        for (Object page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof GameIntroductionFragment) fragment = (GameIntroductionFragment) page;
        }
        // The lambda below needs an effectively final local, so the loop's result is copied into
        // intro.
        GameIntroductionFragment intro = fragment;
        // picUrls is non-null once the server's answer has been applied, so every view checked
        // below has been filled by then.
        waitFor(() -> intro.picUrls != null);

        assertTrue(fragment.gameintroductionGameDesc.getText().toString().contains("星际跑酷是一款轻松的跑酷游戏"));
        // The description is checked as plain text, with no markup tags showing.
        assertFalse(fragment.gameintroductionGameDesc.getText().toString().contains("<p>"));
        // today's server is highlighted, tomorrow's is not
        assertEquals(View.VISIBLE, fragment.gameintroductionSecitonOpengameservie.getVisibility());
        assertEquals("星际一区", fragment.gameintroductionOpengameservieName1.getText().toString());
        assertTrue(fragment.gameintroductionOpengameservieDate1.getText().toString().startsWith("今日"));
        // Only the first row's date starts with the today marker, and only that row has the
        // highlight colour. Row 3 stays gone, so exactly two open-server rows are expected.
        assertEquals(Color.parseColor("#ff9a00"), fragment.gameintroductionOpengameservieName1.getCurrentTextColor());
        assertEquals(View.VISIBLE, fragment.gameintroductionOpengameservieLayout2.getVisibility());
        assertNotEquals(Color.parseColor("#ff9a00"), fragment.gameintroductionOpengameservieName2.getCurrentTextColor());
        assertEquals(View.GONE, fragment.gameintroductionOpengameservieLayout3.getVisibility());
        // new-game recommendations are for mobile games only
        assertEquals(View.GONE, fragment.gameintroductionSecitonNewgamerecommend.getVisibility());

        // a screenshot opens the viewer on that picture
        click(fragment.gameintroductionPic2);
        Intent images = lastStarted();
        assertEquals(ImageActivity.class.getName(), images.getComponent().getClassName());
        // The viewer gets all three picture URLs and the index of the tapped one. pic2 is the
        // second screenshot, so the zero-based position is 1.
        assertEquals(3, images.getStringArrayListExtra("images").size());
        assertEquals(1, images.getIntExtra("position", 0));

        // the arrow opens the description in full and folds it again
        TextView desc = fragment.gameintroductionGameDesc;
        ImageView arrow = fragment.gameintroductionGameDescExpand;
        click(arrow);
        assertEquals(Integer.MAX_VALUE, desc.getMaxHeight());
        assertSame(fragment.collapseIcon, arrow.getDrawable());
        click(arrow);
        // Folding sets any finite cap again, so the check only needs to be below
        // Integer.MAX_VALUE.
        assertTrue(desc.getMaxHeight() < Integer.MAX_VALUE);
        assertSame(fragment.expandIcon, arrow.getDrawable());

        // joining the group hands QQ the group key
        click(fragment.gameintroductionGameJoinqqgroud);
        // lastStarted returns the intent fired by the tap, and only its URI scheme is checked.
        assertTrue(lastStarted().getDataString().startsWith("mqqopensdkapi://"));

        // a featured game opens its own detail screen
        assertEquals(View.VISIBLE, fragment.gameintroductionSectionSelectgame.getVisibility());
        // The title is read before the click so that the new detail screen can be matched against
        // it.
        String featured = fragment.gameintroductionSelectgameTitles1.getText().toString();
        click(fragment.gameintroductionSelectgameLayout1);
        // The detail screen opened here must show the featured title that was read before the tap.
        GameDetailInformationActivity next = open(GameDetailInformationActivity.class);
        assertEquals(featured, ((TextView) next.findViewById(R.id.game_detail_information_gametitle)).getText().toString());
    }

    @Test
    public void unknownGameOrLeftPageFailsNothing() throws Exception {
        // the server knows no game 999 and answers an empty list; the other page is left before its answer
        FragmentActivity activity = HomeTestKit.open(FragmentActivity.class, null);
        // The two fragments differ only in their game id and the final flag. As the comment above
        // says, the 101 page is the one left before its answer.
        DetailTestSupport.show(activity, new GameIntroductionFragment(), GameIntroductionFragment.extraKey, "999", false);
        DetailTestSupport.show(activity, new GameIntroductionFragment(), GameIntroductionFragment.extraKey, "101", true);
        // Both replies are let through, and only then is every hosted page closed.
        HomeTestKit.answered();
        HomeTestKit.closeAll();
        // An empty log list under the fragment's tag means neither the empty answer nor the late
        // one made the fragment log anything.
        assertEquals(Collections.emptyList(), ShadowLog.getLogsForTag("GameIntroductionFragment"));
    }
}
