/*
 * Keeps a set of dates to mark and draws a small dot when the calendar paints one of those dates.
 * addPointList parses the strings into the set and asks the calendar to redraw, and onDrawPoint
 * then checks each cell against the set. The radius and offset are dp values converted to pixels
 * once, in the constructor.
 */
package com.melnono.oa.ui.view.calendar.painter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.melnono.oa.ui.view.calendar.calendar.BaseCalendar;

import org.joda.time.LocalDate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 日历标记点：在有安排的日期数字下方画一个小圆点
 */
public class Inner1Painter {

    private final BaseCalendar calendar;
    private final Set<LocalDate> pointDates = new HashSet<>();
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float pointRadius;
    private final float pointOffset;

    public Inner1Painter(Context context, BaseCalendar calendar) {
        this.calendar = calendar;
        float density = context.getResources().getDisplayMetrics().density;
        pointRadius = 2 * density;
        pointOffset = 12 * density;
    }

    /**
     * 追加要标记的日期（yyyy-MM-dd）并重画日历
     */
    public void addPointList(List<String> dateList) {
        for (String date : dateList) {
            try {
                // An entry that cannot be parsed is logged and skipped while the rest are still
                // added. Duplicates collapse in the set, and dates are never removed from it.
                pointDates.add(new LocalDate(date));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        calendar.notifyCalendar();
    }

    /**
     * 由日历在画每个日期时调用
     */
    public void onDrawPoint(Canvas canvas, RectF cell, LocalDate date, boolean isSelected) {
        if (!pointDates.contains(date)) {
            return;
        }
        pointPaint.setColor(isSelected ? Color.WHITE : Color.parseColor("#FF00C792"));
        // The dot sits 12dp below the cell center with a 2dp radius; on a density-2 screen that is
        // 24px lower with a 4px radius.
        canvas.drawCircle(cell.centerX(), cell.centerY() + pointOffset, pointRadius, pointPaint);
    }
}
