/*
 * Formats millisecond timestamps as date strings and parses such strings back. Each call builds a
 * new SimpleDateFormat with the Chinese locale, so no formatter is shared between threads, and
 * times follow the device's default time zone. It also derives calendar facts from the current
 * time: weekday names, month lengths, next week's dates, daily steps between two times, a minute
 * count spelled as days, hours and minutes, and whether today falls in the holiday theme window.
 */
package com.melnono.oa.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间戳（毫秒）和日期文字的转换
 */
public class TimeUtils {

    private static final String YMD = "yyyy-MM-dd";
    private static final String YMDHM = "yyyy-MM-dd HH:mm";
    private static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, since that field runs from 1 for Sunday to 7 for
     * Saturday.
     */
    private static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    //节日主题的日期范围（月*100+日），跨年：12月20日到次年2月28日
    private static final int THEME_START_MMDD = 1220;
    /**
     * Because the window wraps past the end of the year, isTimeRange joins the two bounds with OR
     * rather than AND.
     */
    private static final int THEME_END_MMDD = 228;

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    private static long parse(String pattern, String text) throws ParseException {
        // The formatter is lenient by default and reads only as much of the text as the pattern
        // matches; text that does not match the start of the pattern throws ParseException.
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
    }

    /**
     * 2021-03-08
     */
    public static String timeStampToYMD(long time) {
        return format(YMD, time);
    }

    /**
     * 20210308，用于文件名
     */
    public static String timeStampToYMD1(long time) {
        return format("yyyyMMdd", time);
    }

    /**
     * 2021年03月08日
     */
    public static String timeStampToYMD2(long time) {
        return format("yyyy年MM月dd日", time);
    }

    /**
     * 2021-03-08 09:30
     */
    public static String timeStampToYMDHM(long time) {
        return format(YMDHM, time);
    }

    /**
     * 03月08日，生日只显示月日
     */
    public static String timeStampToYMDHM3(long time) {
        return format("MM月dd日", time);
    }

    /**
     * 2021-03
     */
    public static String timeStampToYM(long time) {
        return format("yyyy-MM", time);
    }

    /**
     * yyyy-MM-dd 转时间戳
     */
    public static long dateToStamp(String date) throws ParseException {
        return parse(YMD, date);
    }

    /**
     * yyyy-MM-dd HH:mm 转时间戳
     */
    public static long dateToStampWithYMDHM(String date) throws ParseException {
        return parse(YMDHM, date);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转时间戳文字
     */
    public static String dateToStampWithYMDHMS(String date) throws ParseException {
        // Returns the parsed milliseconds as decimal text instead of a long.
        return String.valueOf(parse(YMDHMS, date));
    }

    /**
     * 今天 yyyy-MM-dd
     */
    public static String getYMD() {
        return timeStampToYMD(System.currentTimeMillis());
    }

    /**
     * 本月 yyyy-MM
     */
    public static String getYM() {
        return timeStampToYM(System.currentTimeMillis());
    }

    /**
     * 今天，如 03月08日 星期一
     */
    public static String getDay() {
        return format("MM月dd日", System.currentTimeMillis()) + " " + getWeek(new Date());
    }

    /**
     * 当前时分，如 17:30 返回 1730
     */
    public static int getHM() {
        Calendar calendar = Calendar.getInstance();
        // Hour times 100 plus minute lets callers compare times as plain integers, e.g. 09:05
        // gives 905.
        return calendar.get(Calendar.HOUR_OF_DAY) * 100 + calendar.get(Calendar.MINUTE);
    }

    /**
     * 时间戳的时分 HH:mm
     */
    public static String getHM(long time) {
        return format("HH:mm", time);
    }

    public static String getCurrentTimeMillis() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static long getCurrentTimeMillisLong() {
        return System.currentTimeMillis();
    }

    /**
     * 星期几
     */
    public static String getWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 某月（1-12）的最后一天
     */
    public static int getMonthLastDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, including the time of day, so only year and month matter;
        // the 1-based month is converted to Calendar's 0-based one, e.g. month 2 in a leap year
        // gives 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 下周一到下周日，yyyy-MM-dd
     */
    public static ArrayList<String> getNextWeekDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // With Monday as the first day of the week, setting DAY_OF_WEEK to Monday moves to this
        // week's Monday (back six days on a Sunday), and adding 7 then gives next Monday.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        ArrayList<String> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // The time of day is kept from now, but only the date part is formatted.
            days.add(timeStampToYMD(calendar.getTimeInMillis()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * 开始到结束（含）之间每一天的时间戳，时分与开始时间相同
     */
    public static List<Long> betweenDays(long startTime, long endTime) {
        List<Long> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        // The end is inclusive at full millisecond precision: a start at 09:00 on day 1 with an
        // end at 08:00 on day 3 gives days 1 and 2 only. An end before the start gives an empty
        // list.
        while (calendar.getTimeInMillis() <= endTime) {
            days.add(calendar.getTimeInMillis());
            // Adding calendar days rather than 24 hours keeps the same wall-clock time across
            // daylight-saving changes.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * 分钟数转成 1天2小时30分钟 的形式，为 0 的部分不显示
     */
    public static String minConvertDayHourMin(double minutes) {
        // Minutes are rounded to the nearest whole minute first; e.g. 1590.4 becomes 1590, which
        // splits into 1 day (1440), 2 hours (120) and 30 minutes.
        long total = Math.round(minutes);
        long day = total / (24 * 60);
        long hour = total % (24 * 60) / 60;
        long min = total % 60;
        StringBuilder text = new StringBuilder();
        if (day > 0) {
            text.append(day).append("天");
        }
        if (hour > 0) {
            text.append(hour).append("小时");
        }
        // Minutes are also shown when nothing else was added, so an input of 0 gives "0分钟" instead
        // of an empty string.
        if (min > 0 || text.length() == 0) {
            text.append(min).append("分钟");
        }
        return text.toString();
    }

    /**
     * 今天是否在节日主题的日期范围内（首页、我的等页面此时换用节日图片）
     */
    public static boolean isTimeRange() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, hence the +1; month 1 day 5 gives 105, which is at most 228
        // and so falls inside the window.
        int mmdd = (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
        return mmdd >= THEME_START_MMDD || mmdd <= THEME_END_MMDD;
    }
}
