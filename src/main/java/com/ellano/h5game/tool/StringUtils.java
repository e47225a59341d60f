/*
 * String helpers for showing counts and checking phone numbers.
 */
package com.ellano.h5game.tool;

import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtils {

    //大陆手机号：1开头，第二位3-9，共11位
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 人数显示：一万及以上显示为 x.x万，不是数字时原样返回
     */
    public static String numberTran(String number) {
        long count;
        try {
            // Long.parseLong also throws NumberFormatException for null, so a null input is
            // returned as null.
            count = Long.parseLong(number);
        } catch (NumberFormatException e) {
            return number;
        }
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Locale.CHINA fixes '.' as the decimal point, which the endsWith check relies on.
        // Examples: 12345 gives 1.2万, 20000 gives 2.0, trimmed to 2万, and 99999 rounds to 10万.
        String wan = String.format(Locale.CHINA, "%.1f", count / 10000d);
        if (wan.endsWith(".0")) {
            wan = wan.substring(0, wan.length() - 2);
        }
        return wan + "万";
    }

    public static boolean isMobileNum(String mobile) {
        return mobile != null && MOBILE_PATTERN.matcher(mobile).matches();
    }
}
