/*
 * Drives the account-safety, bind-phone and change-phone pages the way a user would, using the
 * Pages helpers to type, click and read back texts, toasts and the page type each click asks for.
 * Every test leaves the UserManager singleton with a logged-in user whose phone the pages show and
 * change. A QQ profile placed on UMShareAPI lets the first test log in without a real QQ account.
 * tearDown clears that profile and closes all pages, so each test starts with no QQ login to hand
 * and no pages left open.
 */
package com.ellano.h5game.fragment;

import static com.ellano.h5game.fragment.Pages.click;
import static com.ellano.h5game.fragment.Pages.nextPage;
import static com.ellano.h5game.fragment.Pages.text;
import static com.ellano.h5game.fragment.Pages.type;
import static com.ellano.h5game.fragment.Pages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.view.View;

import com.ellano.h5game.FragmentContainerActivity;
import com.ellano.h5game.HomeTestKit;
import com.ellano.h5game.R;
import com.ellano.h5game.user.UserManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PhonePageTest {

    @After
    public void tearDown() {
        // The QQ profile set while logging in stays on UMShareAPI until it is cleared here;
        // otherwise a later test could log in as that QQ user.
        UMShareAPI.setProfileForTest(SHARE_MEDIA.QQ, null);
        Pages.closeAll();
    }

    /**
     * Keeps the first three characters and everything from index 7 on, with four stars in between,
     * e.g. 13812345678 becomes 138****5678. This is the form the pages are expected to show. A
     * number shorter than seven characters makes substring throw.
     */
    private static String masked(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    @Test
    public void qqUserBindsAPhoneFromAccountSafety() {
        // Logged out, the first click on account safety opens a login dialog instead of a page;
        // the test then finds that dialog with ShadowDialog.getLatestDialog.
        Pages.logout();
        FragmentContainerActivity mine = Pages.open(FragmentContainerActivity.FRAGMENT_TYPE_MINE);
        click(mine, R.id.mine_account_safe);
        Map<String, String> profile = new HashMap<>();
        // The openid changes on every run, so each run logs in as a new QQ user, and the test
        // expects that user to have no phone yet.
        profile.put("openid", "qq" + System.nanoTime());
        profile.put("access_token", "token");
        profile.put("name", "QQ玩家");
        profile.put("unionid", "union");
        profile.put("profile_image_url", "");
        // The profile has to be in place before the dialog's QQ button is clicked, since that
        // click is what logs in with it.
        UMShareAPI.setProfileForTest(SHARE_MEDIA.QQ, profile);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_login_qq).performClick();
        // The QQ login finishes later, so the test waits for it before clicking account safety
        // again.
        waitFor(() -> UserManager.getInstance().isLogin());
        click(mine, R.id.mine_account_safe);
        assertEquals(FragmentContainerActivity.FRAGMENT_TYPE_ACCOUNTSAFE, nextPage(mine));

        // nextPage only reports which page type a click asked for; the test opens that page itself
        // with Pages.open.
        FragmentContainerActivity safe = Pages.open(FragmentContainerActivity.FRAGMENT_TYPE_ACCOUNTSAFE);
        assertEquals("您还没有绑定手机", text(safe, R.id.mine_account_safe_tv1));
        click(safe, R.id.mine_account_safe_bind);
        assertEquals(FragmentContainerActivity.FRAGMENT_TYPE_BINDPHONE, nextPage(safe));

        FragmentContainerActivity bind = Pages.open(FragmentContainerActivity.FRAGMENT_TYPE_BINDPHONE);
        // With no phone bound yet, the page is in bind mode and hides the old-phone row.
        assertEquals(View.GONE, bind.findViewById(R.id.bindphone_old_phone).getVisibility());
        String phone = Pages.freshPhone();
        type(bind, R.id.bindphone_new_phone, phone);
        // The code has to be requested before Pages.codeFor can give the code for this number.
        click(bind, R.id.bindphone_verfi);
        type(bind, R.id.bindphone_verfi_edit, Pages.codeFor(phone));
        click(bind, R.id.bindphone_comfir);
        // On success the bind page finishes itself; the user's phone is checked only after that.
        waitFor(bind::isFinishing);
        assertEquals(phone, UserManager.getInstance().getUserInfo().getPhone());
        // The account-safety page opened earlier is still open, and its texts must already show
        // the bound, masked number without being reopened.
        assertEquals("已绑定手机", text(safe, R.id.mine_account_safe_tv1));
        assertEquals(masked(phone), text(safe, R.id.mine_account_safe_tv2));
        // Once a phone is bound, the same button leads to the change-phone page instead of the
        // bind page.
        click(safe, R.id.mine_account_safe_bind);
        assertEquals(FragmentContainerActivity.FRAGMENT_TYPE_MODIFPHONE, nextPage(safe));
    }

    @Test
    public void changePhoneVerifiesTheOldNumberThenTheNewOne() {
        // Pages.register gives a user who is logged in with a phone; the page must show the
        // returned number masked.
        String old = Pages.register();
        FragmentContainerActivity change = Pages.open(FragmentContainerActivity.FRAGMENT_TYPE_MODIFPHONE);
        assertEquals(masked(old), text(change, R.id.bindphone_old_phone));
        // In the first step the button reads 下一步 and only the old number is verified.
        assertEquals("下一步", text(change, R.id.bindphone_comfir));
        click(change, R.id.bindphone_verfi);
        type(change, R.id.bindphone_verfi_edit, Pages.codeFor(old));
        click(change, R.id.bindphone_comfir);
        // Checking the old code is asynchronous; the visible new-phone field marks the second
        // step.
        waitFor(() -> change.findViewById(R.id.bindphone_new_phone).getVisibility() == View.VISIBLE);
        assertEquals("确定", text(change, R.id.bindphone_comfir));
        // The code field is cleared between the steps, so the new number needs its own code.
        assertEquals("", text(change, R.id.bindphone_verfi_edit));

        String phone = Pages.freshPhone();
        type(change, R.id.bindphone_new_phone, phone);
        click(change, R.id.bindphone_verfi);
        type(change, R.id.bindphone_verfi_edit, Pages.codeFor(phone));
        click(change, R.id.bindphone_comfir);
        waitFor(change::isFinishing);
        assertEquals(phone, UserManager.getInstance().getUserInfo().getPhone());
    }

    @Test
    public void bindInputIsChecked() {
        Pages.register();
        FragmentContainerActivity bind = Pages.open(FragmentContainerActivity.FRAGMENT_TYPE_BINDPHONE);
        click(bind, R.id.bindphone_verfi);
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.bindphone_new_phone, "2380000000");
        click(bind, R.id.bindphone_comfir);
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.bindphone_new_phone, Pages.freshPhone());
        click(bind, R.id.bindphone_comfir);
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.bindphone_verfi_edit, "123");
        click(bind, R.id.bindphone_comfir);
        assertEquals("验证码为四位数字", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());
    }

    @Test
    public void leavingDuringTheCountdownStopsIt() throws Exception {
        // The fragment is built directly with bind-mode arguments, so the account-safety path is
        // skipped.
        BindPhoneFragment page = new BindPhoneFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(BindPhoneFragment.FRAGMENT_TYPE_KEY, BindPhoneFragment.FRAGMENT_TYPE_BIND_PHONE);
        page.setArguments(arguments);
        HomeTestKit.host(page).bindphoneNewPhone.setText(Pages.freshPhone());
        // The click starts the countdown, and Pages.noTickAfterLeaving is then given the page's
        // handler.
        click(page.getActivity(), R.id.bindphone_verfi);
        Pages.noTickAfterLeaving(page.handler);
    }
}
