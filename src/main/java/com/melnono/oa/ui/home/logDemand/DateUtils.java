/*
 * Computes the weeks used by weekly logs: a week runs Monday to Sunday and belongs to the month
 * and year of its Sunday. getCurrentTime maps one day to its week and getWeeksOfMonth lists every
 * week of a month. Both find the Sunday by stepping forward one day at a time. The week numbers
 * from the two agree because the nth Sunday of a month always falls on days 7(n-1)+1 to 7n. Months
 * are 1-12 on input and output.
 */
package com.melnono.oa.ui.home.logDemand;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 日志的日期计算。周报的一周从周一到周日，归入周日所在的月份，该月的第 n 个周日所在的周就是第 n 周
 */
public class DateUtils {

    private static final String YMD = "yyyy-MM-dd";
    private static final String COMPACT = "yyyyMMdd";

    /**
     * 某天所在的周：year、month（1-12）、week（第几周）为整数，beforeDay、afterDay 为周一、周日（yyyyMMdd）
     */
    public static HashMap<String, Object> getCurrentTime(int year, int month, int day) {
        Calendar sunday = Calendar.getInstance();
        // clear resets the time of day and other fields, so only the given date is set and adding
        // days stays exact.
        sunday.clear();
        sunday.set(year, month - 1, day);
        // 往后走到本周的周日
        while (sunday.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            sunday.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Monday is six days before that Sunday, so a week can start in the previous month or
        // year. For example, Wednesday 2020-12-30 gives Sunday 2021-01-03 and Monday 2020-12-28.
        Calendar monday = (Calendar) sunday.clone();
        monday.add(Calendar.DAY_OF_MONTH, -6);
        SimpleDateFormat format = new SimpleDateFormat(COMPACT, Locale.CHINA);
        HashMap<String, Object> result = new HashMap<>();
        // Year and month come from the Sunday, so the example above reports year 2021, month 1.
        result.put("year", sunday.get(Calendar.YEAR));
        result.put("month", sunday.get(Calendar.MONTH) + 1);
        // Sundays on days 1-7 are week 1 and days 8-14 are week 2. Sunday the 3rd gives (3-1)/7+1
        // = 1.
        result.put("week", (sunday.get(Calendar.DAY_OF_MONTH) - 1) / 7 + 1);
        result.put("beforeDay", format.format(monday.getTime()));
        result.put("afterDay", format.format(sunday.getTime()));
        return result;
    }

    /**
     * 一个月的各周，依次为 {周一, 周日}
     */
    public static List<Calendar[]> getWeeksOfMonth(int year, int month) {
        List<Calendar[]> weeks = new ArrayList<>();
        Calendar sunday = Calendar.getInstance();
        sunday.clear();
        // Starts at the 1st and walks forward to the month's first Sunday, which ends week 1.
        sunday.set(year, month - 1, 1);
        while (sunday.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            sunday.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Stops once the Sunday moves into the next month. A month always has at least 28 days, so
        // it yields four or five weeks.
        while (sunday.get(Calendar.MONTH) == month - 1) {
            Calendar monday = (Calendar) sunday.clone();
            monday.add(Calendar.DAY_OF_MONTH, -6);
            // Each entry holds its own clones, because sunday is then advanced in place.
            weeks.add(new Calendar[]{monday, (Calendar) sunday.clone()});
            sunday.add(Calendar.DAY_OF_MONTH, 7);
        }
        return weeks;
    }

    /**
     * yyyy-MM-dd 的日期往前 days 天，格式不变；格式不对时原样返回
     */
    public static String getSpecifiedDayBefore(String specifiedDay, int days) {
        SimpleDateFormat format = new SimpleDateFormat(YMD, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields such as 2021-02-30
            // roll over to 2021-03-02. Text that is not a date returns the input unchanged.
            calendar.setTime(format.parse(specifiedDay));
        } catch (ParseException e) {
            return specifiedDay;
        }
        // A negative days value moves the date forward instead. Month and year boundaries are
        // handled by Calendar.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return format.format(calendar.getTime());
    }

    /**
     * 某年某月（1-12）的天数
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // getActualMaximum takes leap years into account: year 2020, month 2 gives 29.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
