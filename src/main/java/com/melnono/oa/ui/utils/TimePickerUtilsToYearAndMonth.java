/*
 * Builds a year-and-month picker dialog that slides up from the bottom at full width. Both public
 * entry points only choose where the range ends: at the end of 2050, or at a time the caller
 * passes. Both share initTimePicker, which starts the range at January 2015 and clamps the first
 * selection to the end. It forwards confirm and scroll events to the optional listener.
 */
package com.melnono.oa.ui.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melnono.oa.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 年月选择器（只显示年、月两列）
 */
public class TimePickerUtilsToYearAndMonth {

    /**
     * 可选范围 2015 年 1 月到 2050 年 12 月，默认选中当前月
     */
    public static TimePickerView initTimePickerToDate(Context context, final TimePickerListener timePickerListener) {
        Calendar endDate = Calendar.getInstance();
        // Only the year, month and day change; the time of day stays at the current time, which
        // the hidden columns don't show.
        endDate.set(2050, Calendar.DECEMBER, 31);
        return initTimePicker(context, timePickerListener, endDate);
    }

    /**
     * 可选范围 2015 年 1 月到 endTime 所在的月，默认选中当前月
     *
     * @param endTime 截止时间（毫秒）
     */
    public static TimePickerView initTimePickerToDate1(Context context, final TimePickerListener timePickerListener, long endTime) {
        Calendar endDate = Calendar.getInstance();
        // Calendar.getInstance uses the default time zone, which decides the month endTime falls
        // in.
        endDate.setTimeInMillis(endTime);
        return initTimePicker(context, timePickerListener, endDate);
    }

    private static TimePickerView initTimePicker(Context context, final TimePickerListener timePickerListener, Calendar endDate) {
        Calendar startDate = Calendar.getInstance();
        // The start keeps the current time of day too, and nothing here compares it with endDate.
        startDate.set(2015, Calendar.JANUARY, 1);
        Calendar selectDate = Calendar.getInstance();
        // When now is past the end, the end is selected instead: if endTime falls in some earlier
        // March, the picker opens on that March.
        if (selectDate.after(endDate)) {
            selectDate.setTimeInMillis(endDate.getTimeInMillis());
        }
        // Confirm reports through getTime and scrolling through getTimeChange; a null listener
        // turns both into no-ops.
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (timePickerListener != null) {
                    timePickerListener.getTime(date);
                }
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        if (timePickerListener != null) {
                            timePickerListener.getTimeChange(date);
                        }
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .isDialog(true)
                .setRangDate(startDate, endDate)
                .setDate(selectDate)
                .setOutSideCancelable(true)
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .build();
        // The styling is applied only when the picker built a dialog, which isDialog(true) asks
        // for.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            // 底部弹出，占满屏幕宽度
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            // The margins are cleared so the container spans the full width.
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window window = mDialog.getWindow();
            if (window != null) {
                // The slide animation and the window gravity both use the bottom edge, matching
                // the container's own gravity.
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
            }
        }
        return pvTime;
    }

    public interface TimePickerListener {
        /**
         * 点击确定后的选中时间
         */
        void getTime(Date date);

        /**
         * 滚动过程中的当前时间
         */
        void getTimeChange(Date date);
    }
}
