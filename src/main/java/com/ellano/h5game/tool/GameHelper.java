package com.ellano.h5game.tool;

import android.app.Activity;

import com.ellano.h5game.GameActivity;
import com.ellano.h5game.OffLineGameDetailInformationActivity;
import com.ellano.h5game.OffLineGamePlayActivity;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.dialog.DialogManager;
import com.ellano.h5game.view.dialog.dialogimp.LoginDialog;

/**
 * Opens games from the detail and list screens. Online and mobile games play in GameActivity and
 * need a login first, as in the game lists; offline games play without one.
 */
public class GameHelper {

    /**
     * Opens the game at once when logged in; otherwise shows the login dialog (the calling screen
     * runs its button again after the login, as the game lists do).
     */
    public static void openGame(Activity activity, GameInfo gameInfo) {
        if (UserManager.getInstance().isLogin()) {
            GameActivity.lunche(activity, gameInfo);
        } else {
            // The cast requires the 登录 type to yield a LoginDialog; any other dialog throws
            // ClassCastException here.
            LoginDialog loginDialog = (LoginDialog) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.登录, activity);
            // A new listener bound to this activity is set on every call.
            loginDialog.setOnLoginDialogButtonListener(new LoginDialog.H5LoginDialogButtonListener(activity));
            loginDialog.show();
        }
    }

    /**
     * Starts play at once, with no login check, unlike openGame.
     */
    public static void playGame(Activity activity, GameInfo gameInfo) {
        OffLineGamePlayActivity.launch(activity, gameInfo);
    }

    /**
     * Opens OffLineGameDetailInformationActivity for any GameInfo passed in.
     */
    public static void showGameDetail(Activity activity, GameInfo gameInfo) {
        OffLineGameDetailInformationActivity.start(activity, gameInfo);
    }
}
