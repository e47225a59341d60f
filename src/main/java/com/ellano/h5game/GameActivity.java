/*
 * Hosts an HTML5 game in a TbsWebView for a logged-in user. It writes the user's session cookie
 * into the web view, exposes a share bridge to page script, and routes login and payment URLs. A
 * draggable FloatImageview opens a menu dialog offering refresh, add to home screen, exit, share
 * and a gift list. Picking a gift shows its code in a PopupWindow beside the button, and the popup
 * follows the button as it is dragged. The popup's side, position and width are kept in shared
 * fields (isleft, measuredWidth, location, flotViewDimension) that showPopuwindow and
 * updatePopuwindow both read and write.
 */
package com.ellano.h5game;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.ellano.h5game.base.BaseActivity;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.net.bean.CookieInfo;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.net.bean.GiftInfo;
import com.ellano.h5game.net.bean.UserInfo;
import com.ellano.h5game.tool.Toaster;
import com.ellano.h5game.umeng.CustomStatic;
import com.ellano.h5game.umeng.UmengAgent;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.FloatImageview;
import com.ellano.h5game.view.ShareDialog;
import com.ellano.h5game.view.dialog.DialogManager;
import com.ellano.h5game.view.dialog.dialogimp.GiftListDialogImp;
import com.ellano.h5game.view.dialog.dialogimp.PlayingDialogImp;
import com.ellano.tbswebview.TbsWebView;
import com.ellano.tbswebview.depart.UrlIntent;
import com.ellano.tbswebview.tabsinterface.WebChormeClientListener;
import com.ellano.tbswebview.tabsinterface.WebviewClicentListener;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutionException;

public class GameActivity extends BaseActivity implements WebviewClicentListener, WebChormeClientListener {

    private final String TAG = GameActivity.class.getSimpleName();
    TbsWebView tbsWebView;
    GiftListDialogImp giftListDialogImp;
    PlayingDialogImp playingDialogImp;
    GameInfo gameInfo;
    UserInfo userInfo;
    /**
     * The same key is used by lunche to store the Serializable GameInfo and by initData to read it
     * back.
     */
    private static final String EXTRA_KEY_GAMEINFO = "EXTRA_KEY_GAMEINFO";

    public static void lunche(Context context, GameInfo gameInfo) {

        Intent intent = new Intent(context, GameActivity.class);
        intent.putExtra(EXTRA_KEY_GAMEINFO, gameInfo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game;
    }

    @Override
    public void initData() {
        // If the extra is missing, gameInfo stays null and the activity finishes; loadData later
        // dereferences gameInfo to get the game URL.
        gameInfo = (GameInfo) getIntent().getSerializableExtra(EXTRA_KEY_GAMEINFO);

        if (gameInfo == null) {
            Toaster.show_Short("无法获取本页数据！");
            finish();
        }
        // userInfo is assigned only when logged in; setCookie reads its cookie, and bindView calls
        // setCookie only under the same login check.
        if (UserManager.getInstance().isLogin()) {
            userInfo = UserManager.getInstance().getUserInfo();
        } else {
            Toaster.show_Short("请先登录！");
            finish();
        }

        // Seeds measuredWidth with a 160dp width, so a left-side popup has an offset to use before
        // its real content width has been measured.
        measuredWidth = (int) this.getResources().getDimension(R.dimen.dp160);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (floatImageview != null)
            floatImageview.invalidate();

    }

    @Override
    protected void onDestroy() {
        // The float view is set to null after it is destroyed, so the dialog dismiss and show
        // listeners, which check for null, skip it when they fire during teardown.
        super.onDestroy();
        if (tbsWebView != null)
            tbsWebView.destroy();
        DialogManager.getInstance().dismissAll();
        if (popwindow != null)
            popwindow.dismiss();
        if (floatImageview != null) {
            floatImageview.destroy();
            floatImageview=null;
        }
    }

    ProgressBar progressBar;
    FloatImageview floatImageview;

    @Override
    public void findView() {
        tbsWebView = (TbsWebView) findViewById(R.id.activity_game_tbswebview);
        progressBar = (ProgressBar) findViewById(R.id.activity_game_progressbar);
        floatImageview = (FloatImageview) findViewById(R.id.activity_game_floatview);

        // Creates the popup and both of its content views once, so that later show and update
        // calls only swap and move them.
        getPopuwindow();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void bindView() {
        // Tapping the floating button opens the menu dialog and hides any gift-code popup.
        // playingDialogImp stays null when the user is not logged in, which is why it is checked.
        floatImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (playingDialogImp != null) {
                    playingDialogImp.show();
                }

                if (popwindow != null) {
                    popwindow.dismiss();
                }
            }
        });

