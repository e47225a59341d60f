/*
 * Compile-time constants for QQ, WeChat and Weibo sign-in and sharing: app ids, keys and secrets,
 * a WeChat image size value, and the Weibo redirect URL and permission scope.
 */
package com.ellano.h5game.tool;

public class SocialContact {
    /**
     * QQ联合登陆申请的id
     */
    public static final String QQ_APP_ID = "";


    public static final String QQ_APP_KEY = "";

    public static final String WX_APP_ID = "";
    public static final String WX_APP_SECRET = "";
    public static final int WX_CIRCLE_IMAGE_SIZE = 0x8000;

    //新浪微博AppKey
    public static final String WEIBO_APP_KEY = "";
    public static final String WEIBO_APP_SECRET = "";
    public static final String WEIBO_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    /**
     * The pieces join into one comma-separated list with no spaces, so keep a comma at each piece
     * boundary when editing.
     */
    public static final String WEIBO_SCOPE ="email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog,"
            + "invitation_write";
}
