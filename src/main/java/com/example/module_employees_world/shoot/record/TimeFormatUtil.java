/*
 * Formats a microsecond time as a clock string.
 */
package com.example.module_employees_world.shoot.record;

import java.util.Locale;

public class TimeFormatUtil {

    /**
     * 微秒转 mm:ss（满一小时为 hh:mm:ss），四舍五入到秒
     */
    public static String formatUsToString1(long us) {
        // Adding half a second before the integer division rounds: 1,499,999 µs gives 1 s and
        // 1,500,000 µs gives 2 s. Times from 3600 s up switch to the hh form.
        long second = (us + 500000) / 1000000;
        long hour = second / 3600;
        long minute = second % 3600 / 60;
        second = second % 60;
        if (hour > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }
}
