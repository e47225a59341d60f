/*
 * Builds a full-screen prompt from the dialog_login layout and splits taps into two groups: the
 * backdrop and the close control dismiss it, and the five login buttons are handed to the
 * listener. show registers with the default EventBus and dismiss unregisters, so the login-success
 * subscriber receives events only between those two calls. The nested H5LoginDialogButtonListener
 * maps the five buttons to the account pages or to Umeng social sign-in for each platform.
 */
package com.ellano.h5game.view.dialog.dialogimp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belterel.umengsocial.UmengSocialManager;
import com.belterel.umengsocial.bean.QQInfo;
import com.belterel.umengsocial.bean.SinaInfo;
import com.belterel.umengsocial.bean.WexinInfo;
import com.ellano.h5game.FragmentContainerActivity;
import com.ellano.h5game.GameActivity;
import com.ellano.h5game.R;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.tool.DisplayUtils;
import com.ellano.h5game.user.AuthLoginListener;
import com.ellano.h5game.view.dialog.H5Dialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Asks a logged-out user to log in: account login, register, or QQ, WeChat and Weibo sign-in.
 * The buttons only call the listener, so a dialog without one does nothing when tapped. While
 * shown it waits for a login success, then closes and, when opened through show(GameInfo), opens
 * that game.
 */
public class LoginDialog extends Dialog implements H5Dialog, View.OnClickListener {

    /**
     * Sized to the full screen as measured when the dialog is built.
     */
    ViewGroup.LayoutParams layoutParams;
    Context context;
    OnLoginDialogButtonListener listener;
    /**
     * Null unless show(GameInfo) was used; it is not reset on dismiss, so a later plain show()
     * still opens the last game given.
     */
    GameInfo gameInfo;

    public LoginDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
        View rootView = createView(context);
        setFullScreen(context, rootView);
        initView(rootView);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.dialog_login, null);
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.dialog_rootlayout).setOnClickListener(this);
        view.findViewById(R.id.dialog_dismiss).setOnClickListener(this);
        view.findViewById(R.id.dialog_login_login).setOnClickListener(this);
        view.findViewById(R.id.dialog_login_register).setOnClickListener(this);
        view.findViewById(R.id.dialog_login_qq).setOnClickListener(this);
        view.findViewById(R.id.dialog_login_wechat).setOnClickListener(this);
        view.findViewById(R.id.dialog_login_weibo).setOnClickListener(this);
    }

    private void setFullScreen(Context context, View rootView) {
        if (layoutParams == null) {
            int dialogHeight = DisplayUtils.getScreenHeight(context);
            int dialogWidth = DisplayUtils.getScreenWidth(context);
            layoutParams = new ViewGroup.LayoutParams(dialogWidth, dialogHeight);
        }
        setContentView(rootView, layoutParams);
    }

    public void setOnLoginDialogButtonListener(OnLoginDialogButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the dialog and opens this game once the user has logged in.
     */
    public void show(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
        show();
    }

    @Override
    public void show() {
        super.show();
        // The check lets show run again while the dialog is already registered, because EventBus
        // throws on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistering only when registered lets dismiss run more than once, for example from a
        // tap and then from the login event.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN delivery runs the dismiss and the game launch on the UI thread, even when the event is
     * posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        // Any other action is ignored and the dialog stays up.
        if (MessageEvent.MSG_ACTION_LOGIN_SUCCESS.equals(message.getAction())) {
            // Dismissing first also unregisters, so a second success event cannot launch the game
            // again.
            dismiss();
            if (gameInfo != null) {
                GameActivity.lunche(context, gameInfo);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Backdrop and close only dismiss; they never reach the listener.
            case R.id.dialog_rootlayout:
            case R.id.dialog_dismiss:
                dismiss();
                break;
            default:
                // Without a listener the five login buttons do nothing and the dialog stays open.
                if (listener != null) {
                    listener.onButtonClick(view);
                }
                break;
        }
    }

    public interface OnLoginDialogButtonListener {
        void onButtonClick(View view);
    }

    /**
     * Account login and register open their pages; the social buttons sign in on that platform,
     * and a completed sign-in logs in on the server.
     */
    public static class H5LoginDialogButtonListener implements OnLoginDialogButtonListener {
        Activity activity;

        public H5LoginDialogButtonListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onButtonClick(View view) {
            // Ids outside these five fall through with no effect.
            switch (view.getId()) {
                case R.id.dialog_login_login:
                    // Opens the container activity with a bundle that selects the login page; the
                    // register case below selects the register page the same way.
                    FragmentContainerActivity.lunche(activity, FragmentContainerActivity.getBundle(FragmentContainerActivity.FRAGMENT_TYPE_LOGIN));
                    break;
                case R.id.dialog_login_register:
                    FragmentContainerActivity.lunche(activity, FragmentContainerActivity.getBundle(FragmentContainerActivity.FRAGMENT_TYPE_REGISTER));
                    break;
                case R.id.dialog_login_qq:
                    // Each platform is given an AuthLoginListener typed with its own user-info
                    // class: QQInfo here, WexinInfo and SinaInfo below.
                    UmengSocialManager.getInstance().oAuthLogin(activity, SHARE_MEDIA.QQ, new AuthLoginListener<>(QQInfo.class));
                    break;
                case R.id.dialog_login_wechat:
                    UmengSocialManager.getInstance().oAuthLogin(activity, SHARE_MEDIA.WEIXIN, new AuthLoginListener<>(WexinInfo.class));
                    break;
                case R.id.dialog_login_weibo:
                    UmengSocialManager.getInstance().oAuthLogin(activity, SHARE_MEDIA.SINA, new AuthLoginListener<>(SinaInfo.class));
                    break;
            }
        }
    }
}
