/*
 * Callback that receives one Android Message; each implementer defines how it is handled.
 */
package com.ellano.h5game.listener;

import android.os.Message;

public interface MessageListener {
    void handleMessage(Message msg);
}
