/*
 * Robolectric tests for the user's own lists. The my-gifts page shows an empty-state message, then
 * lists a gift taken through HttpManager and copies its code to the clipboard. A hosted
 * MyGiftFragment shows a failed next-page load that a tap retries. The my-messages page lists a
 * welcome message whose row opens InformationActivity. Pages.register gives each test a fresh
 * logged-in user, so the gift list starts empty.
 */
package com.ellano.h5game.fragment;

import static android.os.Looper.getMainLooper;
import static com.ellano.h5game.fragment.Pages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellano.h5game.FragmentContainerActivity;
import com.ellano.h5game.HomeTestKit;
import com.ellano.h5game.InformationActivity;
import com.ellano.h5game.R;
import com.ellano.h5game.adapter.MyGiftAdapter;
import com.ellano.h5game.adapter.MyMessageAdapter;
import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.bean.GiftReceiveSuccessInfo;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.ellano.h5game.user.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MyListsPageTest {

    @After
    public void tearDown() {
        Pages.closeAll();
        HomeTestKit.closeAll();
    }

    /**
     * Text counts only if a TextView shows exactly that string and isShown is true, so a view
     * hidden by itself or by a parent does not count.
     */
    private static boolean shows(View root, String text) {
        TextView view = Pages.findText(root, text);
        return view != null && view.isShown();
    }

    @Test
    public void myGiftsListTheTakenCodesToCopy() throws Exception {
        Pages.register();
        FragmentContainerActivity none = Pages.open(FragmentContainerActivity.FRAGMENT_TYPE_MYGIFT);
        // A fresh user has taken no gifts, so the list shows its empty-state text.
        waitFor(() -> shows(none.findViewById(R.id.mygift_recycleview), "亲，您还未领取过礼包！"));

        // The listener fills in the code later, and the AtomicReference lets it share the value
        // with the wait below.
        AtomicReference<String> code = new AtomicReference<>();
        // Gift 501 is taken directly through HttpManager rather than through the UI. The first
        // item of the reply holds the code.
        HttpManager.getInstance().getDatas_ReceiveGift(UserManager.getInstance().getUserInfo().getUid(), "501", "0",
                new OnRequestListener<GiftReceiveSuccessInfo>() {
                    @Override
                    public void onResponse(JsonDataInfo_T<GiftReceiveSuccessInfo> entity) {
                        code.set(entity.getInfo().get(0).getCode());
                    }

                    @Override
                    public void onFailure(String errorMsg, int errCode) {
                    }
                });
        waitFor(() -> code.get() != null);

        // A new page is opened so that it loads the list after the gift has been taken.
        FragmentContainerActivity gifts = Pages.open(FragmentContainerActivity.FRAGMENT_TYPE_MYGIFT);
        RecyclerView list = (RecyclerView) gifts.findViewById(R.id.mygift_recycleview);
        MyGiftAdapter adapter = (MyGiftAdapter) list.getAdapter();
        // The wait covers both the data and a laid-out row, because the assertions read views
        // inside that row.
        waitFor(() -> adapter.getData().size() == 1 && list.getChildCount() > 0);
        assertEquals(code.get(), adapter.getItem(0).getCode());
        // The row shows the code behind a fixed label.
        assertEquals("卡号：" + code.get(), ((TextView) list.getChildAt(0).findViewById(R.id.item_mygift_code)).getText().toString());
        list.getChildAt(0).findViewById(R.id.item_mygift_copy).performClick();
        assertEquals("复制成功!", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) gifts.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code.get(), clipboard.getText().toString());

        // The next page, asked for as soon as the first shows, fails; tapping the failed row asks again.
        MyGiftFragment page = HomeTestKit.host(new MyGiftFragment());
        // While offline, once the first page's row is shown, idling the looper lets the next-page
        // request go out and fail.
        HomeTestKit.offline(() -> {
            waitFor(() -> page.mAdapter.getData().size() == 1 && HomeTestKit.row(page.recyclerView, 0) != null);
            shadowOf(getMainLooper()).idle();
        });
        // Row 1 is the footer below the single gift, and its text marks the failed load.
        waitFor(() -> "加载失败，点击重试".equals(((TextView) HomeTestKit.row(page.recyclerView, 1)).getText().toString()));
        HomeTestKit.row(page.recyclerView, 1).performClick();
        // After the offline block, the retry succeeds with nothing more to load, so the footer
        // switches to its end text.
        waitFor(() -> "没有更多数据了".equals(((TextView) HomeTestKit.row(page.recyclerView, 1)).getText().toString()));
    }

    @Test
    public void myMessagesOpenTheirDetail() {
        Pages.register();
        FragmentContainerActivity messages = Pages.open(FragmentContainerActivity.FRAGMENT_TYPE_MYMESSAGE);
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.mymessage_recycleview);
        MyMessageAdapter adapter = (MyMessageAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() > 0 && list.getChildCount() > 0);
        assertTrue(shows(list, "欢迎来到H5游戏中心"));
        // Tapping the first row starts InformationActivity, and only the target class is checked.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(messages).getNextStartedActivity();
        assertEquals(InformationActivity.class.getName(), next.getComponent().getClassName());
    }
}
