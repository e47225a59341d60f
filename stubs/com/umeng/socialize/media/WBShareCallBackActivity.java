// Stand-in for Umeng U-Share's com.umeng.socialize.media.WBShareCallBackActivity (the activity Weibo returns to after
// a share). No Weibo app calls back here, so it adds nothing to Activity.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
