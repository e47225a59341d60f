/*
 * Checks how UrlIntent.joinQQGroup handles its input: a plain group key, a web or phone address,
 * and an mqqapi address. Only the key and the mqqapi address start an activity and return true.
 */
package com.ellano.tbswebview.depart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlIntentTest {

    @Test
    public void groupKeyOpensQqAndPageAddressesAreLeftToThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(UrlIntent.joinQQGroup(activity, "abwOLCbGgXT5"));
        Intent join = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, join.getAction());
        assertEquals("mqqopensdkapi", join.getData().getScheme());
        // The key is put URL-encoded into the data URI, with "=" as %3D.
        assertTrue(join.getData().toString().endsWith("k%3DabwOLCbGgXT5"));

        assertFalse(UrlIntent.joinQQGroup(activity, "http://www.gamesite.example/index.html"));
        assertFalse(UrlIntent.joinQQGroup(activity, "tel:123"));
        // Web and tel addresses return false and start nothing, which leaves them to the page.
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertTrue(UrlIntent.joinQQGroup(activity, "mqqapi://card/show_pslcard?uin=1"));
        // An mqqapi address is opened as given, with no rewriting.
        assertEquals("mqqapi://card/show_pslcard?uin=1", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
