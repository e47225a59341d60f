package com.ellano.h5game.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ellano.h5game.umeng.UmengAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every screen: initData runs first (it may finish the activity, which ends the chain),
 * then the window setup, setContentView(getLayoutId()), findView, bindView and loadData.
 * The activity receives MessageEvents from onCreate to onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before initData, and if initData finishes the activity, onDestroy
        // still runs and unregisters it.
        EventBus.getDefault().register(this);
        initData();
        // initData may have called finish(), so a closing activity skips the window setup, layout
        // and loading.
        if (isFinishing()) {
            return;
        }
        initWindow();
        setContentView(getLayoutId());
        findView();
        bindView();
        loadData();
    }

    private void initWindow() {
        Window window = getWindow();
        // Full screen wins, and the status bar colour applies only when not full screen and on
        // Lollipop or later, where setStatusBarColor exists.
        if (isFullScreen()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (isSetTranslucentStatus() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The layout reaches under the status bar (a root with fitsSystemWindows is padded below it).
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Without this flag, setStatusBarColor has no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // parseColor throws IllegalArgumentException on a string it cannot read; the default
            // "#00000000" has alpha 0, so the bar is fully transparent.
            window.setStatusBarColor(Color.parseColor(setTintColor()));
        }
    }

    public abstract void initData();

    public abstract int getLayoutId();

    public abstract void findView();

    public abstract void bindView();

    public abstract void loadData();

    public boolean isFullScreen() {
        return false;
    }

    public boolean isSetTranslucentStatus() {
        return false;
    }

    /**
     * Status bar colour when isSetTranslucentStatus; by default the page shows through.
     */
    public String setTintColor() {
        return "#00000000";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is paired with the onPause call below, so every screen reports both.
        UmengAgent.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengAgent.getInstance().onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register in onCreate, including when initData finished the activity
        // early.
        EventBus.getDefault().unregister(this);
    }
}
