/*
 * Single callback that Miui10Calendar fires only after the week/month mode has actually changed.
 */
package com.melnono.oa.ui.view.calendar.listener;

import com.melnono.oa.ui.view.calendar.enumeration.CalendarState;

/**
 * 周、月显示状态变化
 */
public interface OnCalendarStateChangedListener {

    void onCalendarStateChange(CalendarState calendarState);
}
