/*
 * Marks one chosen date in a material calendar view with white text on a solid green circle, using
 * the same day, month and year match as the today decorator.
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
 * 选中日历并渲染白色自定义UI
 */
public class WhiteSelectedDayDecorator implements DayViewDecorator {
    /**
     * The date to highlight, supplied by the caller and read on every shouldDecorate call, so
     * later changes to this same object change which cell matches.
     */
    private Calendar mCalendar;
    private Context mContext;

    public WhiteSelectedDayDecorator(Context mContext,Calendar mCalendar) {
        this.mContext = mContext;
        this.mCalendar=mCalendar;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return mCalendar.get(Calendar.DAY_OF_MONTH)==day.getCalendar().get(Calendar.DAY_OF_MONTH) &&
                mCalendar.get(Calendar.MONTH)==day.getCalendar().get(Calendar.MONTH) &&
                mCalendar.get(Calendar.YEAR)==day.getCalendar().get(Calendar.YEAR);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // White text keeps the label readable on the filled circle drawn by the next span.
        view.addSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")));
        view.addSpan(new CircleBackGroundSpan(mContext,"#00C792"));

    }
}
