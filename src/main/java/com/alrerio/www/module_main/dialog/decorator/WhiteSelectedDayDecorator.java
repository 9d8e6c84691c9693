/*
 * Highlights one chosen date in a MaterialCalendarView with white text on a blue circle. The
 * caller passes the target Calendar. shouldDecorate matches cells to it by day, month and year,
 * and decorate styles each matching cell.
 */
package com.alrerio.www.module_main.dialog.decorator;

import android.content.Context;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Calendar;

/**
 * 日期文字为白色，背景为蓝色背景
 * 实现decorate()方法和shouldDecorate()方法
 */

public class WhiteSelectedDayDecorator implements DayViewDecorator {

    private Context mContext;
    /**
     * The caller supplies the date to highlight.
     */
    private Calendar mCalendar;

    public WhiteSelectedDayDecorator(Context mContext, Calendar mCalendar) {
        this.mContext = mContext;
        this.mCalendar = mCalendar;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // A cell matches only when its day of month, month and year all equal the supplied
        // Calendar's. The time of day is ignored.
        return mCalendar.get(Calendar.DAY_OF_MONTH) ==day.getCalendar().get(Calendar.DAY_OF_MONTH)
                && mCalendar.get(Calendar.MONTH) ==day.getCalendar().get(Calendar.MONTH)
                && mCalendar.get(Calendar.YEAR) ==day.getCalendar().get(Calendar.YEAR);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")));
        // The circle colour matches the text colour used for today by HighlightSameDayDecorator,
        // so a selected day appears as an inverted version of the today style.
        view.addSpan(new CircleBackGroundSpan(mContext,"#4A88FB"));
    }
}
