/*
 * Runs one offline H5 game full screen in a TbsWebView, loading the URL from the GameInfo that
 * launch passes in and keeping every navigation inside that same view. A draggable FloatImageview
 * opens a playing-menu dialog whose buttons refresh the page, exit, share, open a gift list or put
 * a shortcut on the home screen. Picking a gift shows its code in a PopupWindow beside the float
 * button. Each drag calls updateFloatPosition, which keeps that popup to the right of the button
 * when the button is on the left side and to its left otherwise. The shortcut path downloads the
 * game thumbnail on a worker thread, sends the install broadcast, then hands back to the UI thread
 * through shortcutHandler.
 */
package com.ellano.h5game;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.ellano.h5game.base.BaseActivity;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.net.bean.GiftInfo;
import com.ellano.h5game.tool.AppOperationStatisticsUtil;
import com.ellano.h5game.tool.Toaster;
import com.ellano.h5game.view.FloatImageview;
import com.ellano.h5game.view.ShareDialog;
import com.ellano.h5game.view.dialog.DialogManager;
import com.ellano.h5game.view.dialog.dialogimp.GiftListDialogImp;
import com.ellano.h5game.view.dialog.dialogimp.PlayingDialogImp;
import com.ellano.tbswebview.TbsWebView;
import com.ellano.tbswebview.tabsinterface.WebChormeClientListener;
import com.ellano.tbswebview.tabsinterface.WebviewClicentListener;

import java.io.File;
import java.util.concurrent.ExecutionException;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * @description 离线游戏玩游戏页activity
 */
public class OffLineGamePlayActivity extends BaseActivity implements WebviewClicentListener, WebChormeClientListener {

    /**
     * Key under which launch stores the GameInfo and initData reads it back.
     */
    private static final String EXTRA_GAME_INFO_KEY = "OffLineGamePlayActivity_EXTRA_KEY_GAMEINFO";

    /**
     * Filled by ButterKnife.bind in findView; the webview is also the anchor view for every
     * showAtLocation call on the gift popup.
     */
    @BindView(R.id.activity_offline_tbswebview)
    TbsWebView activityOfflineTbswebview;
    @BindView(R.id.activity_offline_progressbar)
    ProgressBar activityOfflineProgressbar;
    @BindView(R.id.activity_offline)
    FrameLayout activityOffline;

    /**
     * Looked up by hand in findView rather than bound, and set to null in onDestroy, which is why
     * the dialog listeners check it before use.
     */
    FloatImageview floatView;
    PlayingDialogImp playingDialog;
    GameInfo gameInfo;
    GiftListDialogImp giftListDialog;
    PopupWindow giftPopup = null;
    /**
     * Time in ms of the back press that showed the exit toast; starting at 0 makes the first press
     * always count as a first press.
     */
    private long lastBackTime = 0;
    /**
     * leftFloatView sits to the left of the button and rightFloatView to its right; each is
     * inflated once and swapped in as the popup's content view.
     */
    View leftFloatView, rightFloatView;
    TextView leftCodeText, rightCodeText;
    /**
     * Set only by updateFloatPosition: false after it has put rightFloatView in the popup, true
     * after leftFloatView; the parameter of the same name in showGiftPopup shadows it and leaves
     * it unchanged.
     */
    boolean isFloatOnLeft = true;
    /**
     * popupWidth is the measured width of the popup content, -1 until measured and again after the
     * user taps the popup to close it; floatWidth stays 0 until the delayed read in initFloatViews
     * runs.
     */
    int popupWidth = -1, floatWidth;
    /**
     * Screen position of the float button, index 0 for x and 1 for y, refreshed before each popup
     * placement.
     */
    int[] floatLocation = new int[2];
    /**
     * Gift whose code the popup shows; updateFloatPosition reads its code again whenever it swaps
     * layouts.
     */
    GiftInfo currentGift;

    /**
     * GameInfo is passed as a Serializable extra, so it must stay Serializable for initData's
     * cast to work.
     */
    public static void launch(Context context, GameInfo gameInfo) {
        Intent intent = new Intent(context, OffLineGamePlayActivity.class);
        intent.putExtra(EXTRA_GAME_INFO_KEY, gameInfo);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // loadData and the gift list dialog both use this value, so launching without the extra
        // leaves it null and loadData throws.
        gameInfo = (GameInfo) getIntent().getSerializableExtra(EXTRA_GAME_INFO_KEY);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_off_line_game_play;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
        floatView = (FloatImageview) findViewById(R.id.activity_game_floatview);
        // initFloatViews posts on floatView, so floatView must be set by the line above first.
        initFloatViews();
    }

