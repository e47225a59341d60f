/*
 * Robolectric tests of GameActivity against TestServer sample data. Entry is refused without a
 * login or without a game. A started game loads its URL in the web view with the user's cookie and
 * the JSInterface bridge. It follows progress, routes page links and needs two back presses to
 * leave. The floating ball's menu sends a desktop shortcut and shows a taken gift's code in a
 * popup. The page's share call opens the share dialog and answers the page once sharing succeeds.
 */
package com.ellano.h5game;

import static com.ellano.h5game.HomeTestKit.shown;
import static com.ellano.h5game.HomeTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.net.bean.GiftInfo;
import com.ellano.h5game.net.bean.GiftReceiveSuccessInfo;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.ShareDialog;
import com.ellano.h5game.view.dialog.dialogimp.GiftListDialogImp;
import com.ellano.h5game.view.dialog.dialogimp.PlayingDialogImp;
import com.ellano.tbswebview.TbsWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Before
    public void setUp() {
        TestServer.url();
        // Each test starts logged out, so any test needing a user logs in itself.
        UserManager.getInstance().doLogout(null);
    }

    /** A game of the sample data, as the lists hand it on. */
    static GameInfo game(String gameid) {
        GameInfo game = new GameInfo();
        game.setGameid(gameid);
        game.setTitle("game " + gameid);
        // Both URLs point at TestServer files, so the load test can compare the exact game URL for
        // the id.
        game.setThumb(TestServer.url() + "files/img/game_red.png");
        game.setGame_url(TestServer.url() + "files/game.html?id=" + gameid);
        return game;
    }

    /** A screen to start others from. */
    static Activity from() {
        return Robolectric.setupActivity(Activity.class);
    }

    static <A extends Activity> A open(Class<A> type, Intent started) {
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** The system web view inside the X5 stand-in. */
    static WebView web(TbsWebView tbsWebView) {
        // The cast assumes child 0 is an android.webkit.WebView; its Robolectric shadow records
        // loaded URLs and JavaScript interfaces, and any other child type throws
        // ClassCastException.
        return (WebView) tbsWebView.getChildAt(0);
    }

    static void tap(View ball) {
        // Down and up with the same time and spot (10,10) make a tap, not a drag; idling the main
        // looper then runs whatever the ball posts on release.
        long now = SystemClock.uptimeMillis();
        ball.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Takes one of the game's gifts for the logged-in user, as the gift list's 领取 does. */
    static void takeGift(String giftId) throws InterruptedException {
        // A one-element array lets the anonymous listener set the flag that waitFor polls;
        // onFailure is empty, so a failed request never sets it.
        final boolean[] done = {false};
        HttpManager.getInstance().getDatas_ReceiveGift(UserManager.getInstance().getUserInfo().getUid(), giftId, "0",
                new OnRequestListener<GiftReceiveSuccessInfo>() {
                    @Override
                    public void onResponse(JsonDataInfo_T<GiftReceiveSuccessInfo> entity) {
                        done[0] = true;
                    }

                    @Override
                    public void onFailure(String errorMsg, int errCode) {
                    }
                });
        waitFor(() -> done[0]);
    }

    /** Opens the gift list from the ball's menu and taps the code of the taken gift. */
    static void showTakenCode(View ball) throws InterruptedException {
        tap(ball);
        shown(PlayingDialogImp.class).findViewById(R.id.dialog_playing_gift).performClick();
        GiftListDialogImp gifts = shown(GiftListDialogImp.class);
        RecyclerView list = gifts.findViewById(R.id.dialog_giftlist_recyclerView);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Gift rows arrive from the server after the dialog opens, so the test waits for at least
        // one before scanning.
        waitFor(() -> rows.getData().size() > 0);
        int taken = 0;
        while (((GiftInfo) rows.getItem(taken)).getState() != 1) taken++;
        View code = HomeTestKit.row(list, taken).findViewById(R.id.item_giftdialog_floatlayout);
        assertEquals(View.VISIBLE, code.getVisibility());
        code.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void refusesWithoutLoginOrGame() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class);
        // setUp logged out, so even with a game extra the activity toasts and finishes.
        GameActivity refused = Robolectric.buildActivity(GameActivity.class,
                new Intent(intent).putExtra("EXTRA_KEY_GAMEINFO", game("101"))).setup().get();
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());

        HomeTestKit.loginSampleUser();
        Robolectric.buildActivity(GameActivity.class, intent).setup().destroy();
        assertEquals("无法获取本页数据！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadsTheGameWithTheCookieAndFollowsProgress() throws Exception {
        HomeTestKit.loginSampleUser();
        // lunche only asks from() to start GameActivity; HomeTestKit.started fetches that intent
        // for open.
        GameActivity.lunche(from(), game("101"));
        GameActivity game = open(GameActivity.class, HomeTestKit.started(GameActivity.class));

        WebView web = web(game.tbsWebView);
        assertEquals(TestServer.url() + "files/game.html?id=101", shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface("JSInterface"));
        String value = UserManager.getInstance().getUserInfo().getCookie().getValue();
        assertTrue(CookieManager.getInstance().getCookie("http://gamesite.example")
                .contains("author=" + URLEncoder.encode(value)));

        // Calls the installed chrome client directly, as the engine would at 40%, and the progress
        // bar must mirror the value.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, ((ProgressBar) game.findViewById(R.id.activity_game_progressbar)).getProgress());

        // the page's links: a pay scheme goes to its app, any other link loads in the game's view
        game.tbsWebView.getTbsWebClient().shouldOverrideUrlLoading(game.tbsWebView, "weixin://wap/pay?prepayid=7");
        // getNextStartedActivity pops the intent the pay link started; its data string is the link
        // unchanged.
        assertEquals("weixin://wap/pay?prepayid=7", shadowOf(game).getNextStartedActivity().getDataString());
        game.tbsWebView.getTbsWebClient().shouldOverrideUrlLoading(game.tbsWebView, TestServer.url() + "files/game.html?id=102");
        assertEquals(TestServer.url() + "files/game.html?id=102", shadowOf(web).getLastLoadedUrl());

        // The first back press only shows a hint and keeps the game open; the second finishes it.
        pressBack(game);
        assertEquals("再按一次退出游戏", ShadowToast.getTextOfLatestToast());
        assertFalse(game.isFinishing());
        pressBack(game);
        assertTrue(game.isFinishing());
    }

    static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void ballMenuSendsTheShortcutAndShowsATakenGiftsCode() throws Exception {
        // takeGift reads the logged-in user's uid, so a user must exist before it runs.
        HomeTestKit.registerFreshUser();
        takeGift("501");
        GameInfo info = game("101");
        GameActivity game = open(GameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("EXTRA_KEY_GAMEINFO", info));

        tap(game.floatImageview);
        shown(PlayingDialogImp.class).findViewById(R.id.dialog_playing_todesk).performClick();
        // The shortcut is sent asynchronously, so the test waits for the success toast before
        // reading broadcasts.
        waitFor(() -> "快捷方式发送成功".equals(ShadowToast.getTextOfLatestToast()));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast is the shortcut; its EXTRA_SHORTCUT_INTENT starts SplshActivity with
        // the game as JSON under ellano.h5.gameinfo.
        Intent shortcut = sent.get(sent.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        Intent start = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals("com.ellano.h5game.SplshActivity", start.getComponent().getClassName());
        assertEquals(info.toJson(), start.getStringExtra("ellano.h5.gameinfo"));

        showTakenCode(game.floatImageview);
        assertTrue(game.popwindow.isShowing());
        assertTrue(((TextView) game.popwindow.getContentView().findViewById(R.id.giftcode_floattext_tv))
                .getText().toString().startsWith("XJPK-"));
        // the delayed measure realigns the popup beside the ball
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        // The 150 ms of main-looper time must cover the delay before the activity's posted
        // measure; only after that does measuredWidth equal the popup content's width.
        assertEquals(game.popwindow.getContentView().getMeasuredWidth(), game.measuredWidth);
    }

    @Test
    public void jsShareOpensTheShareDialogAndAnswersTheRandomOnSuccess() throws Exception {
        HomeTestKit.loginSampleUser();
        GameActivity game = open(GameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("EXTRA_KEY_GAMEINFO", game("102")));
        WebView web = web(game.tbsWebView);

        // The bridge is looked up by its JavaScript name, and share is found by reflection with
        // five String parameters. The call here passes a title, an image URL, the game URL, a text
        // and the token r42. setAccessible lets the call work even if the bridge class is not
        // public.
        Object bridge = shadowOf(web).getJavascriptInterface("JSInterface");
        Method share = bridge.getClass().getMethod("share", String.class, String.class, String.class, String.class, String.class);
        share.setAccessible(true);
        // the page's script calls in on the bridge thread
        FutureTask<Object> call = new FutureTask<>(() -> share.invoke(bridge, "三国群英", TestServer.url() + "files/img/game_blue.png",
                TestServer.url() + "files/game.html?id=102", "来玩", "r42"));
        new Thread(call).start();
        call.get();
        waitFor(() -> shown(ShareDialog.class) != null);
        ShareDialog dialog = shown(ShareDialog.class);

        dialog.findViewById(R.id.dialog_share_wechat).performClick();
        // After the WeChat share succeeds, the activity answers the page by loading
        // shareOKCallback with the same token.
        waitFor(() -> "javascript:shareOKCallback('r42')".equals(shadowOf(web).getLastLoadedUrl()));
    }
}
