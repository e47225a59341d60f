/*
 * Entry activity that takes all of its behaviour from WXCallbackActivity.
 */
package com.belterel.umengsocial.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
