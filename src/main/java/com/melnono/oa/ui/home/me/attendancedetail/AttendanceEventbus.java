/*
 * Mutable event payload carrying a calendar year, month and sign value.
 */
package com.melnono.oa.ui.home.me.attendancedetail;

/**
 * eventBus传递考勤日历的年和月
 */
public class AttendanceEventbus {
    public int year;
    public int month;
    public int sign;
}