    @Override
    public void bindView() {
        // Registers this activity for the page callbacks below (shouldOverUrl, onPageStarted,
        // onPageFinished, onProgressChanged).
        activityOfflineTbswebview.init();
        activityOfflineTbswebview.getTbsWebClient().setListener(this);
        activityOfflineTbswebview.getTbsChromeClient().setListener(this);

        // initDialogs hands gameInfo to the gift list, so initData must already have read it.
        initDialogs();

        // Tapping the button opens the menu and closes any gift code popup, so the popup is not
        // left beside the button while the menu is open.
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppOperationStatisticsUtil.getInstance().game_floatview();

                if (playingDialog != null)
                    playingDialog.show();

                if (giftPopup != null)
                    giftPopup.dismiss();
            }
        });

        // Fired while the button is dragged; updateFloatPosition does nothing unless the popup is
        // showing.
        floatView.setOnMovingListener(new FloatImageview.OnMovingListener() {

            @Override
            public void onMoving() {
                updateFloatPosition();
            }
        });
    }

    @Override
    public void loadData() {
        activityOfflineTbswebview.loadUrl(gameInfo.getGame_url());
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void shouldOverUrl(WebView view, String url) {
        // Every URL the page navigates to is loaded in this same webview, keeping the game inside
        // the app.
        view.loadUrl(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The bar shows during each page load and hides on finish, with onProgressChanged filling
        // it in between.
        activityOfflineProgressbar.setVisibility(View.VISIBLE);
        Log.e(TAG, "onPageStarted");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activityOfflineProgressbar.setVisibility(View.GONE);
        Log.e(TAG, "onPageFinished");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean toReturn = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {  //返回键需在两秒内连按两次才退出
            // Example: a first press at 10000 ms with lastBackTime 0 shows the toast and stores
            // 10000; a second press at 11500 is 1500 ms later, so it falls to super and the
            // default back handling runs, while a press at 12500 would show the toast again.
            if (System.currentTimeMillis() - lastBackTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出游戏", Toast.LENGTH_SHORT).show();
                lastBackTime = System.currentTimeMillis();
            } else {
                toReturn = super.onKeyDown(keyCode, event);
            }
        } else {
            toReturn = super.onKeyDown(keyCode, event);
        }
        return toReturn;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activityOfflineProgressbar.setProgress(newProgress);
        Log.e(TAG, "onProgressChanged:" + newProgress);
    }

    /**
     * Left empty, so file inputs in the game page open no chooser.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (floatView != null) {
            floatView.invalidate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the webview, all dialogs held by DialogManager, the gift popup and the float
        // button; floatView is nulled so the dismiss listener in initDialogs skips it.
        if (activityOfflineTbswebview != null)
            activityOfflineTbswebview.destroy();
        DialogManager.getInstance().dismissAll();
        if (giftPopup != null)
            giftPopup.dismiss();
        if (floatView != null) {
            floatView.destroy();
            floatView = null;
        }
    }

    /**
     * Re-places the open gift popup after the button moves. With floatWidth 100 and the button at
     * (20, 500) on the left side, the popup goes right of it at (120, 520); on the right side at
     * (600, 500) with popupWidth 200, it goes to (400, 520).
     */
    private void updateFloatPosition() {
        if (giftPopup != null && giftPopup.isShowing()) {
            floatLocation[0] = floatView.getLeftX();
            floatLocation[1] = floatView.getTopY();
            // If the side changed since the last call, the popup is dismissed and reshown because
            // its content view switches between the two layouts; otherwise only update moves it.
            if (floatView.isLeftSide()) {//左侧
                if (isFloatOnLeft) {
                    giftPopup.dismiss();
                    giftPopup.setContentView(rightFloatView);
                    rightCodeText.setText("" + currentGift.getCode());

                    giftPopup.showAtLocation(activityOfflineTbswebview, Gravity.NO_GRAVITY, floatLocation[0] + floatWidth,
                            (int) (floatLocation[1] + floatWidth * 0.2));
                }
                isFloatOnLeft = false;
                // Width is read from the content view's measured width, then update applies the
                // new x and y at wrap-content size.
                popupWidth = giftPopup.getContentView().getMeasuredWidth();
                giftPopup.update(floatLocation[0] + floatWidth, (int) (floatLocation[1] + floatWidth * 0.2), WRAP_CONTENT, WRAP_CONTENT);
            } else {
                if (!isFloatOnLeft) {
                    giftPopup.dismiss();
                    giftPopup.setContentView(leftFloatView);
                    leftCodeText.setText("" + currentGift.getCode());

                    // Uses whatever popupWidth was stored before, from the right layout or -1,
                    // since the left layout's width is only read below after it is shown; the
                    // update call then corrects x with the new measurement.
                    giftPopup.showAtLocation(activityOfflineTbswebview, Gravity.NO_GRAVITY, floatLocation[0] - popupWidth,
                            (int) (floatLocation[1] + floatWidth * 0.2));
                }
                isFloatOnLeft = true;
                popupWidth = giftPopup.getContentView().getMeasuredWidth();
                giftPopup.update(floatLocation[0] - popupWidth, (int) (floatLocation[1] + floatWidth * 0.2), WRAP_CONTENT, WRAP_CONTENT);
            }
        }
    }

    private void initFloatViews() {
        // Width is read after 100 ms because the view has not been laid out yet; until then
        // floatWidth is 0 and popup offsets ignore the button's size.
        floatView.postDelayed(new Runnable() {
            @Override
            public void run() {
                floatWidth = floatView.getWidth();
            }
        }, 100);

        // The popup and both layouts are created once; the null checks let this method run again
        // without making duplicates.
        if (giftPopup == null)
            giftPopup = new PopupWindow(WRAP_CONTENT, WRAP_CONTENT);

        if (leftFloatView == null) {
            leftFloatView = getLayoutInflater().inflate(R.layout.layout_giftcode_floattext_l, null);
            leftCodeText = (TextView) leftFloatView.findViewById(R.id.giftcode_floattext_tv);
            leftFloatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (giftPopup != null) {
                        giftPopup.dismiss();
                        // Tapping the code closes the popup and resets popupWidth, so the next
                        // left-side show starts from -1 until remeasured.
                        popupWidth = -1;
                    }
                }
            });
        }
        if (rightFloatView == null) {
            rightFloatView = getLayoutInflater().inflate(R.layout.layout_giftcode_floattext_r, null);
            rightCodeText = (TextView) rightFloatView.findViewById(R.id.giftcode_floattext_tv);
            rightFloatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (giftPopup != null) {
                        giftPopup.dismiss();
                        popupWidth = -1;
                    }
                }
            });
        }
    }

    /**
     * Shows the code only if the popup is not already open. A gift picked while it is open still
     * replaces currentGift, so the old code stays on screen until the next side swap shows the new
     * one.
     */
    private void showGiftPopup(GiftInfo giftInfo, boolean isFloatOnLeft) {
        currentGift = giftInfo;
        floatLocation[0] = floatView.getLeftX();
        floatLocation[1] = floatView.getTopY();

        if (!giftPopup.isShowing()) {
            if (isFloatOnLeft) {
                giftPopup.setContentView(rightFloatView);
                rightCodeText.setText("" + giftInfo.getCode());

                // The popup is shown first; after 100 ms its measured width is stored and
                // updateFloatPosition re-places it, which also brings the vertical offset to 0.2
                // of floatWidth.
                giftPopup.showAtLocation(activityOfflineTbswebview, Gravity.NO_GRAVITY, floatLocation[0] + floatWidth, (int) (floatLocation[1] + floatWidth * 0.2));
                rightCodeText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popupWidth = giftPopup.getContentView().getMeasuredWidth();
                        updateFloatPosition();
                    }
                }, 100);
            } else {
                giftPopup.setContentView(leftFloatView);
                leftCodeText.setText("" + giftInfo.getCode());

                // The left layout opens 0.3 of floatWidth below the button's top, at x equal to
                // the button's left minus the old popupWidth (left plus 1 when it is -1); the
                // delayed call below moves it to its final place.
                giftPopup.showAtLocation(activityOfflineTbswebview, Gravity.NO_GRAVITY, floatLocation[0] - popupWidth, (int) (floatLocation[1] + floatWidth * 0.3));
                leftCodeText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popupWidth = giftPopup.getContentView().getMeasuredWidth();
                        updateFloatPosition();
                    }
                }, 100);
            }
        }
    }

    private void initDialogs() {
        // Both dialogs come from DialogManager and are cast to their implementing types, so the
        // manager must return those types for these keys.
        giftListDialog = (GiftListDialogImp) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.礼包列表, this);
        giftListDialog.setGameInfo(gameInfo);
        giftListDialog.setOnFloatTextListener(new GiftListDialogImp.FloatTextListener() {
            @Override
            public void onClick(GiftInfo giftInfo) {
                // Places the popup by the button's current side, then closes the list.
                showGiftPopup(giftInfo, floatView.isLeftSide());
                giftListDialog.dismiss();
            }
        });

        playingDialog = (PlayingDialogImp) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.玩游戏, this);
        // The float button is hidden while the menu shows and shown again when it closes; opening
        // the menu also closes the gift list.
        playingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (floatView != null)
                    floatView.show();
            }
        });
        playingDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (floatView != null)
                    floatView.hide();

                giftListDialog.dismiss();
            }
        });
        // Each menu action logs a statistics event before acting.
        playingDialog.setOnPlayingDialogClickListener(new PlayingDialogImp.OnPlayingDialogClickListener() {
            @Override
            public void onRefresh(View v) {
                AppOperationStatisticsUtil.getInstance().game_menu_refresh();

                playingDialog.dismiss();

                activityOfflineTbswebview.reload();
            }

            @Override
            public void onToDesk(View v) {
                AppOperationStatisticsUtil.getInstance().game_menu_todesk();

                // Builds a fresh thread on each tap, interrupting any earlier one; the menu stays
                // open until shortcutHandler closes it after the broadcast.
                createShortcutThread().start();
            }

            @Override
            public void onExit(View v) {
                AppOperationStatisticsUtil.getInstance().game_menu_exit();

                playingDialog.dismiss();
                finish();
            }

            @Override
            public void onShare(View v) {
                AppOperationStatisticsUtil.getInstance().game_menu_share();

                playingDialog.dismiss();
                showShareDialog(gameInfo);
            }

            @Override
            public void onGift(View v) {
                AppOperationStatisticsUtil.getInstance().game_menu_gift();

                playingDialog.dismiss();
                if (giftListDialog != null)
                    giftListDialog.show();
            }
        });
    }

    private void showShareDialog(GameInfo gameInfo) {
        new ShareDialog(this).show(gameInfo);
    }

    /**
     * 创建快捷方式
     */
    public void createShortcut(Bitmap bitmap, String title, GameInfo gameInfo) {
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra("duplicate", false); // 不允许重复创建
        // 快捷方式名称
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
        // 快捷方式图标
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);

        Intent shortcutIntent = new Intent();
        // 游戏信息转为json，随启动意图传递
        String json = new Gson().toJson(gameInfo);
        // The shortcut opens the splash activity by explicit component. The game travels as Gson
        // JSON under "ellano.h5.gameinfo", so the reader must use that key and a Gson-compatible
        // GameInfo.
        shortcutIntent.setComponent(new ComponentName("com.ellano.h5game", "com.ellano.h5game.SplshActivity"));
        // 在新任务中启动，且不显示在最近任务中
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        shortcutIntent.putExtra("ellano.h5.gameinfo", json);
        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // 快捷方式的动作
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        // 发送广播
        sendBroadcast(shortcut);
        // createShortcut runs on the worker thread, so the toast and the dialog dismiss are posted
        // to shortcutHandler; the what value 120 is not read.
        shortcutHandler.sendEmptyMessage(120);
    }

    /**
     * Created without a Looper argument while the activity is constructed, so its messages are
     * handled on the thread that built the activity.
     */
    Handler shortcutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Toaster.show_Short("快捷方式发送成功");
            playingDialog.dismiss();
        }
    };

    Thread shortcutThread = null;

    /**
     * Returns an unstarted thread; the caller must call start.
     */
    public Thread createShortcutThread() {
        if (shortcutThread != null) {
            shortcutThread.interrupt();
            shortcutThread = null;
        }
        shortcutThread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // get blocks until Glide has downloaded the thumbnail to a file, which is why
                    // this runs off the UI thread.
                    File bitmapFile = Glide.with(OffLineGamePlayActivity.this)
                            .load(gameInfo.getThumb())
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    Bitmap bitmap = BitmapFactory.decodeFile(bitmapFile.getPath());
                    createShortcut(bitmap, gameInfo.getTitle(), gameInfo);
                    bitmap.recycle();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        };
        return shortcutThread;
    }
}
