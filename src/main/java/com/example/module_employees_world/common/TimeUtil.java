/*
 * Converts between durations and "HH:mm:ss" or "mm:ss" strings, parses "yyyy-MM-dd HH:mm:ss" dates
 * and extracts a year. Formatters are created on each call and use the default time zone and
 * locale.
 */
package com.example.module_employees_world.common;

import android.os.SystemClock;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间截取工具类
 *
 */

public class TimeUtil {

    /**
     * 时间格式转换：将毫秒转换 00:00:00 的格式
     *
     * @param millis
     * @return formatted string e.g. 00:00:00
     */
    public static String getFormatHMS(long millis) {
        // Hours do not wrap at 24. For example, 90,061,000 ms is 90,061 s, which gives "25:01:01".
        long seconds = millis / 1000;
        int minute = (int) (seconds / 60 % 60);
        int second = (int) (seconds % 60);    //单位秒
        int hour = (int) (seconds / 3600);         //单位小时
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * Two parts are read as mm:ss and three as HH:mm:ss, and any other count gives 0. A
     * non-numeric part throws NumberFormatException. The duration is subtracted from
     * elapsedRealtime. For example, "01:30" at an elapsedRealtime of 100,000 gives 100,000 −
     * 90,000 = 10,000.
     */
    public static long convertStrTimeToLong(String strtime) {
        long realtime = 0;
        //04:56:19
        String[] time = strtime.split(":");
        if (time.length == 2) {
            // The products are computed in int, so they overflow beyond about 596 hours.
            realtime = Integer.parseInt(time[0]) * 1000 * 60 + Integer.parseInt(time[1]) * 1000;
        } else if (time.length == 3) {
            realtime = Integer.parseInt(time[0]) * 1000 * 60 * 60 + Integer.parseInt(time[1]) * 1000 * 60 + Integer.parseInt(time[2]) * 1000;
        } else {
            realtime = 0;
        }
        return SystemClock.elapsedRealtime() - realtime;
    }

    /**
     * The parsing is the same, but the duration itself is returned. For example, "04:56:19" gives
     * 14,400,000 + 3,360,000 + 19,000 = 17,779,000 ms.
     */
    public static long convertStrTimeToLongNow(String strtime) {
        long realtime = 0;
        //04:56:19
        String[] time = strtime.split(":");
        if (time.length == 2) {
            realtime = Integer.parseInt(time[0]) * 1000 * 60 + Integer.parseInt(time[1]) * 1000;
        } else if (time.length == 3) {
            realtime = Integer.parseInt(time[0]) * 1000 * 60 * 60 + Integer.parseInt(time[1]) * 1000 * 60 + Integer.parseInt(time[2]) * 1000;
        } else {
            return 0;
        }
        return realtime;
    }

    public static String formatTimeStrWithUs(int us) {
        String timeStr = "";
        int hours;
        int minutes;
        int seconds;

        //精确到秒
        int second = us / 1000000;
        hours = second / 3600;
        minutes = (second % 3600) / 60;
        seconds = second % 60;

        if (hours > 0) {
            timeStr = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            timeStr = String.format("%02d:%02d", minutes, seconds);
        }

        return timeStr;
    }

    public static Date strToDateLong(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        // With a ParsePosition, text that does not match returns null instead of throwing. Any
        // text after the matched pattern is ignored.
        Date strtodate = formatter.parse(strDate, pos);
        return strtodate;
    }


    public static String getYear(long time) {
        SimpleDateFormat format;
        // The year is taken in the default time zone, so a time near New Year can give a different
        // year than UTC.
        format = new SimpleDateFormat("yyyy");
        return format.format(new Date(time));
    }
}
