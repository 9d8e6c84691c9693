/*
 * A year, month and week picker built on the picker library's BasePickerView, with week boundaries
 * taken from DateUtils. initWheels reads the start, end and initial dates from the options, binds
 * whichever of the three wheels options.type enables, and then calls refreshWeeks. refreshWeeks is
 * the only place where the week list and the selected week are recomputed. Selecting a year or a
 * month updates the field and calls refreshWeeks again, while the week wheel only sets week.
 * returnData builds the tag string from the selected week and hands it to the select listener
 * through a View.
 */
package com.melnono.oa.ui.home.logDemand;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.BasePickerView;
import com.contrarywind.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 周报的时间选择：年、月、周三列（周的划分见 DateUtils）。确定时回调的 View 的 tag 为
 * "yyyy.MM.dd~yyyy.MM.dd-年-月-第几周"，例如 "2021.03.01~2021.03.07-2021-3-1"
 */
public class TimeForWeekPickerView extends BasePickerView {

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView weekWheel;
    private int startYear;
    private int endYear;
    private int year;
    private int month;
    private int week;
    private List<Calendar[]> weeks = new ArrayList<>();

    public TimeForWeekPickerView(PickerOptions options) {
        super(options, count(options.type));
    }

    /**
     * Counts the enabled wheels among the first three type flags and passes the count to the
     * superclass constructor. For example, {true, true, false} gives 2.
     */
    private static int count(boolean[] type) {
        int n = 0;
        for (int i = 0; i < 3 && i < type.length; i++) {
            if (type[i]) n++;
        }
        return n;
    }

    @Override
    protected void initWheels(List<WheelView> found) {
        Calendar start = options.startDate != null ? options.startDate : Calendar.getInstance();
        Calendar end = options.endDate != null ? options.endDate : Calendar.getInstance();
        startYear = start.get(Calendar.YEAR);
        // endYear is never below startYear, so the year list always has at least one entry.
        endYear = Math.max(startYear, end.get(Calendar.YEAR));
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        HashMap<String, Object> current = DateUtils.getCurrentTime(date.get(Calendar.YEAR),
                date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
        // Only the year is clamped into the range. Month and week are taken from the initial date
        // as they are.
        year = Math.max(startYear, Math.min(endYear, (Integer) current.get("year")));
        month = (Integer) current.get("month");
        week = (Integer) current.get("week");

        // found is used in order, for enabled wheels only. With type {false, true, true}, the
        // first found wheel becomes the month wheel.
        int next = 0;
        if (options.type[0] && next < found.size()) yearWheel = found.get(next++);
        if (options.type[1] && next < found.size()) monthWheel = found.get(next++);
        if (options.type[2] && next < found.size()) weekWheel = found.get(next);
        if (yearWheel != null) {
            yearWheel.setLabel(options.labels[0], options.centerLabel);
            List<String> years = new ArrayList<>();
            for (int y = startYear; y <= endYear; y++) years.add(String.valueOf(y));
            yearWheel.setAdapter(new ArrayWheelAdapter<>(years));
            // The item index is year - startYear, matching the list built from startYear upward.
            yearWheel.setCurrentItem(year - startYear);
            yearWheel.setOnItemSelectedListener(index -> {
                // Keeps the current month and week number. refreshWeeks clamps the week to the new
                // month.
                year = startYear + index;
                refreshWeeks();
            });
        }
        if (monthWheel != null) {
            monthWheel.setLabel(options.labels[1], options.centerLabel);
            List<String> months = new ArrayList<>();
            for (int m = 1; m <= 12; m++) months.add(String.valueOf(m));
            monthWheel.setAdapter(new ArrayWheelAdapter<>(months));
            monthWheel.setCurrentItem(month - 1);
            monthWheel.setOnItemSelectedListener(index -> {
                month = index + 1;
                refreshWeeks();
            });
        }
        if (weekWheel != null) {
            // Only stores the 1-based week. The week list does not change here.
            weekWheel.setOnItemSelectedListener(index -> week = index + 1);
        }
        // Called last, so the week list and the week wheel reflect the initial year and month even
        // when there is no year or month wheel.
        refreshWeeks();
    }

    /** 年或月变了：重列该月的周，原来的周数超出时取最后一周 */
    private void refreshWeeks() {
        weeks = DateUtils.getWeeksOfMonth(year, month);
        // Clamps week to 1..weeks.size(). For example, week 5 in a month with four Sundays becomes
        // 4. Every month yields at least four weeks, so the result is a valid index.
        week = Math.max(1, Math.min(week, weeks.size()));
        if (weekWheel != null) {
            SimpleDateFormat format = new SimpleDateFormat("MM.dd", Locale.CHINA);
            List<String> texts = new ArrayList<>();
            for (int i = 0; i < weeks.size(); i++) {
                Calendar[] w = weeks.get(i);
                texts.add("第" + (i + 1) + "周 " + format.format(w[0].getTime()) + "~" + format.format(w[1].getTime()));
            }
            weekWheel.setAdapter(new ArrayWheelAdapter<>(texts));
            weekWheel.setCurrentItem(week - 1);
        }
        if (options.timeSelectChangeListener != null && !weeks.isEmpty()) {
            // Reports the Monday of the selected week every time the list is rebuilt, including
            // the initial build.
            options.timeSelectChangeListener.onTimeSelectChanged(weeks.get(week - 1)[0].getTime());
        }
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener == null || weeks.isEmpty()) {
            return;
        }
        Calendar[] w = weeks.get(week - 1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        // The dates are zero-padded, but year, month and week are appended as plain ints, so month
        // 3 appears as "3". When a week spans two months, its Monday can lie outside the stated
        // month.
        String tag = format.format(w[0].getTime()) + "~" + format.format(w[1].getTime()) + "-" + year + "-" + month + "-" + week;
        // 回调从 View 的 tag 里取所选的周
        View tagView = weekWheel != null ? weekWheel : clickView;
        // With neither a week wheel nor clickView there is nowhere to put the tag, so the listener
        // is not called.
        if (tagView == null) {
            return;
        }
        tagView.setTag(tag);
        // The Date passed to the listener is the week's Monday.
        options.timeSelectListener.onTimeSelect(w[0].getTime(), tagView);
    }
}
