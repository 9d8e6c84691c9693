// Stand-in for Android-PickerView (com.bigkoo.pickerview): a small working replacement, members the app calls only.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Year / month / day / hour / minute / second wheels (those the type switches on), kept inside
 * the range date; submit reports the chosen time (OnTimeSelectListener).
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    /** One per field; null where the type hides it. */
    private WheelView[] wheels;
    /** The value each wheel item stands for, per field. */
    private List<List<Integer>> values;
    /** The time shown. */
    private Calendar current;
    private Calendar start;
    private Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options, count(options.type));
    }

    private static int count(boolean[] type) {
        int n = 0;
        for (boolean b : type) if (b) n++;
        return n;
    }

    @Override
    protected void initWheels(List<WheelView> found) {
        start = options.startDate != null ? (Calendar) options.startDate.clone() : null;
        end = options.endDate != null ? (Calendar) options.endDate.clone() : null;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, 0, 1, 0, 0, 0);
        }
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, 11, 31, 23, 59, 59);
        }
        current = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        if (current.before(start)) current = (Calendar) start.clone();
        if (current.after(end)) current = (Calendar) end.clone();
        wheels = new WheelView[FIELDS.length];
        values = new ArrayList<>();
        int next = 0;
        for (int f = 0; f < FIELDS.length; f++) {
            values.add(new ArrayList<Integer>());
            if (f < options.type.length && options.type[f] && next < found.size()) {
                final WheelView wheel = found.get(next++);
                wheels[f] = wheel;
                wheel.setCyclic(options.cyclic);
                wheel.setLabel(options.labels[f], options.centerLabel);
                final int field = f;
                wheel.setOnItemSelectedListener(index -> {
                    List<Integer> list = values.get(field);
                    if (index >= list.size()) return;
                    setField(field, list.get(index));
                    refresh();
                    if (options.timeSelectChangeListener != null) {
                        options.timeSelectChangeListener.onTimeSelectChanged(getTime());
                    }
                });
            }
        }
        refresh();
    }

    private void setField(int f, int value) {
        if (FIELDS[f] == Calendar.DAY_OF_MONTH) {
            current.set(Calendar.DAY_OF_MONTH, Math.min(value, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
            return;
        }
        int day = current.get(Calendar.DAY_OF_MONTH);
        current.set(Calendar.DAY_OF_MONTH, 1);
        current.set(FIELDS[f], value);
        current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /** Rebuilds every wheel's items for the current time and clamps it into the range. */
    private void refresh() {
        if (current.before(start)) current = (Calendar) start.clone();
        if (current.after(end)) current = (Calendar) end.clone();
        for (int f = 0; f < FIELDS.length; f++) {
            int low = lowest(f);
            int high = highest(f);
            int offset = FIELDS[f] == Calendar.MONTH ? 1 : 0;
            List<Integer> list = values.get(f);
            list.clear();
            List<String> texts = new ArrayList<>();
            for (int v = low; v <= high; v++) {
                list.add(v);
                texts.add(String.valueOf(v + offset));
            }
            int value = Math.max(low, Math.min(current.get(FIELDS[f]), high));
            if (value != current.get(FIELDS[f])) setField(f, value);
            if (wheels[f] != null) {
                wheels[f].setAdapter(new ArrayWheelAdapter<>(texts));
                wheels[f].setCurrentItem(value - low);
            }
        }
    }

    /** Whether every field above f equals that of the range end given. */
    private boolean sameAbove(int f, Calendar bound) {
        for (int i = 0; i < f; i++) {
            if (current.get(FIELDS[i]) != bound.get(FIELDS[i])) return false;
        }
        return true;
    }

    private int lowest(int f) {
        if (sameAbove(f, start)) return start.get(FIELDS[f]);
        return current.getActualMinimum(FIELDS[f]);
    }

    private int highest(int f) {
        if (FIELDS[f] == Calendar.YEAR) return end.get(Calendar.YEAR);
        if (sameAbove(f, end)) return end.get(FIELDS[f]);
        return current.getActualMaximum(FIELDS[f]);
    }

    /** The chosen time; hidden wheels keep the values of the date set (or now). */
    private Date getTime() {
        Calendar time = (Calendar) current.clone();
        time.set(Calendar.MILLISECOND, 0);
        return time.getTime();
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(getTime(), clickView);
        }
    }
}
