/*
 * Lazily created singleton that starts every download on its own new FileDownloadThread. Because
 * of this, download returns at once and the listener is called from that background thread.
 */
package com.ellano.h5game.upgrade;

public class ApkDownload {
    static ApkDownload apkDownloader;
    public static ApkDownload getInstance(){
        if(apkDownloader==null)
        {
            apkDownloader=new ApkDownload();
        }
        return apkDownloader;
    }
    public void download(String url, FiledownloadListener linstener)
    {
        FileDownloadThread downloadThread=new FileDownloadThread(url, linstener);
        downloadThread.start();
    }
}
