/*
 * Declares one creation method per dialog kind. Each method takes the Context the dialog is built
 * on and returns the concrete dialog class. DialogManager holds an implementation and calls it
 * from getDialog.
 */
package com.ellano.h5game.view.dialog;

import android.content.Context;

import com.ellano.h5game.view.dialog.dialogimp.GiftListDialogImp;
import com.ellano.h5game.view.dialog.dialogimp.GiftSuccessDialogImp;
import com.ellano.h5game.view.dialog.dialogimp.GiftfailDialogImp;
import com.ellano.h5game.view.dialog.dialogimp.LoginDialog;
import com.ellano.h5game.view.dialog.dialogimp.PlayingDialogImp;

public interface DialogFactory {

    LoginDialog createLoginDialog(Context context);

    GiftSuccessDialogImp createGiftSuccessDialog(Context context);

    GiftfailDialogImp createGiftfailDialog(Context context);

    PlayingDialogImp createPlayingDialogDialog(Context context);

    GiftListDialogImp createGiftListDialog(Context context);
}
