/*
 * Wraps BaseCalendar's week-mode flag as a two-state API. toWeek, toMonth and vertical flings all
 * go through changeState, which sets the mode and notifies the single optional listener.
 * getCalendarState reads isWeekMode on every call, so this class stores only the listener and the
 * touch flag.
 */
package com.melnono.oa.ui.view.calendar.calendar;

import android.content.Context;
import android.util.AttributeSet;

import com.melnono.oa.ui.view.calendar.enumeration.CalendarState;
import com.melnono.oa.ui.view.calendar.listener.OnCalendarStateChangedListener;

/**
 * 可在周视图和月视图之间折叠的日历；开启触摸折叠时，上滑收成一周、下滑展开成整月
 */
public class Miui10Calendar extends BaseCalendar {

    private OnCalendarStateChangedListener onCalendarStateChangedListener;
    private boolean isTouchScroll = true;

    public Miui10Calendar(Context context) {
        super(context);
    }

    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarState getCalendarState() {
        return isWeekMode() ? CalendarState.WEEK : CalendarState.MONTH;
    }

    public void toWeek() {
        changeState(true);
    }

    public void toMonth() {
        changeState(false);
    }

    /**
     * Returns early when the calendar is already in the requested mode, so repeated calls or
     * flings fire no duplicate callbacks.
     */
    private void changeState(boolean weekMode) {
        if (isWeekMode() == weekMode) {
            return;
        }
        setWeekMode(weekMode);
        if (onCalendarStateChangedListener != null) {
            onCalendarStateChangedListener.onCalendarStateChange(getCalendarState());
        }
    }

    public void setOnCalendarStateChangedListener(OnCalendarStateChangedListener onCalendarStateChangedListener) {
        this.onCalendarStateChangedListener = onCalendarStateChangedListener;
    }

    /**
     * 是否允许上下滑动折叠、展开
     */
    public void setTouchScroll(boolean touchScroll) {
        isTouchScroll = touchScroll;
    }

    @Override
    protected void onVerticalFling(float dy) {
        if (isTouchScroll) {
            // A negative dy collapses the calendar to week mode, and zero or positive dy expands
            // it to month mode.
            changeState(dy < 0);
        }
    }
}
