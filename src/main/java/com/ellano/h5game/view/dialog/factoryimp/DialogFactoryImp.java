/*
 * Implements the DialogFactory contract by wrapping the caller's Context in one of five dialog
 * classes and returning it at once. The factory keeps no reference and no state, so each caller
 * owns, shows and dismisses the dialog it receives.
 */
package com.ellano.h5game.view.dialog.factoryimp;

import android.content.Context;

import com.ellano.h5game.view.dialog.DialogFactory;
import com.ellano.h5game.view.dialog.dialogimp.GiftListDialogImp;
import com.ellano.h5game.view.dialog.dialogimp.GiftSuccessDialogImp;
import com.ellano.h5game.view.dialog.dialogimp.GiftfailDialogImp;
import com.ellano.h5game.view.dialog.dialogimp.LoginDialog;
import com.ellano.h5game.view.dialog.dialogimp.PlayingDialogImp;

/**
 * Builds a new dialog of the asked kind on every call.
 */
public class DialogFactoryImp implements DialogFactory {

    @Override
    public LoginDialog createLoginDialog(Context context) {
        return new LoginDialog(context);
    }

    @Override
    public GiftSuccessDialogImp createGiftSuccessDialog(Context context) {
        return new GiftSuccessDialogImp(context);
    }

    @Override
    public GiftfailDialogImp createGiftfailDialog(Context context) {
        return new GiftfailDialogImp(context);
    }

    /**
     * The doubled Dialog in this name comes from the DialogFactory method it overrides, so it
     * cannot be renamed here alone.
     */
    @Override
    public PlayingDialogImp createPlayingDialogDialog(Context context) {
        return new PlayingDialogImp(context);
    }

    @Override
    public GiftListDialogImp createGiftListDialog(Context context) {
        return new GiftListDialogImp(context);
    }
}
