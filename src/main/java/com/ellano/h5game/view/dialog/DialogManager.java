/*
 * A single shared object that builds dialogs by kind and keeps the latest one of each kind, so
 * they can all be closed together. getDialog maps an H5DialogType to one factory call, stores the
 * new dialog in that kind's field (overwriting any earlier one) and returns it without showing it.
 * dismissAll later dismisses and clears every stored dialog.
 */
package com.ellano.h5game.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.ellano.h5game.view.dialog.dialogimp.GiftListDialogImp;
import com.ellano.h5game.view.dialog.dialogimp.GiftSuccessDialogImp;
import com.ellano.h5game.view.dialog.dialogimp.GiftfailDialogImp;
import com.ellano.h5game.view.dialog.dialogimp.LoginDialog;
import com.ellano.h5game.view.dialog.dialogimp.PlayingDialogImp;
import com.ellano.h5game.view.dialog.factoryimp.DialogFactoryImp;

public class DialogManager {
    /**
     * Created on the first getInstance call; this class never resets it.
     */
    static DialogManager instance;
    DialogFactory dialogFactory;
    /**
     * One field per dialog kind, each holding only the most recent dialog getDialog built for that
     * kind. An earlier dialog of the same kind is no longer reached by dismissAll.
     */
    LoginDialog loginDialog;
    GiftSuccessDialogImp giftSuccessDialog;
    GiftfailDialogImp giftfailDialog;
    PlayingDialogImp playingDialogDialog;
    GiftListDialogImp giftListDialog;

    public enum H5DialogType {
        登录, 领取成功, 已领取, 玩游戏, 礼包列表
    }

    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    private DialogManager() {
        dialogFactory = new DialogFactoryImp();
    }

    /**
     * Builds a new dialog on every call, even when one of the same kind already exists, and the
     * caller must show it. The switch covers all five constants, so the result is null only if the
     * factory returns null. A null dialogType throws NullPointerException at the switch.
     */
    public Dialog getDialog(H5DialogType dialogType, Context context) {
        Dialog dialog = null;
        switch (dialogType) {
            case 登录:
                loginDialog = dialogFactory.createLoginDialog(context);
                dialog = loginDialog;
                break;
            case 领取成功:
                giftSuccessDialog = dialogFactory.createGiftSuccessDialog(context);
                dialog = giftSuccessDialog;
                break;
            case 已领取:
                giftfailDialog = dialogFactory.createGiftfailDialog(context);
                dialog = giftfailDialog;
                break;
            case 玩游戏:
                playingDialogDialog = dialogFactory.createPlayingDialogDialog(context);
                dialog = playingDialogDialog;
                break;
            case 礼包列表:
                giftListDialog = dialogFactory.createGiftListDialog(context);
                dialog = giftListDialog;
                break;
        }
        return dialog;
    }

    /**
     * Dismisses and nulls each remembered dialog, so a second call does nothing until getDialog
     * stores new ones.
     */
    public void dismissAll() {
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog = null;
        }
        if (giftSuccessDialog != null) {
            giftSuccessDialog.dismiss();
            giftSuccessDialog = null;
        }
        if (giftfailDialog != null) {
            giftfailDialog.dismiss();
            giftfailDialog = null;
        }
        if (playingDialogDialog != null) {
            playingDialogDialog.dismiss();
            playingDialogDialog = null;
        }
        if (giftListDialog != null) {
            giftListDialog.dismiss();
            giftListDialog = null;
        }
    }
}
