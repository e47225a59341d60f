/*
 * Gives one lazily created access point to Umeng analytics. It forwards a screen's resume and
 * pause to MobclickAgent, and it hands custom click counts and login counts to the single
 * CustomStatic it builds when constructed.
 */
package com.ellano.h5game.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UmengAgent {
    CustomStatic mCustomStatic;
    private static UmengAgent umengAgent = null;

    public static UmengAgent getInstance() {
        if (umengAgent == null) {
            umengAgent = new UmengAgent();
        }
        return umengAgent;
    }

    private UmengAgent() {
        init();
    }

    private void init() {
        mCustomStatic = new CustomStatic();
    }

    /**
     * Call this paired with onPause for the same screen, since MobclickAgent times page sessions
     * from the two calls.
     */
    public void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    /**
     * 各个点的点击次数
     *
     * @param context
     * @param hitCountType :礼包,开服新上线,我,充值中心,首页banner,首页火爆前三款游戏
     */
    public void CS_addHitCount(Context context, CustomStatic.HitCountType hitCountType) {
        // Every click goes through the CustomStatic built in init, so the event key stays the same
        // for every click type.
        mCustomStatic.addHitCount(context, hitCountType);
    }

    /**
     * 各个登陆方式的次数
     *
     * @param context
     * @param loginType :qq,微博，微信，账号
     */
    public void CS_addLoingType(Context context, CustomStatic.LoginType loginType) {
        mCustomStatic.addLoingType(context, loginType);
    }


}
