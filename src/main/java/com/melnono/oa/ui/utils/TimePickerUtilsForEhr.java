/*
 * Builds two kinds of date pickers. One is a bottom-anchored wheel dialog for year, month, day,
 * hour and minute, built with the pickerview library. The other is a 12-cell month grid shown in a
 * TDialog, where the user steps between years and taps a month. For the grid, bindView seeds the
 * shared static fields from the caller's selection or from the end calendar, then calls
 * changeEnableClick. The arrow and month handlers update the same fields and call
 * changeEnableClick again to repaint. Because the state is static, only one month dialog should be
 * open at a time, and each open re-seeds it.
 */
package com.melnono.oa.ui.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.gridlayout.widget.GridLayout;

import com.baijiayun.live.ui.utils.DisplayUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melnono.oa.R;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.dialog.listener.OnViewClickListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerUtilsForEhr {
    /**
     * Year currently shown in the grid header. bindView overwrites it before any read, so the
     * initial 2019 never reaches the screen.
     */
    private static int currentPickYear = 2019;
    /**
     * Year of the confirmed month; -1 until bindView or a month tap sets it, so nothing is
     * highlighted before then.
     */
    private static int mSelectedYear =-1;
    /**
     * Selected month, 1-based (1 = January), compared against cell index + 1 in changeEnableClick;
     * -1 means none.
     */
    private static int monthResult = -1;
    /**
     * Header label of the open dialog; bound in bindView and written by changeEnableClick, so it
     * must be set before that method runs.
     */
    private static TextView sYearTv;
    private  static TextView privourTv;  // 记录上次点击的textview
    private static  View privourLl; // 记录上次点击的LinearLayout




    /**
     * Opens the wheel at the current time by passing a null default.
     */
    public static TimePickerView initTimePicker(Context context, final TimePickerListener timePickerListener) {

        return initTimePicker(context, timePickerListener, null);
    }

    /**
     * Range runs from January 1, 2017 to the fixed end date; the wheel starts at selectDefaultTime
     * (epoch millis) or at now when it is null.
     */
    public static TimePickerView initTimePicker(Context context, final TimePickerListener timePickerListener, Long selectDefaultTime) {
        //时间选择器 滑滚轮展示时间范围
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are 0-based, so 0 here is January.
        startDate.set(2017, 0, 1);
        endDate.set(2050, 12, 31);
        Calendar selectDate = Calendar.getInstance();
        if (selectDefaultTime != null) {
            selectDate.setTimeInMillis(selectDefaultTime);
        }
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The listener is dereferenced without a check; a null listener throws
                // NullPointerException when the user confirms.
                timePickerListener.getTime(date);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分
                .isDialog(true)
                .setRangDate(startDate, endDate)
                .setDate(selectDate)
                .setOutSideCancelable(false)
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .build();


        // getDialog is only non-null because isDialog(true) was set; the branch restyles the
        // library's dialog as a full-width bottom sheet.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            // Zero margins with MATCH_PARENT make the picker span the screen width, overriding the
            // library's default container layout.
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
     * A non-null v is handed to the library's show(View) overload; with null, the no-argument
     * overload is used.
     */
    public static void showTimePicker(TimePickerView pvTime, View v) {
        if (v != null) {
            pvTime.show(v);
        } else {
            pvTime.show();
        }

    }


    /**
     * Receives the Date built from the wheel values on confirm.
     */
    public interface TimePickerListener {
        void getTime(Date date);
    }




    /**
     * startYear/startMonth are the earliest selectable year and 1-based month, and null means no
     * lower bound. startSelectYear/endSelectMonth preselect a year and 1-based month.
     * endTimeCalendar caps the range, and null means now. The dialog is created and shown before
     * it is returned.
     */
    public static  TDialog selectMonthByDialog(AppCompatActivity context, SelectListener listener, Integer startYear,
                                               Integer startMonth,Integer startSelectYear,
                                               Integer endSelectMonth,Calendar endTimeCalendar){
        TDialog tDialog = new TDialog.Builder(context.getSupportFragmentManager())
                .setLayoutRes(R.layout.calendar_layout)
                .setWidth(DisplayUtils.dip2px(context, 330))
                .setHeight(DisplayUtils.dip2px(context, 272))
                .setGravity(Gravity.CENTER)
                .setTag("DialogTest")
                .setDimAmount(0.4f)
                .setCancelableOutside(true)
                .setCancelable(true)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {



                        // Must be assigned before changeEnableClick, which writes the header year
                        // into it.
                        sYearTv = viewHolder.getView(R.id.select_salary_year_tv);
                        RelativeLayout calendarRl = viewHolder.getView(R.id.calendar_rl);
                        calendarRl.setBackground(context.getResources().getDrawable(R.drawable.cornor12_bg_white));


                        // With no preselection (or month -1), the year and month come from the end
                        // calendar; Calendar.MONTH is 0-based, hence +1. Example: end calendar in
                        // March 2024 gives currentPickYear 2024 and monthResult 3.
                        if (startSelectYear ==null ||endSelectMonth==null || endSelectMonth ==-1){
                            Calendar currentCalendar = getEndCalendar(endTimeCalendar);
                            int currentYear = currentCalendar.get(Calendar.YEAR);
                            int currentMonth = currentCalendar.get(Calendar.MONTH);
                            currentPickYear = currentYear;
                            monthResult = currentMonth+1;
                        }else {
                            // The preselected month is used as-is, so callers must pass it
                            // 1-based.
                            currentPickYear =startSelectYear;
                            monthResult = endSelectMonth;
                        }
                        // Marks the seeded year as selected so that changeEnableClick highlights
                        // the seeded month in green.
                        mSelectedYear = currentPickYear;

                        // Initial paint of the header and all 12 cells for the seeded year.
                        changeEnableClick(viewHolder, startYear, startMonth, endTimeCalendar);

                    }
                })
                .addOnClickListener(R.id.previous_iv, R.id.next_iv,
                        R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4, R.id.item_5, R.id.item_6,
                        R.id.item_7, R.id.item_8, R.id.item_9, R.id.item_10, R.id.item_11, R.id.item_12
                )
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        // Arrows move the viewed year without changing the selection; month cells
                        // commit a selection.
                        switch (view.getId()) {
                            case R.id.previous_iv:



                                // Lower bound is startYear; when startYear is null the year can
                                // decrease without limit.
                                if (startYear != null && currentPickYear <= startYear){
                                    return;
                                }


                                currentPickYear -- ;
                                sYearTv.setText(currentPickYear+"年");
                                // Restores the default colour on the remembered cell text and
                                // forgets it, because the grid now shows another year.
                                if (privourTv !=null){
                                    privourTv.setTextColor(context.getResources().getColor(R.color.apply_tab_text_color));
                                }
                                privourTv =null;
                                privourLl =null;

                                // Repaints enablement for the new year; the old selection stays
                                // green only if the user returns to its year.
                                changeEnableClick(viewHolder, startYear, startMonth, endTimeCalendar);



                                break;
                            case R.id.next_iv:

                                // Upper bound is the end calendar's year (now when none is given).
                                // Example: end year 2024 and viewing 2024, so next does nothing.
                                Calendar currentCalendar = getEndCalendar(endTimeCalendar);
                                int maxYear = currentCalendar.get(Calendar.YEAR);

                                if (currentPickYear >= maxYear) {
                                    return;
                                }
                                currentPickYear ++ ;
                                sYearTv.setText(currentPickYear+"年");

                                if (privourTv !=null){
                                    privourTv.setTextColor(context.getResources().getColor(R.color.apply_tab_text_color));
                                }
                                privourTv =null;
                                privourLl =null;

                                changeEnableClick(viewHolder, startYear, startMonth, endTimeCalendar);

                                break;

                            // Each month case follows the same order: record month and year,
                            // repaint so the new choice turns green, then report and dismiss.
                            case R.id.item_1:

                                monthResult = 1;
                                mSelectedYear = currentPickYear;
                                changeEnableClick(viewHolder, startYear, startMonth, endTimeCalendar);



                                // With a null listener the dialog stays open, showing only the new
                                // highlight.
                                if (listener !=null){
                                    listener.getSelectResult(mSelectedYear,monthResult);
                                    tDialog.dismiss();
                                }
                                break;

                            // Same flow as item_1, with month 2.
                            case R.id.item_2:

                                monthResult = 2;

                                mSelectedYear = currentPickYear;
                                changeEnableClick(viewHolder, startYear, startMonth, endTimeCalendar);

                                if (listener !=null){
                                    listener.getSelectResult(mSelectedYear,monthResult);
                                    tDialog.dismiss();
                                }

                                break;

                            case R.id.item_3:
                                monthResult = 3;

                                mSelectedYear = currentPickYear;
                                changeEnableClick(viewHolder, startYear, startMonth, endTimeCalendar);


                                if (listener !=null){
                                    listener.getSelectResult(mSelectedYear,monthResult);
                                    tDialog.dismiss();
                                }

                                break;

                            case R.id.item_4:
                                monthResult = 4;

                                mSelectedYear = currentPickYear;
                                changeEnableClick(viewHolder, startYear, startMonth, endTimeCalendar);



                                if (listener !=null){
                                    listener.getSelectResult(mSelectedYear,monthResult);
                                    tDialog.dismiss();
                                }

                                break;

                            case R.id.item_5:
                                monthResult = 5;

                                mSelectedYear = currentPickYear;
                                changeEnableClick(viewHolder, startYear, startMonth, endTimeCalendar);

                                if (listener !=null){
                                    listener.getSelectResult(mSelectedYear,monthResult);
                                    tDialog.dismiss();
                                }

                                break;

                            // Same flow as item_1, with month 6.
                            case R.id.item_6:
                                monthResult = 6;

                                mSelectedYear = currentPickYear;
                                changeEnableClick(viewHolder, startYear, startMonth, endTimeCalendar);

                                if (listener !=null){
                                    listener.getSelectResult(mSelectedYear,monthResult);
                                    tDialog.dismiss();
                                }

                                break;

                            case R.id.item_7:
                                monthResult = 7;

                                mSelectedYear = currentPickYear;
                                changeEnableClick(viewHolder, startYear, startMonth, endTimeCalendar);

                                if (listener !=null){
                                    listener.getSelectResult(mSelectedYear,monthResult);
                                    tDialog.dismiss();
                                }

                                break;

                            case R.id.item_8:

                                monthResult = 8;

                                mSelectedYear = currentPickYear;
                                changeEnableClick(viewHolder, startYear, startMonth, endTimeCalendar);

                                if (listener !=null){
                                    listener.getSelectResult(mSelectedYear,monthResult);
                                    tDialog.dismiss();
                                }

                                break;

                            case R.id.item_9:

                                monthResult = 9;

                                mSelectedYear = currentPickYear;
                                changeEnableClick(viewHolder, startYear, startMonth, endTimeCalendar);

                                if (listener !=null){
                                    listener.getSelectResult(mSelectedYear,monthResult);
                                    tDialog.dismiss();
                                }

                                break;

                            case R.id.item_10:

                                monthResult = 10;

                                mSelectedYear = currentPickYear;
                                changeEnableClick(viewHolder, startYear, startMonth, endTimeCalendar);

                                if (listener !=null){
                                    listener.getSelectResult(mSelectedYear,monthResult);
                                    tDialog.dismiss();
                                }

                                break;

                            case R.id.item_11:

                                monthResult = 11;

                                mSelectedYear = currentPickYear;
                                changeEnableClick(viewHolder, startYear, startMonth, endTimeCalendar);

                                if (listener !=null){
                                    listener.getSelectResult(mSelectedYear,monthResult);
                                    tDialog.dismiss();
                                }


                                break;


                            // Same flow as item_1, with month 12.
                            case R.id.item_12:

                                monthResult = 12;
                                mSelectedYear = currentPickYear;
                                changeEnableClick(viewHolder, startYear, startMonth, endTimeCalendar);


                                if (listener !=null){
                                    listener.getSelectResult(mSelectedYear,monthResult);
                                    tDialog.dismiss();
                                }
                                break;


                            default:
                                break;
                        }
                    }
                })
                .create()
                .show();

        // Returns the already-shown dialog so callers can dismiss it themselves.
        return tDialog;
    }

    /**
     * Repaints the header and the 12 cells for currentPickYear. Cells before (startYear,
     * startMonth) or after the end calendar's month are disabled and grey, other cells are enabled
     * and dark, and the selected month is painted green last, so it overrides either colour.
     */
    private static void changeEnableClick( BindViewHolder viewHolder,Integer startYear,
                                           Integer startMonth,  Calendar endTimeCalendar){
        Calendar currentCalendar = getEndCalendar(endTimeCalendar);

        int maxYear = currentCalendar.get(Calendar.YEAR);
        // Converted to 1-based so it can be compared with cell index + 1.
        int maxMonth = currentCalendar.get(Calendar.MONTH)+1;

        sYearTv.setText(currentPickYear+"年");

        for (int u =0;u<12;u++){
            // The first 12 children of month_gridlayout are read by position and must be
            // LinearLayouts whose first child is the text; any other layout throws
            // ClassCastException.
            View contentLl = viewHolder.<GridLayout>getView(R.id.month_gridlayout).getChildAt(u);
            TextView contentTv = (TextView) ((LinearLayout) contentLl).getChildAt(0);

            // The start-month rule only applies in the start year itself; later years fall through
            // to the end-bound checks below.
            if (startYear !=null && startMonth!=null &&currentPickYear ==startYear){

                // Example: startMonth 5 disables cells 1–4 and enables 5–12.
                if(startMonth > (u+1)){
                    contentLl.setEnabled(false);
                    contentLl.setClickable(false);

                    if (contentTv !=null) {
                        contentTv.setTextColor(Color.parseColor("#FFC1C2C5"));
                    }
                }else {
                    contentLl.setEnabled(true);
                    contentLl.setClickable(true);
                    if (contentTv !=null) {
                        contentTv.setTextColor(Color.parseColor("#FF373D46"));
                    }
                }


                // Handles start year equal to end year. Example: start 2024/5 and end March 2024
                // disables every cell, since 1–4 fall before the start and 4–12 fall after the
                // end.
                if (currentPickYear ==maxYear && maxMonth < (u + 1)){
                    contentLl.setEnabled(false);
                    contentLl.setClickable(false);

                    if (contentTv !=null) {
                        contentTv.setTextColor(Color.parseColor("#FFC1C2C5"));
                    }
                }

            }else {
                // In the end year, only months up to maxMonth stay enabled; with end month 3,
                // cells 4–12 are greyed.
                if (currentPickYear == maxYear) {
                    if(maxMonth <(u+1)){
                        contentLl.setEnabled(false);
                        contentLl.setClickable(false);

                        if (contentTv !=null) {
                            contentTv.setTextColor(Color.parseColor("#FFC1C2C5"));
                        }
                    }else {
                        contentLl.setEnabled(true);
                        contentLl.setClickable(true);
                        if (contentTv !=null) {
                            contentTv.setTextColor(Color.parseColor("#FF373D46"));
                        }
                    }

                } else if (currentPickYear >maxYear){
                    // A year past the end bound has every cell disabled.
                    contentLl.setEnabled(false);
                    contentLl.setClickable(false);

                    if (contentTv !=null) {
                        contentTv.setTextColor(Color.parseColor("#FFC1C2C5"));
                    }

                }else {
                    // Years between the bounds have all 12 months enabled.
                    contentLl.setEnabled(true);
                    contentLl.setClickable(true);
                    if (contentTv !=null) {
                        contentTv.setTextColor(Color.parseColor("#FF373D46"));
                    }
                }


            }

            // Applied after enablement, so the selected cell is green even if the rules above
            // disabled it.
            if (currentPickYear ==mSelectedYear && monthResult==(u+1)){
                if (contentTv !=null) {
                    contentTv.setTextColor(Color.parseColor("#FF00C792"));
                }
            }



        }



    }


    /**
     * Returns the caller's Calendar itself rather than a copy, or a fresh instance for the current
     * moment when null.
     */
    private static Calendar getEndCalendar(Calendar pointCalendar){
        Calendar currentCalendar = null;
        if(pointCalendar==null){
            currentCalendar = Calendar.getInstance();
        }else {

            currentCalendar = pointCalendar;
        }
        return currentCalendar;
    }



    /**
     * Receives the chosen year and 1-based month.
     */
    public interface SelectListener {
        void getSelectResult(int year, int month);
    }




}
