/*
 * Builds the date cells for a month view, padded with days of the neighbouring months so the list
 * covers whole weeks from Sunday to Saturday. Each cell is tagged as another month's, past, or
 * selectable.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 预订日历：给出某月按整周（周日开始）排开的日期格
 */
public class ReserveCalendarUtils {

    /** 当月已过去的日期，不可选 */
    public static final int TYPE_PAST = 1;
    /** 其它月的日期，不可选 */
    public static final int TYPE_OTHER_MONTH = 2;
    /** 当月今天及以后的日期，可选 */
    public static final int TYPE_SELECTABLE = 5;

    /**
     * 从该月第一天所在周的周日排到最后一天所在周的周六
     */
    public List<DateInfo> initData(Date monthDate) {
        Calendar month = Calendar.getInstance();
        month.setTime(monthDate);
        int currentMonth = month.get(Calendar.MONTH);

        Calendar today = Calendar.getInstance();
        // Times are cleared so comparisons are by day: today itself is not before today, so it
        // stays selectable.
        clearTime(today);

        Calendar day = (Calendar) month.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        clearTime(day);
        // Steps back to the Sunday of the first week. For a month starting on a Wednesday
        // (DAY_OF_WEEK 4), this adds 1 - 4 = -3 days.
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));

        Calendar last = (Calendar) month.clone();
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        clearTime(last);
        // Steps forward to the Saturday of the last week. A month ending on a Thursday (5) gets 7
        // - 5 = 2 more days, so the list length is always a multiple of 7.
        last.add(Calendar.DAY_OF_MONTH, Calendar.SATURDAY - last.get(Calendar.DAY_OF_WEEK));

        List<DateInfo> list = new ArrayList<>();
        while (!day.after(last)) {
            int type;
            // Only the month number is compared. Padding days always fall in the adjacent month,
            // so this also holds across a year boundary.
            if (day.get(Calendar.MONTH) != currentMonth) {
                type = TYPE_OTHER_MONTH;
            } else if (day.before(today)) {
                type = TYPE_PAST;
            } else {
                type = TYPE_SELECTABLE;
            }
            list.add(new DateInfo(day.getTime(), type));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static class DateInfo {
        private final Date date;
        private final int type;

        public DateInfo(Date date, int type) {
            this.date = date;
            this.type = type;
        }

        public Date getDate() {
            return date;
        }

        public int getType() {
            return type;
        }
    }
}
