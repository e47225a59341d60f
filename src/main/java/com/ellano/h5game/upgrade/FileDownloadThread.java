/*
 * Downloads one URL on its own thread into update.apk, inside the folder from
 * Tools.getApkDownloadPath, and reports through the listener. onStart fires once the file path is
 * chosen and onLoading after each chunk written. It ends with onCompelet on a 200 reply, or
 * onError otherwise. Every callback fires off the main thread, and each download overwrites the
 * same file.
 */
package com.ellano.h5game.upgrade;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloadThread extends Thread {
    String fileUrl;
    FiledownloadListener listener;

    public FileDownloadThread(String fileUrl, FiledownloadListener listener) {
        this.fileUrl = fileUrl;
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
        File file = null;
        try {
            URL url = new URL(fileUrl);
            int length = 0;
            HttpURLConnection httpConnect = ((HttpURLConnection) url.openConnection());
            // getResponseCode sends the request; a reply other than 200 skips the body and passes
            // the HTTP status as the error code.
            int code = httpConnect.getResponseCode();
            // getContentLength is -1 when the server sends no length, so listeners must allow for
            // that when computing a percentage.
            int sum = httpConnect.getContentLength();
            String path = Tools.getApkDownloadPath();
            file = new File(path + File.separator + "update.apk");
            Log.e("FileDownloadThread", "run: getAbsolutePath=" + file.getAbsolutePath());
            listener.onStart();//开始下载
            if (code == HttpURLConnection.HTTP_OK)//200代表访问成功
            {
                InputStream is = httpConnect.getInputStream();//下载
                FileOutputStream fos = new FileOutputStream(file); //保存本地
                // Reads chunks of up to 4096 bytes; the running total passed to onLoading counts
                // bytes written so far, for example 8192 after two full reads.
                byte temp[] = new byte[1024 * 4];        //每次最多读4096个字节，所以要很多次读取
                int i = 0;
                while ((i = is.read(temp)) != -1) {
                    fos.write(temp, 0, i);
                    length += i;
                    listener.onLoading(length, sum);
                }
                fos.close();
                is.close();
                fos.flush();
                listener.onCompelet(file);//下载成功才回调结束
            } else {
                listener.onError(code, "网络错误");//失败用回调返回一个错误码
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            Log.e("FileDownloadThread", "run: MalformedURLException=" + e.getMessage());
            listener.onError(-1, "网络错误");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("FileDownloadThread", "run: IOException=" + e.getMessage());
            listener.onError(-1, "网络错误");
        }
    }
}
