/*
 * Shared singleton that formats the current time and measures the gap between two time strings in
 * seconds. Each call creates its own SimpleDateFormat in the default locale, so no formatter is
 * shared between calls.
 */
package com.wb.baselib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static TimeUtils instance;

    public static synchronized TimeUtils newInsantce() {
        if (instance == null) {
            instance = new TimeUtils();
        }
        return instance;
    }

    /** 当前时间，按 pattern 格式化 */
    public String getNewTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * endTime 减 startTime 的秒数（两者都按 pattern 解析）；解析失败返回 0。
     */
    public long getTimeDiff(String startTime, String endTime, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            // Integer division truncates toward zero. For example, 10:00:00 to 10:01:30 gives 90,
            // and an end time before the start time gives a negative result.
            return (format.parse(endTime).getTime() - format.parse(startTime).getTime()) / 1000;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
