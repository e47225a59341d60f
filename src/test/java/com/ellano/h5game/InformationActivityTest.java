/*
 * Checks that InformationActivity and InformationDetailActivity show the same article fields and
 * play its game only after a login. Both screens go through one shared helper. A third test hosts
 * InformationListFragment for one news type, waits for the server's rows and checks that a tapped
 * row opens the detail screen with its article. setUp logs out through the shared UserManager, and
 * tearDown destroys the opened screens.
 */
package com.ellano.h5game;

import static android.os.Looper.getMainLooper;
import static com.ellano.h5game.HomeTestKit.row;
import static com.ellano.h5game.HomeTestKit.started;
import static com.ellano.h5game.HomeTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ellano.h5game.fragment.InformationListFragment;
import com.ellano.h5game.net.bean.ActivInfo;
import com.ellano.h5game.net.bean.InformationTypeInfo;
import com.ellano.h5game.net.utils.GsonHelper;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.dialog.dialogimp.LoginDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two news screens and the news list. */
@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {

    /**
     * One article is parsed once and shared by both screen tests; its game id 102 is what the play
     * button starts.
     */
    private static final ActivInfo NEWS = GsonHelper.convertEntity("{\"title\":\"新版本上线\",\"updatetime\":\"2024-06-10\","
            + "\"username\":\"小编\",\"game_name\":\"三国群英\",\"gameid\":\"102\",\"game_url\":\"http://127.0.0.1/game.html\","
            + "\"content\":\"<p>内容</p>\"}", ActivInfo.class);

    @org.junit.After
    public void tearDown() {
        HomeTestKit.closeAll();
    }

    @Before
    public void setUp() {
        TestServer.url();
        // The helper relies on starting logged out, otherwise the first tap would start the game
        // instead of asking for a login.
        UserManager.getInstance().doLogout(null);
        shadowOf(getMainLooper()).idle();
    }

    /** Shows the article and plays its game once the user has logged in. */
    private void checkScreen(Class<? extends Activity> type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("EXTRA_DATA_KEY", NEWS);
        Activity activity = HomeTestKit.open(type, intent);
        assertEquals("三国群英", ((TextView) activity.findViewById(R.id.commondtitle_title)).getText().toString());
        assertEquals("新版本上线", ((TextView) activity.findViewById(R.id.information_title)).getText().toString());
        // The date line joins updatetime and username with three spaces and the label 作者：.
        assertEquals("2024-06-10   作者：小编", ((TextView) activity.findViewById(R.id.information_date)).getText().toString());

        DetailTestSupport.click(activity.findViewById(R.id.information_playgame));
        // Logged out, the tap starts nothing and shows the login dialog instead.
        assertNull(started(GameActivity.class));
        assertNotNull(HomeTestKit.shown(LoginDialog.class));
        HomeTestKit.loginSampleUser();
        // No second tap is made: once the login succeeds, the screen itself goes on to start the
        // game the user asked for.
        assertNotNull(started(GameActivity.class));
        activity.finish();
    }

    @Test
    public void informationActivityShowsTheArticleAndPlaysAfterLogin() throws Exception {
        checkScreen(InformationActivity.class);
    }

    @Test
    public void informationDetailActivityShowsTheArticleAndPlaysAfterLogin() throws Exception {
        checkScreen(InformationDetailActivity.class);
    }

    @Test
    public void newsListShowsTheTypeAndOpensAnArticle() throws Exception {
        InformationListFragment fragment = new InformationListFragment();
        Bundle args = new Bundle();
        // Only typeid is set; the rows themselves are fetched from the server for type 1.
        args.putSerializable(InformationListFragment.EXTRA_KEY, GsonHelper.convertEntity("{\"typeid\":\"1\"}", InformationTypeInfo.class));
        fragment.setArguments(args);
        HomeTestKit.host(fragment);
        RecyclerView list = fragment.getView().findViewById(R.id.information_recyclerview);
        // The list first shows an empty-placeholder row, so the wait also requires that row 0 is a
        // real item.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && row(list, 0).findViewById(R.id.recycle_empty_nodata) == null);
        DetailTestSupport.click(row(list, 0));
        Intent intent = started(InformationDetailActivity.class);
        assertNotNull(intent);
        // The type 新闻 is not in the test's data, so it must come from the server's item handed on
        // in the intent.
        assertEquals("新闻", ((ActivInfo) intent.getSerializableExtra("EXTRA_DATA_KEY")).getType());
    }
}
