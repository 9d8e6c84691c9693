/*
 * Builds a date-only picker dialog that slides up from the bottom of the screen and hands the
 * chosen day, set to midnight, to a listener. initTimePicker sets the range, the initial selection
 * and the dialog window, and showTimePicker displays the picker, optionally tied to a view. The
 * selection callback uses TimePickerUtils.TimePickerListener, not the nested TimePickerListener
 * declared in this class.
 */
package com.melnono.oa.ui.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melnono.oa.R;

import java.util.Calendar;
import java.util.Date;

public class AmPmTimePickerUtils {

    public static TimePickerView initTimePicker(Context context, final TimePickerUtils.TimePickerListener timePickerListener) {
        // A null balanceTime keeps the current system time as the initial selection.
        return initTimePicker(context, timePickerListener, null);
    }


    public static TimePickerView initTimePicker(Context context, final TimePickerUtils.TimePickerListener timePickerListener, Long balanceTime) {
        //时间选择器

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so the selectable range runs from January 1, 2017 to
        // December 31, 2050.
        startDate.set(2017, 0, 1);
        endDate.set(2050, 11, 31);

        TimePickerView pvTime = null;
        Calendar defaultSelectTime = Calendar.getInstance();//系统当前时间
        if (balanceTime != null) {
            // balanceTime is in epoch milliseconds; when given, it replaces the current time as
            // the preselected date.
            defaultSelectTime.setTimeInMillis(balanceTime);
        }
        pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Zeroes hour, minute and second in local time, so a pick of 15:42:10 on a day is
                // reported as 00:00:00 of that day.
                date.setHours(0);
                date.setMinutes(0);
                date.setSeconds(0);
                // timePickerListener is called without a null check, so callers must pass a
                // non-null listener.
                timePickerListener.getTime(new Date(date.getTime()));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .isDialog(true)//是否显示为对话框样式
                .setRangDate(startDate, endDate)
                .setOutSideCancelable(false)
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDate(defaultSelectTime)
                .build();

        // Null-checked before use; when present, the dialog container is stretched to full width
        // at the bottom with no side margins.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            // The slide animation and bottom gravity apply only when the dialog has a window.
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//底部显示
            }
        }
        return pvTime;
    }

    public static void showTimePicker(TimePickerView timePickerView, View v) {
        // timePickerView is used without a null check; a non-null v shows the picker tied to that
        // view, otherwise it is shown without one.
        if (v != null) {
            timePickerView.show(v);
        } else {
            timePickerView.show();
        }
    }


    public interface TimePickerListener {
        void getTime(Date date);
    }

}