        // Each drag step moves the gift-code popup so it stays next to the button.
        floatImageview.setOnMovingListener(new FloatImageview.OnMovingListener() {
            @Override
            public void onMoving() {
                updatePopuwindow();
            }
        });

        if (UserManager.getInstance().isLogin()) {
            // The cookie is written before the game URL is loaded, so the first page request
            // already carries the session.
            setCookie();
            // Exposes JavaScriptInterface to page script under the name JSInterface, so the page
            // can call JSInterface.share(...).
            tbsWebView.addJavascriptInterface(new JavaScriptInterface(), "JSInterface");
            tbsWebView.init();
            // Page-load and progress events from both clients are sent back to this activity
            // through the listener methods below.
            tbsWebView.getTbsWebClient().setListener(this);
            tbsWebView.getTbsChromeClient().setListener(this);

            initPlayingDialog();
        }
    }

    @Override
    public void loadData() {

        tbsWebView.loadUrl(gameInfo.getGame_url());

    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The first back press, or one more than 2000 ms after the last, only shows a toast and is
        // consumed. A second press within 2 s falls through to super, which exits. exitTime starts
        // at 0, so the very first press always shows the toast.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && (System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出游戏",
                    Toast.LENGTH_SHORT).show();

            exitTime = System.currentTimeMillis();
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    private long exitTime = 0;

    @Override
    public void shouldOverUrl(com.tencent.smtt.sdk.WebView view, String url) {

        // Every navigation is first passed to UrlIntent.joinQQGroup. The login-page and
        // OAuth-callback URL prefixes are then matched to record which login type the user chose.
        UrlIntent.joinQQGroup(view.getContext(), url);

        if (url.equals("http://www.gamesite.example/userinfo/login.html?type=mo")) {
            UmengAgent.getInstance().CS_addLoingType(this, CustomStatic.LoginType.账号);
        } else if (url.startsWith("http://www.gamesite.example/index.php?m=Wap&c=Oauth&a=public_callback&type=qq")) {
            UmengAgent.getInstance().CS_addLoingType(this, CustomStatic.LoginType.qq);
        } else if (url.startsWith("http://www.gamesite.example/index.php?m=Wap&c=Oauth&a=public_callback&type=wb")) {
            UmengAgent.getInstance().CS_addLoingType(this, CustomStatic.LoginType.微博);
        } else if (url.startsWith("http://www.gamesite.example/index.php?m=Wap&c=Oauth&a=public_callback&type=wx")) {
            UmengAgent.getInstance().CS_addLoingType(this, CustomStatic.LoginType.微信);
        }

        // Payment-app schemes cannot load in the web view, so they are handed to the system with
        // ACTION_VIEW. If no app handles the URL, startActivity throws and the user sees a toast
        // instead. Every other URL is loaded in the same view.
        if (url.startsWith("weixin://wap/pay?")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(GameActivity.this, "无法打开微信", Toast.LENGTH_SHORT).show();
            }

        } else if (url.startsWith("alipays://platformapi/startApp")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(GameActivity.this, "您未安装支付宝或者版本过低", Toast.LENGTH_SHORT).show();
            }
        } else {
            view.loadUrl(url);
        }

    }

    @Override
    public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String url) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String captureType) {

    }

    @Override
    public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int newProgress) {
        // Page progress (0 to 100) drives the bar, which onPageStarted shows and onPageFinished
        // hides again.
        progressBar.setProgress(newProgress);
    }

    /**
     * Only the author entry reaches setCookies, carrying the URL-encoded session value. It is set
     * for the game site's dot-prefixed domain, so subdomains of that site also receive it.
     */
    private void setCookie() {

        CookieInfo cookieInfo = userInfo.getCookie();

        // The cookie's expires value is parsed as a millisecond offset from now; for example,
        // "3600000" yields a time one hour ahead, formatted in local time.
        long timestamp = System.currentTimeMillis() + Long.valueOf(cookieInfo.getExpires());

        Date d = new Date(timestamp);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String expires = df.format(d);
        String value = URLEncoder.encode(cookieInfo.getValue());
        String _expires = "expires=" + expires;
        String _path = "path=" + cookieInfo.getPath();
        String _domain = "domain=" + "." + cookieInfo.getDomain();
        String _author = "author=" + value;

        String[] params = new String[1];
        params[0] = _author;

        tbsWebView.setCookies(".gamesite.example", params);
    }

    /**
     * Fetches the gift-list and menu dialogs from DialogManager and wires them together. Choosing
     * a gift opens the code popup. Showing the menu hides the floating button and the gift list,
     * and dismissing the menu brings the button back.
     */
    private void initPlayingDialog() {

        giftListDialogImp = (GiftListDialogImp) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.礼包列表, GameActivity.this);
        giftListDialogImp.setGameInfo(gameInfo);
        giftListDialogImp.setOnFloatTextListener(new GiftListDialogImp.FloatTextListener() {

            @Override
            public void onClick(GiftInfo giftInfo) {

                // When the button sits on the left edge (isLeftSide true), the popup is placed to
                // its right.
                showPopuwindow(giftInfo, floatImageview.isLeftSide());
                giftListDialogImp.dismiss();
            }
        });

        playingDialogImp = (PlayingDialogImp) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.玩游戏, GameActivity.this);
        playingDialogImp.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                if (floatImageview != null)
                    floatImageview.show();
            }
        });

        playingDialogImp.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (floatImageview != null)
                    floatImageview.hide();

                giftListDialogImp.dismiss();
            }
        });

        playingDialogImp.setOnPlayingDialogClickListener(new PlayingDialogImp.OnPlayingDialogClickListener() {

            @Override
            public void onRefresh(View v) {

                playingDialogImp.dismiss();
                tbsWebView.reload();
            }

            @Override
            public void onToDesk(View v) {

                // Each tap builds a fresh thread; getShortBitmapThread interrupts any earlier one,
                // and the thread only runs once start is called here.
                getShortBitmapThread().start();
            }

            @Override
            public void onExit(View v) {

                playingDialogImp.dismiss();
                finish();
            }

            @Override
            public void onShare(View v) {

                playingDialogImp.dismiss();

                showShareDialog(gameInfo);
            }

            @Override
            public void onGift(View v) {

                playingDialogImp.dismiss();

                if (giftListDialogImp != null) {
                    giftListDialogImp.show();
                }
            }
        });
    }

    private void showShareDialog(GameInfo gameInfo) {
        ShareDialog shareDialog = new ShareDialog(GameActivity.this);
        shareDialog.show(gameInfo);
    }

    /**
     * Asks the launcher, via the INSTALL_SHORTCUT broadcast, to add a home-screen icon that opens
     * the splash activity with the game's JSON, so the game can be reopened from the desktop.
     * "duplicate" false asks the launcher not to add a second identical icon.
     */
    public void addShortcut(Bitmap bitmap, String gamenaem, GameInfo gameInfo) {

        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

        // 是否允许重复创建
        shortcut.putExtra("duplicate", false);

        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, gamenaem);

        // 设置桌面快捷方式的图标
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);

        Intent shortcutIntent = new Intent();

        String _gameinfo = gameInfo.toJson();
        shortcutIntent.setComponent(new ComponentName("com.ellano.h5game",
                "com.ellano.h5game.SplshActivity"));

        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        shortcutIntent.putExtra("ellano.h5.gameinfo", _gameinfo);

        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

        sendBroadcast(shortcut);

        // This method runs on the shortcut worker thread, so the toast and the dialog dismissal
        // are posted to the handler. The message code 120 is never read.
        handler.sendEmptyMessage(120);
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * main looper where UI calls are allowed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Toaster.show_Short("快捷方式发送成功");
            playingDialogImp.dismiss();
        }
    };

    Thread ShortBitmapThread = null;

    /**
     * Returns an unstarted thread and interrupts the previous one first. The thread fetches the
     * game thumbnail through Glide, decodes it and calls addShortcut. future.get() blocks until
     * the download ends, which is why this work runs off the main thread.
     */
    public Thread getShortBitmapThread() {

        if (ShortBitmapThread != null) {
            ShortBitmapThread.interrupt();
            ShortBitmapThread = null;
        }

        ShortBitmapThread = new Thread() {

            @Override
            public void run() {
                super.run();

                try {
                    // Integer.MIN_VALUE for both sizes is Glide's original-size marker, so the
                    // full image is cached to a file rather than a resized copy.
                    FutureTarget<File> future = Glide.with(GameActivity.this)
                            .load(gameInfo.getThumb())
                            .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    File cacheFile = future.get();

                    // decodeFile returns null when the file cannot be decoded. The null check
                    // below only guards recycle; addShortcut still receives the null bitmap.
                    Bitmap bitmap = BitmapFactory
                            .decodeFile(cacheFile.getPath());

                    addShortcut(bitmap, gameInfo.getTitle(), gameInfo);
                    // The bitmap is recycled only after addShortcut has put it into the broadcast
                    // intent.
                    if (bitmap != null) bitmap.recycle();
                } catch (InterruptedException e) {

                    e.printStackTrace();

                } catch (ExecutionException e) {

                    e.printStackTrace();

                }
            }
        };

        return ShortBitmapThread;
    }

    /**
     * When a share-success event arrives, the page's shareOKCallback is called with the token from
     * the last share request. The call is posted so that loadUrl runs on the view's thread.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);

        if (event.getAction().equals("MSG_ACTION_SHARE_SUCCESS")) {

            tbsWebView.post(new Runnable() {
                @Override
                public void run() {
                    tbsWebView.loadUrl("javascript:shareOKCallback('" + escapeJsString(CurrentRandom) + "')");
                }
            });

        }


    }

    private class JavaScriptInterface {

        @JavascriptInterface
        public void share(final String title, final String thumb, final String game_url, final String desc, final String _random) {
            // Called on the WebView's bridge thread; the dialog is built on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Stores the page's token so onMessageEvent can return it to shareOKCallback
                    // once sharing succeeds.
                    CurrentRandom = _random;

                    GameInfo gameInfo_share = new GameInfo();
                    gameInfo_share.setTitle(title);
                    gameInfo_share.setThumb(thumb);
                    gameInfo_share.setGame_url(game_url);
                    gameInfo_share.setDescription(desc);
                    showShareDialog(gameInfo_share);
                }
            });
        }

    }

    /**
     * Holds the page's token from the most recent share call. It starts empty, and each later
     * share call overwrites it.
     */
    String CurrentRandom = "";

    private static String escapeJsString(String s) {
        String value = String.valueOf(s);
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    PopupWindow popwindow = null;
    TextView floatTxt_l, floatTxt_r;
    View popupView_l, popupView_r;
    /**
     * Width of the floating button in pixels. It is read 100 ms after getPopuwindow runs and stays
     * 0 until then.
     */
    int flotViewDimension;
    /**
     * Scratch holder for the button's current left x and top y, refreshed before each placement.
     */
    int[] location = new int[2];

    private void getPopuwindow() {

        // The delay lets layout finish, because getWidth returns 0 before the view has been
        // measured.
        floatImageview.postDelayed(new Runnable() {
            @Override
            public void run() {
                flotViewDimension = floatImageview.getWidth();
            }
        }, 100);

        if (popwindow == null) {
            popwindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (popupView_l == null) {
            popupView_l = getLayoutInflater().inflate(R.layout.layout_giftcode_floattext_l, null);
            floatTxt_l = (TextView) popupView_l.findViewById(R.id.giftcode_floattext_tv);

            // Tapping the code text closes the popup and sets measuredWidth to -1 until the next
            // measurement.
            popupView_l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popwindow != null) {
                        popwindow.dismiss();
                        measuredWidth = -1;
                    }
                }
            });
        }

        if (popupView_r == null) {
            popupView_r = getLayoutInflater().inflate(R.layout.layout_giftcode_floattext_r, null);
            floatTxt_r = (TextView) popupView_r.findViewById(R.id.giftcode_floattext_tv);

            popupView_r.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popwindow != null) {
                        popwindow.dismiss();
                        measuredWidth = -1;
                    }
                }
            });
        }


    }

    GiftInfo currentGiftInfo;

    /**
     * Shows the code for the chosen gift, and does nothing if the popup is already visible. Beside
     * a left-edge button it places the right-hand view at (leftX + width, topY + 0.2 × width); for
     * example, leftX 0, width 100 and topY 500 give (100, 520). Otherwise it places the left-hand
     * view at leftX − measuredWidth, with 0.3 × width as the vertical offset.
     */
    private void showPopuwindow(GiftInfo giftInfo, boolean isleft) {

        currentGiftInfo = giftInfo;

        location[0] = floatImageview.getLeftX();
        location[1] = floatImageview.getTopY();

        if (!popwindow.isShowing()) {

            if (isleft) {

                popwindow.setContentView(popupView_r);
                floatTxt_r.setText("" + giftInfo.getCode());

                popwindow.showAtLocation(
                        tbsWebView,
                        Gravity.NO_GRAVITY,
                        location[0] + flotViewDimension,
                        (int) (location[1] + flotViewDimension * 0.2));

                // After 100 ms the content view has been measured, so its real width is stored and
                // updatePopuwindow moves the popup to its final position.
                floatTxt_r.postDelayed(new Runnable() {

                    @Override
                    public void run() {


                        measuredWidth = popwindow.getContentView().getMeasuredWidth();
                        updatePopuwindow();


                    }
                }, 100);

            } else {

                popwindow.setContentView(popupView_l);
                floatTxt_l.setText("" + giftInfo.getCode());
                popwindow.showAtLocation(tbsWebView, Gravity.NO_GRAVITY, location[0] - measuredWidth, (int) (location[1] + flotViewDimension * 0.3));

                floatTxt_l.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        measuredWidth = popwindow.getContentView().getMeasuredWidth();

                        updatePopuwindow();
                    }
                }, 100);

            }
        }
    }

    /**
     * 初始默认在左侧（-1）下，表明下次可能需要更新，传入默认宽度，计算得到更新的宽度
     */
    boolean isleft = true;
    /**
     * Last measured popup content width in pixels. It is seeded in initData, refreshed after each
     * show and update, and used as the left-side offset.
     */
    int measuredWidth = -1;

    /**
     * Keeps an open popup next to the floating button. The isleft field records which content view
     * is attached (true means the left view), and the first check compares it with the button's
     * current side. On a change of side, the popup is dismissed and shown again with the other
     * view and the gift code stored in currentGiftInfo. It is then moved with update.
     */
    private void updatePopuwindow() {

        if (popwindow == null || !popwindow.isShowing()) {
            return;
        }

        location[0] = floatImageview.getLeftX();
        location[1] = floatImageview.getTopY();

        if (floatImageview.isLeftSide()) {// --------------------->右侧

            if (isleft) {
                popwindow.dismiss();
                popwindow.setContentView(popupView_r);
                floatTxt_r.setText("" + currentGiftInfo.getCode());

                popwindow.showAtLocation(
                        tbsWebView,
                        Gravity.NO_GRAVITY,
                        location[0] + flotViewDimension,
                        (int) (location[1] + flotViewDimension * 0.2));
            }


            isleft = false;

            // Stores the width of the attached content so a later move to the left side can offset
            // by it.
            measuredWidth = popwindow.getContentView().getMeasuredWidth();
            popwindow.update(
                    location[0] + flotViewDimension,
                    (int) (location[1] + flotViewDimension * 0.2),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

        } else {//--------------->左侧
            if (!isleft) {

                popwindow.dismiss();
                popwindow.setContentView(popupView_l);
                floatTxt_l.setText("" + currentGiftInfo.getCode());
                popwindow.showAtLocation(
                        tbsWebView,
                        Gravity.NO_GRAVITY,
                        location[0] - measuredWidth,
                        (int) (location[1] + flotViewDimension * 0.2));
            }

            isleft = true;
            measuredWidth = popwindow.getContentView().getMeasuredWidth();
            // Places the popup's right edge at the button's left edge; for example, leftX 600 and
            // a measured width of 200 give x = 400, with y = topY + 0.2 × button width.
            popwindow.update(
                    location[0] - measuredWidth, (int) (location[1] + flotViewDimension * 0.2),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

        }

    }


}
