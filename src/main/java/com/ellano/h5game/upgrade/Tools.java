/*
 * Builds the APK download folder ellano/h5game/filedownload under external storage root, creating
 * each missing level parent first, and returns its absolute path.
 */
package com.ellano.h5game.upgrade;

import android.os.Environment;

import java.io.File;

public class Tools {
    private static final String TAG = "Tools";

    /**
     * 获取apk下载路径
     *
     * @return
     */
    public static String getApkDownloadPath() {
        final String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        final String ellanoFileName = "ellano";
        final String H5GAMEFileName = "h5game";
        final String fileDownloadName = "filedownload";
        File fileEllaNo = new File(sdcardPath + File.separator + ellanoFileName);
        File fileH5Game = new File(fileEllaNo.getAbsolutePath() + File.separator + H5GAMEFileName);
        File fileDownLoad = new File(fileH5Game.getAbsolutePath() + File.separator + fileDownloadName);
        // The order matters: mkdir makes only one level, so each parent folder must exist before
        // its child is created.
        if (!fileEllaNo.exists()) {//文件不存在则创建
            fileEllaNo.mkdir();
        }
        if (!fileH5Game.exists()) {
            fileH5Game.mkdir();
        }
        if (!fileDownLoad.exists()) {
            fileDownLoad.mkdir();
        }
        return fileDownLoad.getAbsolutePath();
    }
}
