/*
 * Static helpers that format the current time, or times derived from it, into strings and parse
 * strings back into Date or epoch milliseconds. Each call builds its own SimpleDateFormat with the
 * default locale and time zone; no formatter is shared between calls. Failed parses come back as
 * null, 0 or false instead of exceptions.
 */
package com.melnono.oa.ui.home.work.sitemanagement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 场地预订用到的日期时间工具
 */
public class DateTimeUtil {

    private static final String YMD = "yyyy-MM-dd";
    private static final String YMD_HM = "yyyy-MM-dd HH:mm";
    private static final String YMD_HMS = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当天日期，yyyy-MM-dd
     */
    public static String getCurrentDate() {
        return getCurrentDate(YMD);
    }

    /**
     * 按给定格式返回当前时间
     */
    public static String getCurrentDate(String pattern) {
        return dateToStr(new Date(), pattern);
    }

    public static Date gainCurrentDate() {
        return new Date();
    }

    /**
     * 当前时间的时:分，HH:mm
     */
    public static String getHourAndMinute() {
        return dateToStr(new Date(), "HH:mm");
    }

    /**
     * 当前时间之后 minute 分钟的时:分，HH:mm
     */
    public static String getMinuteAfter(int minute) {
        Calendar calendar = Calendar.getInstance();
        // Adding minutes rolls over the hour and day, so 23:50 plus 20 gives 00:10.
        calendar.add(Calendar.MINUTE, minute);
        return dateToStr(calendar.getTime(), "HH:mm");
    }

    /**
     * 前一天此刻的时间戳（毫秒）
     */
    public static long getPreOneDay() {
        Calendar calendar = Calendar.getInstance();
        // Same time of day one day earlier; DAY_OF_MONTH handles the month rollover.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTimeInMillis();
    }

    public static String dateToStr(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 按给定格式把时间串转成毫秒时间戳，解析失败返回0
     */
    public static long getLongTime(String time, String pattern) {
        Date date = parse(time, pattern);
        // 0 marks failure and can't be told apart from the epoch itself.
        return date == null ? 0L : date.getTime();
    }

    /**
     * yyyy-MM-dd HH:mm 转成 Date
     */
    public static Date StrToDate(String time) {
        return parse(time, YMD_HM);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转成 Date
     */
    public static Date parseDate(String time) {
        return parse(time, YMD_HMS);
    }

    /**
     * 两个 yyyy-MM-dd HH:mm 时间比较，前者早于后者返回true
     */
    public static boolean compareDate(String first, String second) {
        return compareDate(StrToDate(first), StrToDate(second));
    }

    /**
     * 前者早于后者返回true
     */
    public static boolean compareDate(Date first, Date second) {
        if (first == null || second == null) {
            // Unparseable input on either side gives false, the same as "not earlier".
            return false;
        }
        // Equal times also give false.
        return first.before(second);
    }

    /**
     * 两个日历是否同一天
     */
    public static boolean isCurrentDay(Calendar calDateA, Calendar calDateB) {
        // Fields are read in each calendar's own time zone; time of day is ignored.
        return calDateA.get(Calendar.YEAR) == calDateB.get(Calendar.YEAR)
                && calDateA.get(Calendar.MONTH) == calDateB.get(Calendar.MONTH)
                && calDateA.get(Calendar.DAY_OF_MONTH) == calDateB.get(Calendar.DAY_OF_MONTH);
    }

    private static Date parse(String time, String pattern) {
        try {
            // DateFormat.parse(String) needs only a leading match, so trailing text after the
            // pattern is accepted.
            return new SimpleDateFormat(pattern).parse(time);
        } catch (ParseException | NullPointerException e) {
            // Malformed text and the caught NullPointerException both end here with null.
            return null;
        }
    }
}
