/*
 * Checks number shortening for player counts and the mobile-number check on well-formed, short,
 * wrong-prefix and null input.
 */
package com.ellano.h5game.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void playerCountsAndMobileNumbers() {
        assertEquals("9999", StringUtils.numberTran("9999"));
        assertEquals("1万", StringUtils.numberTran("10000"));
        // 12500 is 1.25 ten-thousands, and the test expects it shown to one decimal as 1.3.
        assertEquals("1.3万", StringUtils.numberTran("12500"));
        assertEquals("abc", StringUtils.numberTran("abc"));

        assertTrue(StringUtils.isMobileNum("13912345678"));
        // Eleven digits are not enough on their own: a number starting 12 is refused.
        assertFalse(StringUtils.isMobileNum("12912345678"));
        assertFalse(StringUtils.isMobileNum("1391234567"));
        assertFalse(StringUtils.isMobileNum(null));
    }
}
