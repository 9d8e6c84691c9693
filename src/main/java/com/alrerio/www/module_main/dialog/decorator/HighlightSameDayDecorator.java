/*
 * Marks the device's current date in a MaterialCalendarView. shouldDecorate picks the cell whose
 * day, month and year all match the date captured when the decorator was built. decorate then
 * gives that cell blue text over a light circular background drawn by CircleBackGroundSpan.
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
 * 当天高亮 实现decorate()方法和shouldDecorate()方法
 */

public class HighlightSameDayDecorator implements DayViewDecorator {

    /**
     * Captured once when the decorator is constructed, so "today" stays the construction date for
     * the decorator's whole life.
     */
    private final Calendar calendar = Calendar.getInstance();
    private Context mContext;

    public HighlightSameDayDecorator(Context mContext) {
        this.mContext = mContext;
    }

    /*
    * 判断是否应呈现给定的日期
    * */
    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // All three fields must match, so the same day and month in another year is not
        // highlighted.
        return calendar.get(Calendar.DAY_OF_MONTH) ==day.getCalendar().get(Calendar.DAY_OF_MONTH)
                && calendar.get(Calendar.MONTH) ==day.getCalendar().get(Calendar.MONTH)
                && calendar.get(Calendar.YEAR) ==day.getCalendar().get(Calendar.YEAR);
    }

    /*
    * 装饰的日子将调用该方法来定制
    * */
    @Override
    public void decorate(DayViewFacade view) {

        view.addSpan(new ForegroundColorSpan(Color.parseColor("#FF4A88FB")));
        // The text colour span is added before the circle background span, and both apply to the
        // same cell.
        view.addSpan(new CircleBackGroundSpan(mContext,"#FFECF3FE"));
    }
}
