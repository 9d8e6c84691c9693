package com.melnono.oa.common.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 月历的格子数据：从周日开始，前后补齐上月和下月的日期，至少 5 行（35 格），最多 6 行
 */
public class CalendarUtils {

    //本月的日期
    private static final int TYPE_CURRENT_MONTH = 2;
    //上月或下月补齐的日期
    private static final int TYPE_OTHER_MONTH = 5;

    public List<DateInfo> initData(Date date) {
        List<DateInfo> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int month = calendar.get(Calendar.MONTH);
        //回到第一天所在周的周日
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        do {
            for (int i = 0; i < 7; i++) {
                int type = calendar.get(Calendar.MONTH) == month ? TYPE_CURRENT_MONTH : TYPE_OTHER_MONTH;
                list.add(new DateInfo(calendar.getTime(), type));
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        } while (calendar.get(Calendar.MONTH) == month || list.size() < 35);
        return list;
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
