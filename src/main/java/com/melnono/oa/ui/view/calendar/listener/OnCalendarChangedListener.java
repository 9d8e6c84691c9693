package com.melnono.oa.ui.view.calendar.listener;

import com.melnono.oa.ui.view.calendar.calendar.BaseCalendar;
import com.melnono.oa.ui.view.calendar.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

/**
 * 选中日期变化
 */
public interface OnCalendarChangedListener {

    /**
     * @param year      选中日期的年
     * @param month     选中日期的月（1 到 12）
     * @param localDate 选中日期
     */
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior);
}
