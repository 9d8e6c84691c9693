/*
 * Builds a year-month-day wheel picker shown as a bottom-anchored dialog, with optional start and
 * end bounds and an optional initial value, all in epoch millis. The four initTimePickerToDate
 * overloads funnel into the five-argument one, substituting null for any value not given. On
 * confirm, the time of day is zeroed before the date is passed to the listener.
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

public class TimePickerUtilsToDate {


    /**
     * No default value and no bounds, so the fixed range and the current date are used.
     */
    public static TimePickerView initTimePickerToDate(Context context, final TimePickerListener timePickerListener) {

        return initTimePickerToDate(context, timePickerListener, null,null);
    }


    /**
     * Bounds only; the wheel starts at the current date.
     */
    public static TimePickerView initTimePickerToDate(Context context, final TimePickerListener timePickerListener,Long startTime,Long endTime) {

        return initTimePickerToDate(context, timePickerListener, null,startTime,endTime);
    }


    /**
     * Default value only; the fixed range applies.
     */
    public static TimePickerView initTimePickerToDate(Context context, final TimePickerListener timePickerListener, Long selectDefaultTime) {
        return initTimePickerToDate(context,timePickerListener,selectDefaultTime,null,null);
    }

    /**
     * Null startTime or endTime falls back to a fixed calendar bound; a null selectDefaultTime
     * opens the wheel at now.
     */
    public static TimePickerView initTimePickerToDate(Context context, final TimePickerListener timePickerListener, Long selectDefaultTime, Long startTime,Long endTime) {
        //时间选择器 滑滚轮展示时间范围
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        if (startTime==null){
            startDate.set(2015, 1, 1);
        }else {
            startDate.setTimeInMillis(startTime);
        }

        if (endTime ==null){
            endDate.set(2050, 12, 31);
        }else {
            endDate.setTimeInMillis(endTime);
        }

        Calendar selectDate = Calendar.getInstance();
        if (selectDefaultTime != null) {
            selectDate.setTimeInMillis(selectDefaultTime);
        }
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // 只保留日期部分
                date.setHours(0);
                date.setMinutes(0);
                date.setSeconds(0);

                // Hours, minutes and seconds are zeroed on the library's Date, and milliseconds
                // are left as set; the listener gets a separate Date with the same instant.
                timePickerListener.getTime(new Date(date.getTime()));
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .isDialog(true)
                .setRangDate(startDate, endDate)
                .setDate(selectDate)
                .setOutSideCancelable(false)
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .build();
        // Present because isDialog(true) was set; restyles the dialog as a full-width sheet that
        // slides in from the bottom.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }

        }
        return pvTime;
    }

    /**
     * A non-null v goes to the library's show(View) overload; otherwise the no-argument show() is
     * used.
     */
    public static void showTimePicker(TimePickerView pvTime, View v) {
        if (v != null) {
            pvTime.show(v);
        } else {
            pvTime.show();
        }

    }


    /**
     * Receives the chosen day with its time of day zeroed.
     */
    public interface TimePickerListener {
        void getTime(Date date);
    }

}
