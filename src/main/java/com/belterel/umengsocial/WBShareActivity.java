/*
 * Empty subclass of the SDK's Weibo share callback activity.
 */
package com.belterel.umengsocial;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
