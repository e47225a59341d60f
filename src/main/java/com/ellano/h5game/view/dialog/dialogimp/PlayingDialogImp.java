/*
 * Inflates dialog_playing at full-screen size and sends each of five button ids to its own
 * listener callback. The backdrop id is handled first, before the listener is checked. No callback
 * closes the menu from inside this class.
 */
package com.ellano.h5game.view.dialog.dialogimp;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellano.h5game.R;
import com.ellano.h5game.tool.DisplayUtils;
import com.ellano.h5game.view.dialog.H5Dialog;

/**
 * In-game menu: refresh, send to desktop, exit, share and gifts. Each button only reports to the
 * listener, which decides whether the menu closes; tapping the backdrop closes it.
 */
public class PlayingDialogImp extends Dialog implements H5Dialog, View.OnClickListener {

    /**
     * Sized to the full screen as measured when the dialog is built.
     */
    ViewGroup.LayoutParams layoutParams;
    OnPlayingDialogClickListener listener;

    public PlayingDialogImp(Context context) {
        super(context, R.style.Dialog);
        View rootView = createView(context);
        setFullScreen(context, rootView);
        initView(rootView);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.dialog_playing, null);
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.dialog_rootlayout).setOnClickListener(this);
        view.findViewById(R.id.dialog_playing_refresh).setOnClickListener(this);
        view.findViewById(R.id.dialog_playing_todesk).setOnClickListener(this);
        view.findViewById(R.id.dialog_playing_exit).setOnClickListener(this);
        view.findViewById(R.id.dialog_playing_share).setOnClickListener(this);
        view.findViewById(R.id.dialog_playing_gift).setOnClickListener(this);
    }

    /**
     * Uses the screen size in pixels rather than MATCH_PARENT, so the content fills the screen
     * inside the dialog window.
     */
    private void setFullScreen(Context context, View rootView) {
        if (layoutParams == null) {
            int dialogHeight = DisplayUtils.getScreenHeight(context);
            int dialogWidth = DisplayUtils.getScreenWidth(context);
            layoutParams = new ViewGroup.LayoutParams(dialogWidth, dialogHeight);
        }
        setContentView(rootView, layoutParams);
    }

    public void setOnPlayingDialogClickListener(OnPlayingDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Checked before the listener test, so the backdrop closes the menu even when no listener
        // is set.
        if (view.getId() == R.id.dialog_rootlayout) {
            dismiss();
            return;
        }
        // Without a listener the five menu buttons do nothing and the menu stays open.
        if (listener == null) {
            return;
        }
        // Each id maps to exactly one callback; ids not listed are ignored.
        switch (view.getId()) {
            case R.id.dialog_playing_refresh:
                listener.onRefresh(view);
                break;
            case R.id.dialog_playing_todesk:
                listener.onToDesk(view);
                break;
            case R.id.dialog_playing_exit:
                listener.onExit(view);
                break;
            case R.id.dialog_playing_share:
                listener.onShare(view);
                break;
            case R.id.dialog_playing_gift:
                listener.onGift(view);
                break;
        }
    }

    /**
     * Each callback receives the tapped view. Closing the menu is left to the implementation,
     * which can call dismiss on the dialog.
     */
    public interface OnPlayingDialogClickListener {
        void onRefresh(View v);

        void onToDesk(View v);

        void onExit(View v);

        void onShare(View v);

        void onGift(View v);
    }
}
