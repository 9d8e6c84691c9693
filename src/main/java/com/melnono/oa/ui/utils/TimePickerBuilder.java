/*
 * A fluent builder that fills one PickerOptions object field by field and hands it to
 * TimeForWeekPickerView on build. Each setter writes straight into the options and returns this,
 * so calls can be chained in any order. Only the context and the select listener come from the
 * constructor; every field that no setter touches keeps the default of a new PickerOptions.
 */
package com.melnono.oa.ui.utils;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.melnono.oa.ui.home.logDemand.TimeForWeekPickerView;

import java.util.Calendar;

/**
 * 周选择器的构建器：与 PickerView 的 TimePickerBuilder 用法相同，build 得到 {@link TimeForWeekPickerView}
 */
public class TimePickerBuilder {

    /**
     * Created once for each builder: calling build twice passes this same object to both views,
     * and setters called after build still write into it.
     */
    private final PickerOptions options = new PickerOptions();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        options.context = context;
        // The listener is stored without a null check; what a null listener does is up to the
        // picker view.
        options.timeSelectListener = listener;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        options.timeSelectChangeListener = listener;
        return this;
    }

    /**
     * 各列是否显示：年、月、周、时、分、秒
     */
    public TimePickerBuilder setType(boolean[] type) {
        // The array is stored as given, not copied, and its six entries line up with the six
        // labels from setLabel.
        options.type = type;
        return this;
    }

    public TimePickerBuilder isDialog(boolean isDialog) {
        options.isDialog = isDialog;
        return this;
    }

    /**
     * Both bounds are stored as given; nothing here checks that startDate comes before endDate.
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        options.date = date;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        options.submitColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        options.cancelColor = color;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        options.outSideCancelable = cancelable;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String week, String hours, String mins, String seconds) {
        // The order must match setType's columns, so the third label is for the week column.
        options.labels = new String[]{year, month, week, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        options.centerLabel = centerLabel;
        return this;
    }

    public TimeForWeekPickerView build() {
        // The options are passed as they stand; no check is made here that the required fields
        // were set.
        return new TimeForWeekPickerView(options);
    }
}
