/*
 * Robolectric tests for the user-centre page and the user data page. Starting logged out from the
 * home screen's avatar, gated rows bring up the login dialog while settings opens directly. After
 * a login, the header, the recent-play icons and the gated rows are checked. A second test hosts
 * UserDataFragment for a logged-in user. tearDown closes pages opened through both Pages and
 * HomeTestKit, because this file uses both.
 */
package com.ellano.h5game.fragment;

import static com.ellano.h5game.fragment.Pages.click;
import static com.ellano.h5game.fragment.Pages.nextPage;
import static com.ellano.h5game.fragment.Pages.text;
import static com.ellano.h5game.fragment.Pages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.ellano.h5game.FragmentContainerActivity;
import com.ellano.h5game.HomeTestKit;
import com.ellano.h5game.Main2Activity;
import com.ellano.h5game.R;
import com.ellano.h5game.RecycleViewActivity;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.dialog.dialogimp.LoginDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MinePageTest {

    @After
    public void tearDown() {
        Pages.closeAll();
        HomeTestKit.closeAll();
    }

    @Test
    public void gatedRowsAskForLoginThenShowTheUser() {
        Pages.logout();
        // From the home screen's avatar, with another tab showing.
        Main2Activity home = HomeTestKit.open(Main2Activity.class, null);
        ViewPager pager = (ViewPager) home.findViewById(R.id.main2_viewpage);
        // Tab 3 is selected first so that the end of the test can show the home row bringing the
        // pager back to tab 0.
        pager.setCurrentItem(3);
        home.findViewById(R.id.main2_user).performClick();
        // The user page is built from the intent that the avatar tap started.
        FragmentContainerActivity mine = HomeTestKit.open(FragmentContainerActivity.class, shadowOf(home).getNextStartedActivity());
        // For this page the container's own title bar is hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.activity_fragmentcontainer_titlelayout).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.mine_user_login).getVisibility());
        // While logged out, the recent-play label ends with a count of 0.
        assertEquals("最近玩过\n  \n0", text(mine, R.id.mine_recentplay));
        // The service number comes from the server, so the test waits for it. The tap then starts
        // an intent whose data ends with that number.
        waitFor(() -> "800012345".equals(text(mine, R.id.mine_service_qq)));
        click(mine, R.id.mine_service);
        assertTrue(shadowOf(mine).getNextStartedActivity().getDataString().endsWith("uin=800012345"));

        // Logged out, my gifts opens the login dialog, whose account button opens the login page.
        click(mine, R.id.mine_mygift);
        Dialog dialog = HomeTestKit.shown(LoginDialog.class);
        assertNotNull(dialog);
        // -1 means the gated tap started no page, only the dialog.
        assertEquals(-1, nextPage(mine));
        dialog.findViewById(R.id.dialog_login_login).performClick();
        assertEquals(FragmentContainerActivity.FRAGMENT_TYPE_LOGIN, nextPage(mine));

        // Settings needs no login.
        click(mine, R.id.mine_setting);
        assertEquals(FragmentContainerActivity.FRAGMENT_TYPE_SETTING, nextPage(mine));

        // The login happens while the page is open, so the checks below show the page refreshing
        // itself: the dialog closes and the header and icons fill in.
        UserManager.getInstance().doLogin("13800000001", "123456");
        // Children appearing in the container is the sign that the logged-in data has arrived.
        waitFor(() -> ((LinearLayout) mine.findViewById(R.id.mine_recentplay_container)).getChildCount() > 0);
        assertFalse(dialog.isShowing());
        assertEquals("小明", text(mine, R.id.mine_user_name));
        assertEquals("UID：10001", text(mine, R.id.mine_user_uid));
        assertEquals(View.GONE, mine.findViewById(R.id.mine_user_login).getVisibility());
        int icons = ((LinearLayout) mine.findViewById(R.id.mine_recentplay_container)).getChildCount();
        // The count is the part of the label after its fixed prefix. At most 4 icons show, so a
        // total of 6 gives 4 icons and a total of 2 gives 2.
        int total = Integer.parseInt(text(mine, R.id.mine_recentplay).substring("最近玩过\n  \n".length()));
        assertEquals(Math.min(total, 4), icons);

        click(mine, R.id.mine_recentplay_root);
        assertEquals(RecycleViewActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        click(mine, R.id.mine_mygift);
        assertEquals(FragmentContainerActivity.FRAGMENT_TYPE_MYGIFT, nextPage(mine));
        click(mine, R.id.mine_account_safe);
        assertEquals(FragmentContainerActivity.FRAGMENT_TYPE_ACCOUNTSAFE, nextPage(mine));
        // The home row finishes this page and leaves the pager on the first tab.
        click(mine, R.id.mine_home);
        assertTrue(mine.isFinishing());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void userDataShowsTheLoggedInUserAndEnsureCloses() {
        Pages.logout();
        UserManager.getInstance().doLogin("13800000001", "123456");
        // doLogin answers asynchronously, so the fragment is hosted only after the user is logged
        // in.
        waitFor(() -> UserManager.getInstance().isLogin());
        UserDataFragment data = HomeTestKit.host(new UserDataFragment());
        assertEquals("小明", data.mUserName.getText().toString());
        assertEquals("手机号登录", data.mLoginType.getText().toString());
        click(data.getActivity(), R.id.ud_btn_ensure);
        assertTrue(data.getActivity().isFinishing());
    }
}
