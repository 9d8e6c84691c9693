/*
 * Two display states, each with a fixed int code returned by getValue; nothing here maps a code
 * back to a constant.
 */
package com.melnono.oa.ui.view.calendar.enumeration;

/**
 * 日历显示状态：一周或一整月
 */
public enum CalendarState {

    WEEK(100),
    MONTH(101);

    private final int value;

    CalendarState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
