/*
 * Formats millisecond timestamps as text and parses text back to milliseconds. Each call builds a
 * fresh SimpleDateFormat with the default locale and time zone.
 */
package com.alrerio.www.module_main.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /** 毫秒时间戳按 pattern 格式化 */
    public static String formatTime(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** 按 pattern 解析日期文字，返回毫秒时间戳；解析失败返回 0 */
    public static long getFormatStampTime(String pattern, String time) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
