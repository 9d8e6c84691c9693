// Stand-in for material-calendarview 1.4.3 (com.prolificinteractive.materialcalendarview): a small working replacement, members the app calls only.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.format.TitleFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A month calendar: a title with arrows to the previous and next month, the week days and six
 * weeks of days. Tapping a day selects it (OnDateSelectedListener); decorators add spans to the
 * days they accept; days outside the minimum and maximum date cannot be chosen.
 */
public class MaterialCalendarView extends LinearLayout {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * These week-day labels are fixed in this stub, whereas the library takes its week-day names
     * from the locale.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final TextView title;
    private final LinearLayout weekHeader;
    private final TextView[] cells = new TextView[42];
    private final CalendarDay[] cellDays = new CalendarDay[42];
    private final List<DayViewDecorator> decorators = new ArrayList<>();

    private State state = new State(Calendar.SUNDAY, CalendarMode.MONTHS, null, null);
    /** First day of the month shown. */
    private Calendar current;
    private CalendarDay selected;
    private boolean allowClickDaysOutsideCurrentMonth = true;
    private int titleAnimationOrientation = VERTICAL;
    private TitleFormatter titleFormatter;
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int height = dp(40);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = arrow("‹");
        previous.setOnClickListener(v -> goToPrevious());
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(16);
        title.setTextColor(Color.BLACK);
        TextView next = arrow("›");
        next.setOnClickListener(v -> goToNext());
        bar.addView(previous, new LayoutParams(height, height));
        bar.addView(title, new LayoutParams(0, height, 1));
        bar.addView(next, new LayoutParams(height, height));
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        weekHeader = new LinearLayout(context);
        addView(weekHeader, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(32)));
        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(context);
            for (int d = 0; d < 7; d++) {
                final int index = week * 7 + d;
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(14);
                cell.setOnClickListener(v -> onDayClicked(index));
                cells[index] = cell;
                row.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));
        }
        current = Calendar.getInstance();
        current.set(Calendar.DAY_OF_MONTH, 1);
        render(0);
    }

    private TextView arrow(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ------------------------------------------------------------------ state

    public State state() {
        return state;
    }

    /** The settings that change the calendar's frame; change them with edit()...commit(). */
    public class State {

        final int firstDayOfWeek;
        final CalendarMode calendarMode;
        final Calendar minimumDate;
        final Calendar maximumDate;

        State(int firstDayOfWeek, CalendarMode calendarMode, Calendar minimumDate, Calendar maximumDate) {
            this.firstDayOfWeek = firstDayOfWeek;
            this.calendarMode = calendarMode;
            this.minimumDate = minimumDate;
            this.maximumDate = maximumDate;
        }

        public StateBuilder edit() {
            return new StateBuilder(this);
        }
    }

    public class StateBuilder {

        private int firstDayOfWeek;
        private CalendarMode calendarMode;
        private Calendar minimumDate;
        private Calendar maximumDate;

        StateBuilder(State from) {
            firstDayOfWeek = from.firstDayOfWeek;
            calendarMode = from.calendarMode;
            minimumDate = from.minimumDate;
            maximumDate = from.maximumDate;
        }

        /** Calendar.SUNDAY (1) to Calendar.SATURDAY (7). */
        public StateBuilder setFirstDayOfWeek(int day) {
            firstDayOfWeek = day;
            return this;
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
            calendarMode = mode;
            return this;
        }

        /** Epoch ms; days before it cannot be chosen. */
        public StateBuilder setMinimumDate(long date) {
            minimumDate = dayOf(date);
            return this;
        }

        /** Epoch ms; days after it cannot be chosen. */
        public StateBuilder setMaximumDate(long date) {
            maximumDate = dayOf(date);
            return this;
        }

        private Calendar dayOf(long millis) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(millis);
            return c;
        }

        public void commit() {
            state = new State(firstDayOfWeek, calendarMode, minimumDate, maximumDate);
            render(0);
        }
    }

    // ------------------------------------------------------------------ what the app calls

    public void setTitleFormatter(TitleFormatter formatter) {
        titleFormatter = formatter;
        render(0);
    }

    /** Whether the month title slides VERTICAL or HORIZONTAL when the month changes. */
    public void setTitleAnimationOrientation(int orientation) {
        titleAnimationOrientation = orientation;
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    public void setAllowClickDaysOutsideCurrentMonth(boolean allow) {
        allowClickDaysOutsideCurrentMonth = allow;
    }

    public void setDateSelected(Calendar calendar, boolean selected) {
        if (calendar == null) return;
        CalendarDay day = CalendarDay.from(calendar);
        if (selected) this.selected = day;
        else if (day.equals(this.selected)) this.selected = null;
        render(0);
    }

    /** Shows the month of that date. */
    public void setCurrentDate(Calendar calendar) {
        if (calendar == null) return;
        Calendar month = (Calendar) calendar.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        boolean changed = month.get(Calendar.YEAR) != current.get(Calendar.YEAR)
                || month.get(Calendar.MONTH) != current.get(Calendar.MONTH);
        int direction = month.before(current) ? -1 : 1;
        current = month;
        render(changed ? direction : 0);
        if (changed) monthChanged();
    }

    /** The first day of the month shown. */
    public CalendarDay getCurrentDate() {
        return CalendarDay.from(current);
    }

    public void goToNext() {
        // This stub pages without any bound, whereas the library does not page past the maximum
        // date's month or before the minimum date's month.
        current.add(Calendar.MONTH, 1);
        render(1);
        monthChanged();
    }

    public void goToPrevious() {
        current.add(Calendar.MONTH, -1);
        render(-1);
        monthChanged();
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        render(0);
    }

    public void removeDecorators() {
        decorators.clear();
        render(0);
    }

    // ------------------------------------------------------------------ drawing the month

    private void monthChanged() {
        if (monthListener != null) monthListener.onMonthChanged(this, getCurrentDate());
    }

    private boolean inRange(CalendarDay day) {
        Calendar c = day.getCalendar();
        if (state.minimumDate != null && c.before(startOf(state.minimumDate))) return false;
        return state.maximumDate == null || !c.after(startOf(state.maximumDate));
    }

    private static Calendar startOf(Calendar date) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        return c;
    }

    private void render(int direction) {
        CharSequence text = titleFormatter != null ? titleFormatter.format(getCurrentDate())
                : current.get(Calendar.YEAR) + "年" + (current.get(Calendar.MONTH) + 1) + "月";
        title.setText(text);
        if (direction != 0) {
            boolean vertical = titleAnimationOrientation == VERTICAL;
            TranslateAnimation slide = new TranslateAnimation(
                    vertical ? 0 : direction * title.getWidth() / 4f, 0, vertical ? direction * title.getHeight() : 0, 0);
            slide.setDuration(200);
            title.startAnimation(slide);
        }
        weekHeader.removeAllViews();
        for (int i = 0; i < 7; i++) {
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setTextColor(0xff999999);
            label.setText(WEEK_DAYS[(state.firstDayOfWeek - 1 + i) % 7]);
            weekHeader.addView(label, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        Calendar day = (Calendar) current.clone();
        int offset = (day.get(Calendar.DAY_OF_WEEK) - state.firstDayOfWeek + 7) % 7;
        day.add(Calendar.DAY_OF_MONTH, -offset);
        int month = current.get(Calendar.MONTH);
        for (int i = 0; i < cells.length; i++) {
            CalendarDay calendarDay = CalendarDay.from(day);
            cellDays[i] = calendarDay;
            TextView cell = cells[i];
            boolean inMonth = calendarDay.getMonth() == month;
            boolean enabled = inRange(calendarDay);
            SpannableString number = new SpannableString(String.valueOf(calendarDay.getDay()));
            for (DayViewDecorator decorator : decorators) {
                // In this stub, decorate() runs again for every accepted day on each render,
                // whereas the library calls it once per decorator and reuses the result until the
                // decorators are invalidated.
                if (!decorator.shouldDecorate(calendarDay)) continue;
                DayViewFacade facade = new DayViewFacade();
                decorator.decorate(facade);
                for (Object span : facade.spans) {
                    number.setSpan(span, 0, number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            cell.setText(number);
            cell.setTextColor(!enabled ? 0xffdddddd : inMonth ? 0xff333333 : 0xffaaaaaa);
            boolean isSelected = calendarDay.equals(selected);
            // This stub only makes the selected day bold, whereas the library draws a selection
            // circle behind it.
            cell.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
            cell.setEnabled(enabled);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void onDayClicked(int index) {
        CalendarDay day = cellDays[index];
        if (day == null || !inRange(day)) return;
        boolean inMonth = day.getMonth() == current.get(Calendar.MONTH);
        if (!inMonth && !allowClickDaysOutsideCurrentMonth) return;
        selected = day;
        render(0);
        if (dateListener != null) dateListener.onDateSelected(this, day, true);
    }
}
