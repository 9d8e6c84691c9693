/*
 * Marks today's cell in a material calendar view: the library calls shouldDecorate for each
 * CalendarDay, and decorate then gives matching cells green text over a faint green circle.
 */
package com.melnono.oa.ui.view.dialog.decorator;

import android.content.Context;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Calendar;

/**
 * 选中日历今天并渲染自定义UI
 */
public class HighlightSameDayDecorator implements DayViewDecorator {

    /**
     * Captured once when the decorator is created, so "today" stays fixed at that moment.
     */
    private final Calendar calendar= Calendar.getInstance();
    private Context mContext;

    public HighlightSameDayDecorator(Context mContext) {
        this.mContext=mContext;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {

        // All three fields must match, since day of month alone would hit the same date in every
        // month.
        return calendar.get(Calendar.DAY_OF_MONTH)==day.getCalendar().get(Calendar.DAY_OF_MONTH) &&
                calendar.get(Calendar.MONTH)==day.getCalendar().get(Calendar.MONTH) &&
                calendar.get(Calendar.YEAR)==day.getCalendar().get(Calendar.YEAR);
    }

    @Override
    public void decorate(DayViewFacade view) {
          view.addSpan(new ForegroundColorSpan(Color.parseColor("#00C792")));
          view.addSpan(new CircleBackGroundSpan(mContext,"#1A00C792"));
    }
}
