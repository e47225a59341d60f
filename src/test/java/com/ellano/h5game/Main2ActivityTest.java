/*
 * Checks the main screen in two tests. The first covers the tab titles and the server's search
 * word handed to the search screen. It also covers the avatar, logged out and logged in, the
 * rank-tab statistic and the two-press back exit. The second shows the upgrade offer for a newer
 * version and checks the install intent for the download. A recording subclass is put into
 * AppOperationStatisticsUtil's static instance through reflection, and tearDown clears that field
 * and destroys the opened screens.
 */
package com.ellano.h5game;

import static com.ellano.h5game.HomeTestKit.open;
import static com.ellano.h5game.HomeTestKit.started;
import static com.ellano.h5game.HomeTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.ellano.h5game.tool.AppOperationStatisticsUtil;
import com.ellano.h5game.upgrade.UpgradeDialog;
import com.ellano.h5game.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    /**
     * Reflective handle on AppOperationStatisticsUtil's static instance field, used to swap in the
     * recorder and to clear it afterwards.
     */
    private Field statistics;

    @Before
    public void setUp() throws Exception {
        TestServer.url();
        UserManager.getInstance().doLogout(null);
        statistics = AppOperationStatisticsUtil.class.getDeclaredField("instance");
        statistics.setAccessible(true);
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the instance keeps later tests from reporting into this test's recording
        // subclass.
        statistics.set(null, null);
        HomeTestKit.closeAll();
    }

    private static boolean pressBack(Main2Activity activity) {
        // Both down and up are sent as a real key press would be; only the down event's handled
        // result is returned.
        boolean down = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return down;
    }

    @Test
    public void tabsSearchWordUserCentreStatisticsAndBack() throws Exception {
        final List<String> tabStatistics = new ArrayList<>();
        // Only home_tab_rank is overridden, so selecting any other tab adds nothing to the list.
        statistics.set(null, new AppOperationStatisticsUtil() {
            @Override
            public void home_tab_rank() {
                tabStatistics.add("rank");
            }
        });
        Main2Activity main = open(Main2Activity.class, null);

        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < main.mTablayout.getTabCount(); i++) tabs.add(main.mTablayout.getTabAt(i).getText().toString());
        assertEquals(Arrays.asList("精选", "礼包", "最新", "排行", "分类"), tabs);

        // the server's first search word, handed on to the search screen
        waitFor(() -> main.search.getText().toString().equals("星际跑酷"));
        main.search.performClick();
        assertEquals("星际跑酷", started(SearchActivity.class).getStringExtra("searchword"));

        // logged out: the placeholder avatar, which opens the user centre
        assertEquals(R.drawable.daohang_touxiang, shadowOf(main.mUserImage.getDrawable()).getCreatedFromResId());
        main.mUserImage.performClick();
        Intent mine = started(FragmentContainerActivity.class);
        assertEquals(FragmentContainerActivity.FRAGMENT_TYPE_MINE,
                mine.getBundleExtra("bundle_key").getInt(FragmentContainerActivity.FRAGMENT_TYPE_KEY));

        // logged in: the user's head image
        HomeTestKit.loginSampleUser();
        // The avatar switches to the user's image only after the logged-in state has reached the
        // screen, so this waits instead of asserting at once.
        waitFor(() -> shadowOf(main.mUserImage.getDrawable()).getCreatedFromResId() != R.drawable.daohang_touxiang);

        main.mViewpager.setCurrentItem(3);
        // Tab index 3 is 排行, and exactly one rank call must have been recorded for it.
        assertEquals(Arrays.asList("rank"), tabStatistics);

        // a second back press within 2 s leaves; one after the window only warns again
        assertTrue(pressBack(main));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        // Moving the stored press time 2100 ms back puts it outside the 2000 ms window, so the
        // next press counts as a first press again.
        main.exitTime -= 2100; // the window passes (the screen reads the wall clock)
        assertTrue(pressBack(main));
        assertFalse(main.isFinishing());
        // This press comes right after the previous one, inside the window, so the screen
        // finishes.
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    /**
     * Drains the started-activity queue and returns the first ACTION_VIEW intent; any other
     * intents taken along the way are dropped.
     */
    private static Intent installer() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) return intent;
        }
        return null;
    }

    @Test
    public void aNewerVersionOffersTheUpgradeAndInstallsTheDownload() throws Exception {
        // the sample data's version 2 is above the app's versionCode 1
        open(Main2Activity.class, null);
        // The upgrade check answers asynchronously, so the wait requires the newest dialog to be
        // an UpgradeDialog that is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_upgrade_yes_btb).performClick();

        final Intent[] install = new Intent[1];
        // A one-element array lets the lambda keep the intent it found, because a local captured
        // by the lambda must be effectively final.
        waitFor(() -> (install[0] = installer()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The downloaded package is handed to the installer through a content URI, not a file
        // path.
        assertEquals("content", install[0].getData().getScheme());
    }
}
