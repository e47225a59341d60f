/*
 * Four string fields with getters only; nothing here assigns them, so each stays null until filled
 * from outside this class.
 */
package com.ellano.h5game.net.bean;

public class About {
    private String QQ;
    private String weixin;
    private String acgroup;
    private String website;

    public String getQQ() {
        return QQ;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getAcgroup() {
        return acgroup;
    }

    public String getWebsite() {
        return website;
    }

}
