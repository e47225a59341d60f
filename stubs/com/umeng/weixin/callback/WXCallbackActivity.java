// Stand-in for Umeng U-Share's com.umeng.weixin.callback.WXCallbackActivity (the activity WeChat returns to after a
// sign-in or share). No WeChat app calls back here, so it adds nothing to Activity.
package com.umeng.weixin.callback;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
