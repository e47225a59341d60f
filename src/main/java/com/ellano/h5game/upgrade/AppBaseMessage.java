/*
 * Reads this app's own package data from the PackageManager it takes from the application object
 * at construction: icon, label, version name and code, requested permissions and first signature.
 * Every getter looks up the fixed package name held in the field, so results describe that package
 * whoever calls them. Each getter can throw NameNotFoundException if no package with that name is
 * installed.
 */
package com.ellano.h5game.upgrade;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.ellano.h5game.H5GameApplication;

public class AppBaseMessage {

    PackageManager pManager;
    private String packageName = "com.ellano.h5game";

    public AppBaseMessage() {
        pManager = H5GameApplication.getApplication().getPackageManager();
    }


    /**
     * 该方法用于获取指定包名的程序的图标
     * @return
     * @throws android.content.pm.PackageManager.NameNotFoundException
     */
    public Drawable getAppIcon() throws android.content.pm.PackageManager.NameNotFoundException{
        return pManager.getApplicationIcon(packageName);
    }

    /**
     * 该方法用于获取指定包名的程序的名称
     * @return
     * @throws android.content.pm.PackageManager.NameNotFoundException
     */
    public String getAppName() throws android.content.pm.PackageManager.NameNotFoundException{
        // The label is resolved through the ApplicationInfo, so it is the name shown in the
        // launcher, taken from the package's resources.
        ApplicationInfo appInfo=pManager.getApplicationInfo(packageName, 0);
        return pManager.getApplicationLabel(appInfo).toString();
    }

    /**
     * 该方法用于获取指定包名的程序的版本号
     * @return
     * @throws android.content.pm.PackageManager.NameNotFoundException
     */
    public String getAppVersion() throws android.content.pm.PackageManager.NameNotFoundException{
        // Flags 0 ask only for basic data; permissions and signatures are filled in only when
        // requested, as the later getters do.
        PackageInfo packageInfo=pManager.getPackageInfo(packageName, 0);
        return packageInfo.versionName;
    }

    /**
     * 该方法用于获取指定包名的程序的版本码
     * @return
     * @throws android.content.pm.PackageManager.NameNotFoundException
     */
    public int getAppVersionCode() throws android.content.pm.PackageManager.NameNotFoundException{
        // This integer is what Upgrader sends to the server when checking for a newer release.
        PackageInfo packageInfo=pManager.getPackageInfo(packageName, 0);
        return packageInfo.versionCode;
    }

    /**
     * 该方法用于获取指定包名的程序的权限
     * @return
     * @throws android.content.pm.PackageManager.NameNotFoundException
     */
    public String[] getAppPermission() throws android.content.pm.PackageManager.NameNotFoundException{
        // requestedPermissions is null when the package requests no permissions.
        PackageInfo packageInfo=pManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
        return packageInfo.requestedPermissions;
    }

    /**
     * 该方法用于获取指定包名的程序的签名
     * @return
     * @throws android.content.pm.PackageManager.NameNotFoundException
     */
    public String getAppSignature() throws android.content.pm.PackageManager.NameNotFoundException{
        PackageInfo packageInfo=pManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        // Only the first signature is returned, as a hex character string.
        return packageInfo.signatures[0].toCharsString();
    }
}
