/*
 * Callbacks for one file download: start, progress as bytes loaded out of the total, success with
 * the saved file, or failure with a code and message.
 */
package com.ellano.h5game.upgrade;

import java.io.File;

public interface FiledownloadListener {
    public void onStart();

    public void onLoading(int loadlength, int totalLength);

    public void onCompelet(File file);

    public void onError(int errorCode, String erroeMsg);
}
