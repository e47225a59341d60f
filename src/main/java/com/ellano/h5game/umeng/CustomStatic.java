/*
 * Sends click and login events to Umeng analytics. Each method reports one event under a fixed
 * event key, and the enum constant's name is the event value, so the constant names are the labels
 * that show up in the reports.
 */
package com.ellano.h5game.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class CustomStatic {
    private final String KEY_LOGING_TYPE = "logintype";// 登陆方式
    private final String KEY_HITCOUNT = "hitcount";
    private final String TAG = "CustomStatic";

    void addHitCount(Context context, HitCountType hitCountType) {//统计各个点的点击次数
        MobclickAgent.onEvent(context, KEY_HITCOUNT, hitCountType.name());
    }


    void addLoingType(Context context, LoginType type) {
        MobclickAgent.onEvent(context, KEY_LOGING_TYPE, type.name());
    }

    public static enum HitCountType {
        礼包, 开服新上线, 我, 充值中心, 首页banner, 首页火爆前三款游戏
    }

    public static enum LoginType {
        qq, 微博, 微信, 账号
    }
}
