/*
 * Opens Main2Activity, finds its SelectedFragment and checks the order of item types in its
 * adapter. The test then checks a newly made banner row, the 最新游戏 header switching tabs, and that
 * both a hot gift and a game ask for login first. Positions used for row clicks follow from the
 * asserted type list. setUp points requests at TestServer and logs out; tearDown closes what
 * HomeTestKit opened.
 */
package com.ellano.h5game.fragment;

import static com.ellano.h5game.HomeTestKit.open;
import static com.ellano.h5game.HomeTestKit.row;
import static com.ellano.h5game.HomeTestKit.shown;
import static com.ellano.h5game.HomeTestKit.started;
import static com.ellano.h5game.HomeTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ellano.h5game.FragmentContainerActivity;
import com.ellano.h5game.GameActivity;
import com.ellano.h5game.HomeTestKit;
import com.ellano.h5game.Main2Activity;
import com.ellano.h5game.R;
import com.ellano.h5game.TestServer;
import com.ellano.h5game.adapter.item.SelectedMultiItem;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.dialog.dialogimp.LoginDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectedFragmentTest {

    @Before
    public void setUp() {
        TestServer.url();
        UserManager.getInstance().doLogout(null);
    }

    @After
    public void tearDown() {
        HomeTestKit.closeAll();
    }

    /**
     * Item types in adapter order; only the item types are compared, not the item contents.
     */
    private static List<Integer> types(SelectedFragment selected) {
        List<Integer> types = new ArrayList<>();
        for (SelectedMultiItem item : selected.mSelectedAdapter.getData()) types.add(item.getItemType());
        return types;
    }

    @Test
    public void sectionsHeadersAndPlayingAfterLogin() throws Exception {
        // The last SelectedFragment found among the activity's fragments is used; if none is
        // found, the page stays null and the wait below throws.
        Main2Activity main = open(Main2Activity.class, null);
        SelectedFragment selected = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SelectedFragment) selected = (SelectedFragment) fragment;
        }
        // A final copy, so the lambdas below can use it.
        final SelectedFragment page = selected;
        waitFor(() -> page.mSelectedAdapter.getData().size() > 0);
        // banner, activities, 人气游戏 (most players first), 热门礼包, 最新游戏; no recent plays when logged out
        assertEquals(Arrays.asList(SelectedMultiItem.ITEM_SELECTED_BANNER, SelectedMultiItem.ITEM_SELECTED_ACTION,
                SelectedMultiItem.ITEM_SELECTED_SECTIONTITLE, SelectedMultiItem.ITEM_SELECTED_POPULARGAME,
                SelectedMultiItem.ITEM_SELECTED_POPULARGAME, SelectedMultiItem.ITEM_SELECTED_POPULARGAME,
                SelectedMultiItem.ITEM_SELECTED_POPULARGAME, SelectedMultiItem.ITEM_SELECTED_SECTIONTITLE,
                SelectedMultiItem.ITEM_SELECTED_HOTGIFT, SelectedMultiItem.ITEM_SELECTED_SECTIONTITLE,
                SelectedMultiItem.ITEM_SELECTED_NEWGAME, SelectedMultiItem.ITEM_SELECTED_NEWGAME,
                SelectedMultiItem.ITEM_SELECTED_NEWGAME, SelectedMultiItem.ITEM_SELECTED_NEWGAME), types(page));
        // Position 3 is the first 人气游戏 row, right after the section title at position 2.
        assertEquals("魔域传说", page.mSelectedAdapter.getItem(3).getPopularGame().getTitle());

        // a banner row that the list makes anew shows the banner pages too
        com.chad.library.adapter.base.BaseViewHolder banner = page.mSelectedAdapter.createViewHolder(page.mRecyclerView, SelectedMultiItem.ITEM_SELECTED_BANNER);
        // Binding position 0 fills the new holder with the banner item.
        page.mSelectedAdapter.bindViewHolder(banner, 0);
        // The ViewPager is taken as the first child of the select_banner view.
        ViewPager pages = (ViewPager) ((android.view.ViewGroup) banner.itemView.findViewById(R.id.select_banner)).getChildAt(0);
        assertNotNull(pages.getAdapter());

        // the 最新游戏 header switches the home screen to that tab
        row(page.mRecyclerView, 9).performClick();
        // Page index 2 of the home ViewPager is the tab the header must switch to.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.main2_viewpage)).getCurrentItem());

        // receiving a hot gift asks for login first; the dialog's login opens the login page
        row(page.mRecyclerView, 8).findViewById(R.id.item_select_gift_takebtn).performClick();
        shown(LoginDialog.class).findViewById(R.id.dialog_login_login).performClick();
        // The login page is a FragmentContainerActivity whose page type comes in the bundle under
        // "bundle_key".
        Intent login = started(FragmentContainerActivity.class);
        assertEquals(FragmentContainerActivity.FRAGMENT_TYPE_LOGIN,
                login.getBundleExtra("bundle_key").getInt(FragmentContainerActivity.FRAGMENT_TYPE_KEY));

        // a game asks for login first too; the login plays it and brings the user's recent plays
        row(page.mRecyclerView, 3).performClick();
        assertNotNull(shown(LoginDialog.class));
        HomeTestKit.loginSampleUser();
        // Recent plays appear only once logged in, so a RECENTLYPLAY item shows the list was
        // reloaded after the login.
        waitFor(() -> types(page).contains(SelectedMultiItem.ITEM_SELECTED_RECENTLYPLAY));
        // The game tapped before login, at position 3, is the one started, with id 104.
        assertEquals("104", ((GameInfo) started(GameActivity.class).getSerializableExtra("EXTRA_KEY_GAMEINFO")).getGameid());
    }
}
