package com.ellano.tbswebview.depart;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands QQ links to the QQ app: joining a QQ group (by the group's key, or a QQ link a page goes to) and chatting
 * with a QQ number.
 */
public class UrlIntent {

    /**
     * The group key goes at the end of this prefix, already encoded by joinQQGroup.
     */
    private static final String QQ_GROUP_URL = "mqqopensdkapi://bizAgent/qm/qr?url="
            + "http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D";
    private static final String QQ_CHAT_URL = "mqqwpa://im/chat?chat_type=wpa&uin=";

    /**
     * keyOrUrl is a group key (no ':' in it), or an address: an address of QQ's own schemes (mqqopensdkapi:, mqqapi:,
     * mqqwpa:) is opened in QQ, any other address is left alone.
     *
     * @return whether QQ was asked to open it
     */
    public static boolean joinQQGroup(Context context, String keyOrUrl) {
        // Any ':' marks an address, so a key containing ':' is never treated as a key.
        if (keyOrUrl.contains(":")) {
            // Only QQ's own schemes are handed on. http and every other address return false and
            // are not opened.
            if (keyOrUrl.startsWith("mqqopensdkapi://") || keyOrUrl.startsWith("mqqapi://") || keyOrUrl.startsWith("mqqwpa://")) {
                return open(context, keyOrUrl);
            }
            return false;
        }
        // Encoding keeps characters such as '&' or '#' in the key from ending the query early.
        return open(context, QQ_GROUP_URL + Uri.encode(keyOrUrl));
    }

    /**
     * Opens a QQ chat with the QQ number.
     *
     * @return whether QQ was asked to open it
     */
    public static boolean joinQQ(Context context, String qqNumber) {
        // trim() drops spaces around the number. A null qqNumber throws.
        return open(context, QQ_CHAT_URL + Uri.encode(qqNumber.trim()));
    }

    /**
     * false when no app answers the address (QQ not installed).
     */
    private static boolean open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A start from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
