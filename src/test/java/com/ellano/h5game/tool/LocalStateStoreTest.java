/*
 * Checks that a value put through one LocalStateStore obtained for a context can be read through
 * another instance obtained for the same context, and that a key never stored reads as null.
 */
package com.ellano.h5game.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalStateStoreTest {

    @Test
    public void aLikeStoredThroughOneInstanceIsSeenByAnother() {
        Context context = RuntimeEnvironment.getApplication();
        LocalStateStore.getInstance(context).put("comment-7", "GameCommentFragment.zan.true");

        LocalStateStore other = LocalStateStore.getInstance(context);
        assertEquals("GameCommentFragment.zan.true", other.getValue("comment-7"));
        assertNull(other.getValue("comment-8"));
    }
}
