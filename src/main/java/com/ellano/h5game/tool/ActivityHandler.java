package com.ellano.h5game.tool;

import android.os.Handler;
import android.os.Message;

import com.ellano.h5game.listener.MessageListener;

import java.lang.ref.WeakReference;

/**
 * Hands every message to its listener (held weakly, so a pending message does not keep the
 * activity alive).
 */
public class ActivityHandler extends Handler {
    private WeakReference<MessageListener> listener;

    public ActivityHandler(MessageListener listener) {
        this.listener = new WeakReference<MessageListener>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        // The listener may be collected once its owner is gone. Messages that arrive after that
        // are dropped without a call.
        MessageListener messageListener = listener.get();
        if (messageListener != null) {
            messageListener.handleMessage(msg);
        }
    }
}
