package com.ellano.h5game.net.bean;

/**
 * Upgrade reply kept entirely as strings, versioncode included, so it must be parsed before any
 * numeric comparison with an app version code.
 */
public class UpgradeInfo {
    private String versioncode;
    private String is_upload;
    private String apk;
    private String description;

    public String getVersioncode() {
        return versioncode;
    }

    public String getIs_upload() {
        return is_upload;
    }

    public String getApk() {
        return apk;
    }

    public String getDescription() {
        return description;
    }

}
