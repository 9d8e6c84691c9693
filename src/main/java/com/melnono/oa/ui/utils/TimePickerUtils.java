/*
 * Builds and shows date pickers for the app. Three factory methods set up bottom-anchored picker
 * dialogs from the pickerview library: date and time down to minutes, date only, and a
 * year/month/week variant that reports a string tag. Each is bounded by the same fixed start and
 * end dates and starts at a given epoch time or at now, and the show helpers display them. A
 * separate month dialog shows a year header over twelve month cells and lets the user step between
 * years within a start and end bound. It greys out months outside those bounds and reports the
 * chosen year and month through SelectListener, keeping its state in static fields that bindView
 * resets and each click rewrites before changeEnableClick repaints the grid.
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

import com.baijiayun.livecore.utils.DisplayUtils;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.logDemand.TimeForWeekPickerView;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.dialog.listener.OnViewClickListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerUtils {

    /**
     * Convenience overload that passes a null leastTime, so the picker opens on the current
     * moment.
     */
    public static TimePickerView initTimePicker(Context mContext, final TimePickerListener timePickerListener) {
        return initTimePicker(mContext, timePickerListener, null);
    }
    /**
     * Builds, but does not show, a year-month-day-hour-minute picker; leastTime is epoch
     * milliseconds to preselect, or null for now, and the chosen Date goes to timePickerListener.
     */
    public static TimePickerView initTimePicker(Context mContext, final TimePickerListener timePickerListener, Long leastTime) {
        // Both bounds start as now and then have only their date fields overwritten, so they keep
        // the current time of day.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here means January.
        startDate.set(2017, 0, 1);
        endDate.set(2050, 12, 31);

        // Chosen before build because setDate reads it once; later changes to this Calendar do not
        // move an already built picker.
        Calendar selectedDate = Calendar.getInstance();
        if (leastTime != null) {
            selectedDate.setTimeInMillis(leastTime);
        }
        //时间选择器
        TimePickerView pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The listener is dereferenced without a null check, so callers must pass a
                // non-null one or confirming a date throws.
                timePickerListener.getTime(date);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    // Scroll changes are ignored; only the confirmed selection is reported.
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})//分别代表年月日时分秒 true显示 false不显示
                .isDialog(true)
                .setRangDate(startDate,endDate)
                .setDate(selectedDate)
                .setOutSideCancelable(false)
                .setLabel("年", "月", "日", "时", "分", "").isCenterLabel(false)
                .build();
        // getDialog is only non-null when isDialog(true) was set, which the builder above does;
        // the guard keeps the layout tweaks optional.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            // Full width and content height pinned to the bottom, so the wheels span the screen
            // edge to edge like a bottom sheet.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            // Side margins are zeroed explicitly so no inset from the library's default layout
            // remains.
            params.leftMargin = 0;
            params.rightMargin = 0;
            // Must run after build, since the container layout exists only once the picker view is
            // created.
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            // The window may be null before the dialog is attached, hence the check before
            // changing animation and gravity.
            Window window = mDialog.getWindow();
            if (window != null) {
                //修改动画样式
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                //改成Bottom,底部显示
                window.setGravity(Gravity.BOTTOM);
            }
        }
        // Returned unshown; callers display it with showTimePicker, possibly more than once.
        return pvTime;
    }

    //得到年月日
    public static TimePickerView initDayTimePicker(Context mContext, final TimePickerListener timePickerListener, Long leastTime) {
        // Same fixed bounds as initTimePicker; only the visible columns and outside-cancel
        // behaviour differ.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2017, 0, 1);
        endDate.set(2050, 12, 31);

        Calendar selectedDate = Calendar.getInstance();
        if (leastTime != null) {
            selectedDate.setTimeInMillis(leastTime);
        }
        //时间选择器
        TimePickerView pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Reports the Date with hour and minute taken from the initial selection, since
                // those wheels are hidden.
                timePickerListener.getTime(date);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})//分别代表年月日时分秒 true显示 false不显示
                .isDialog(true)
                .setRangDate(startDate,endDate)
                .setDate(selectedDate)
                .setOutSideCancelable(true)
                .setLabel("年", "月", "日", "时", "分", "").isCenterLabel(false)
                .build();
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window window = mDialog.getWindow();
            if (window != null) {
                //修改动画样式
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                //改成Bottom,底部显示
                window.setGravity(Gravity.BOTTOM);
            }
        }
        return pvTime;
    }

    /**
     * Overload for the week picker that opens on the current moment.
     */
    public static TimeForWeekPickerView initFowWeekTimePicker(Context mContext, final TimePickerForWeekListener timePickerListener, boolean isShowThree) {
        return initFowWeekTimePicker(mContext, timePickerListener, null, isShowThree);
    }

    /**
     * Builds a TimeForWeekPickerView whose third column is labelled as week; isShowThree hides or
     * shows it, giving a year-month or year-month-week picker.
     */
    public static TimeForWeekPickerView initFowWeekTimePicker(Context mContext, final TimePickerForWeekListener timePickerListener, Long leastTime, boolean isShowThree) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2017, 0, 1);
        endDate.set(2050, 12, 31);

        Calendar selectedDate = Calendar.getInstance();
        if (leastTime != null) {
            selectedDate.setTimeInMillis(leastTime);
        }
        //时间选择器
        TimeForWeekPickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The result comes from the callback view's tag, not the Date; the cast means that
                // tag must be a String (or null) or a ClassCastException is thrown.
                String time = (String)v.getTag();
                // The listener gets only that tag string; the Date argument is discarded.
                timePickerListener.getTime(time);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, isShowThree, false, false, false})//分别代表年月日时分秒 true显示 false不显示
                .isDialog(true)
                .setRangDate(startDate,endDate)
                .setDate(selectedDate)
                .setSubmitColor(0xff00c792)
                .setCancelColor(0xff00c792)
                .setOutSideCancelable(true)
                .setLabel("年", "月", "周", "时", "分", "").isCenterLabel(false)
                .build();
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window window = mDialog.getWindow();
            if (window != null) {
                //修改动画样式
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                //改成Bottom,底部显示
                window.setGravity(Gravity.BOTTOM);
            }
        }
        return pvTime;
    }

    /**
     * With a view, the library's show(View) keeps it and hands it back as the View argument of
     * onTimeSelect; with null, the plain show() is used.
     */
    public static void showTimePicker (TimePickerView pvTime, View decorView){
        if (decorView != null) {
            pvTime.show(decorView);
        }else {
            pvTime.show();
        }

    }

    /**
     * Same dispatch as showTimePicker, for the week picker type.
     */
    public static void showFowWeekTimePicker (TimeForWeekPickerView pvTime, View decorView){
        if (decorView != null) {
            pvTime.show(decorView);
        }else {
            pvTime.show();
        }

    }


    /**
     * Callback for the date and date-time pickers; receives the confirmed Date.
     */
    public interface TimePickerListener {
        void getTime(Date date);
    }

    /**
     * Callback for the week picker; receives the tag string read from the callback view.
     */
    public interface TimePickerForWeekListener {
        void getTime(String time);
    }

    /**
     * /年 月
     * @param appCompatActivity 上下文
     * @param selectListener //点击后 获取选中的 年 月
     * @param startYear //开始年
     * @param startMonth //开始月
     */

    private static int mSelectedYear = -1;  //选中的年
    /**
     * One-based month (1 to 12) that is highlighted and reported; -1 means none yet, and bindView
     * always replaces it before first use.
     */
    private static int monthResult = -1;   //默认选中本月
    /**
     * Year currently shown in the header; the initial value is overwritten in bindView before any
     * cell is drawn.
     */
    private static int currentPickYear = 2019;//默认进入当前年
    /**
     * Header text view, bound in bindView and rewritten on each year change; it is static, so only
     * the most recently bound dialog is updated.
     */
    private static TextView sYearTv;
    /**
     * Read only by the year buttons, which reset its colour if it is set and then clear it.
     */
    private static TextView privourTv;
    /**
     * Cleared together with privourTv whenever the year changes.
     */
    private static View privourLl;

    /**
     * Builds, shows and returns a centred month dialog; startYear and startMonth give the earliest
     * selectable month (either may be null for no lower month bound), selectedYear and
     * selectedMonth give the initial highlight, and endTimeCalendar the latest selectable month,
     * with null meaning now.
     */
    public static TDialog selectMonthByDialog(final AppCompatActivity appCompatActivity, SelectListener selectListener, Integer startYear, final Integer startMonth, Integer selectedYear, Integer selectedMonth,Calendar endTimeCalendar) {
        return new TDialog.Builder(appCompatActivity.getSupportFragmentManager())
                .setLayoutRes(R.layout.calendar_layout)//弹窗布局
                .setWidth(DisplayUtils.dip2px(appCompatActivity, 330))//弹窗宽度
                .setHeight(DisplayUtils.dip2px(appCompatActivity, 272))//弹窗高度
                .setGravity(Gravity.CENTER)//弹窗位置
                .setTag("DialogTest")//设置Tag
                .setDimAmount(0.4f)//设置黑暗度
                .setCancelableOutside(true)//弹窗外是否可以点击取消弹窗
                .setCancelable(true)//是否响应返回键
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {}
                })
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder bindViewHolder) {
                        // Bound first because changeEnableClick writes the year into it.
                        sYearTv = bindViewHolder.getView(R.id.select_salary_year_tv);
                        RelativeLayout calendar_rl = bindViewHolder.getView(R.id.calendar_rl);
                        // Replaces the layout background with the rounded white drawable.
                        calendar_rl.setBackground(appCompatActivity.getResources().getDrawable(R.drawable.cornor12_bg_white));


                        //有已选中的年月则使用它，否则使用结束时间的年月
                        if (selectedYear != null && selectedMonth != null && selectedMonth != -1) {
                            // A preset is used only when both parts are given and the month is not
                            // -1; otherwise the end bound decides the starting page.
                            currentPickYear = selectedYear;
                            monthResult = selectedMonth;
                        }else{
                            // Fallback example: with a null endTimeCalendar in March 2024, the
                            // dialog opens on 2024 with March highlighted.
                            Calendar endCalendar = getEndCalendar(endTimeCalendar);
                            int currentYear = endCalendar.get(Calendar.YEAR);
                            // Calendar.MONTH is zero-based, so one is added to match the one-based
                            // cell numbering.
                            int month = endCalendar.get(Calendar.MONTH) + 1;
                            currentPickYear = currentYear;
                            monthResult = month;
                        }
                        // Ties the highlight to the opening year, so the preset month is green
                        // only on that year's page.
                        mSelectedYear = currentPickYear;
                        // First paint of the grid, applying the bounds for the opening year.
                        changeEnableClick(bindViewHolder, startYear, startMonth,endTimeCalendar);
                    }
                })
                .addOnClickListener(R.id.previous_iv, R.id.next_iv, R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4, R.id.item_5, R.id.item_6, R.id.item_7, R.id.item_8, R.id.item_9, R.id.item_10, R.id.item_11, R.id.item_12)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder bindViewHolder, View view, TDialog tDialog) {
                        // The two arrows change only the displayed year; each month cell records a
                        // selection and closes the dialog.
                        switch (view.getId()) {
                            case R.id.previous_iv://前一年
                                // Lower bound applies only when startYear is given; without it the
                                // user can step back indefinitely.
                                if (startYear != null && currentPickYear <= startYear) {
                                    return;
                                }
                                // Moving years keeps mSelectedYear, so the green highlight shows
                                // only when the user returns to the selected year.
                                currentPickYear--;
                                sYearTv.setText(currentPickYear + "年");
                                if (privourTv != null) {
                                    privourTv.setTextColor(appCompatActivity.getResources().getColor(R.color.apply_tab_text_color));
                                }
                                // Both references are dropped so no cell from the old page stays
                                // tracked.
                                privourTv = null;
                                privourLl = null;
                                // Re-evaluates which cells are enabled for the new year.
                                changeEnableClick(bindViewHolder, startYear, startMonth,endTimeCalendar);
                                break;
                            case R.id.next_iv://下一年
                                // The end year is recomputed on each click, so with a null end
                                // calendar it follows the current date.
                                int endCurrYear = getEndCalendar(endTimeCalendar).get(Calendar.YEAR);
                                // Stops the user from paging beyond the end year.
                                if (currentPickYear >= endCurrYear) {
                                    return;
                                }
                                currentPickYear++;
                                sYearTv.setText(currentPickYear + "年");
                                if (privourTv != null) {
                                    privourTv.setTextColor(appCompatActivity.getResources().getColor(R.color.apply_tab_text_color));
                                }
                                privourTv = null;
                                privourLl = null;
                                changeEnableClick(bindViewHolder, startYear, startMonth,endTimeCalendar);
                                break;
                            // Each month case stores its one-based number and the visible year as
                            // the selection, then repaints so it turns green.
                            case R.id.item_1:
                                monthResult = 1;
                                mSelectedYear = currentPickYear;
                                changeEnableClick(bindViewHolder, startYear, startMonth,endTimeCalendar);
                                // With no listener, the selection is only highlighted and the
                                // dialog stays open; otherwise the result is reported and the
                                // dialog dismissed.
                                if (selectListener != null) {
                                    selectListener.getSelectResult(mSelectedYear,monthResult);
                                    tDialog.dismiss();
                                }
                                break;
                            // Same steps as item_1, for month 2.
                            case R.id.item_2:
                                monthResult = 2;
                                mSelectedYear = currentPickYear;
                                changeEnableClick(bindViewHolder, startYear, startMonth,endTimeCalendar);
                                if (selectListener != null) {
                                    selectListener.getSelectResult(mSelectedYear,monthResult);
                                    tDialog.dismiss();
                                }
                                break;
                            case R.id.item_3:
                                monthResult = 3;
                                mSelectedYear = currentPickYear;
                                changeEnableClick(bindViewHolder, startYear, startMonth,endTimeCalendar);
                                if (selectListener != null) {
                                    selectListener.getSelectResult(mSelectedYear,monthResult);
                                    tDialog.dismiss();
                                }
                                break;
                            case R.id.item_4:
                                monthResult = 4;
                                mSelectedYear = currentPickYear;
                                changeEnableClick(bindViewHolder, startYear, startMonth,endTimeCalendar);
                                if (selectListener != null) {
                                    selectListener.getSelectResult(mSelectedYear,monthResult);
                                    tDialog.dismiss();
                                }
                                break;
                            case R.id.item_5:
                                monthResult = 5;
                                mSelectedYear = currentPickYear;
                                changeEnableClick(bindViewHolder, startYear, startMonth,endTimeCalendar);
                                if (selectListener != null) {
                                    selectListener.getSelectResult(mSelectedYear,monthResult);
                                    tDialog.dismiss();
                                }
                                break;
                            case R.id.item_6:
                                monthResult = 6;
                                mSelectedYear = currentPickYear;
                                changeEnableClick(bindViewHolder, startYear, startMonth,endTimeCalendar);
                                if (selectListener != null) {
                                    selectListener.getSelectResult(mSelectedYear,monthResult);
                                    tDialog.dismiss();
                                }
                                break;
                            case R.id.item_7:
                                monthResult = 7;
                                mSelectedYear = currentPickYear;
                                changeEnableClick(bindViewHolder, startYear, startMonth,endTimeCalendar);
                                if (selectListener != null) {
                                    selectListener.getSelectResult(mSelectedYear,monthResult);
                                    tDialog.dismiss();
                                }
                                break;
                            case R.id.item_8:
                                monthResult = 8;
                                mSelectedYear = currentPickYear;
                                changeEnableClick(bindViewHolder, startYear, startMonth,endTimeCalendar);
                                if (selectListener != null) {
                                    selectListener.getSelectResult(mSelectedYear,monthResult);
                                    tDialog.dismiss();
                                }
                                break;
                            case R.id.item_9:
                                monthResult = 9;
                                mSelectedYear = currentPickYear;
                                changeEnableClick(bindViewHolder, startYear, startMonth,endTimeCalendar);
                                if (selectListener != null) {
                                    selectListener.getSelectResult(mSelectedYear,monthResult);
                                    tDialog.dismiss();
                                }
                                break;
                            case R.id.item_10:
                                monthResult = 10;
                                mSelectedYear = currentPickYear;
                                changeEnableClick(bindViewHolder, startYear, startMonth,endTimeCalendar);
                                if (selectListener != null) {
                                    selectListener.getSelectResult(mSelectedYear,monthResult);
                                    tDialog.dismiss();
                                }
                                break;
                            case R.id.item_11:
                                monthResult = 11;
                                mSelectedYear = currentPickYear;
                                changeEnableClick(bindViewHolder, startYear, startMonth,endTimeCalendar);
                                if (selectListener != null) {
                                    selectListener.getSelectResult(mSelectedYear,monthResult);
                                    tDialog.dismiss();
                                }
                                break;
                            // Last of the twelve month cells, handled the same way.
                            case R.id.item_12:
                                monthResult = 12;
                                mSelectedYear = currentPickYear;
                                changeEnableClick(bindViewHolder, startYear, startMonth,endTimeCalendar);
                                if (selectListener != null) {
                                    selectListener.getSelectResult(mSelectedYear,monthResult);
                                    tDialog.dismiss();
                                }
                                break;
                        }

                    }
                })
                .create()
                .show();
    }

    /**
     * 如果是结束年，则结束月之后的月份不可点
     * 如果是开始年，则开始月之前的月份不可点
     * currentPickYear 为当前所在年对应的年
     * @param baseViewHolder：弹窗的 ViewHolder
     * @param startYear：可点的开始年
     * @param startMonth：可点击的开始月
     */
    private static void changeEnableClick(BindViewHolder baseViewHolder, Integer startYear, Integer startMonth,Calendar endTimeCalendar) {
        // Fetched once per repaint so all twelve cells use the same end year and month.
        Calendar endCalendar = getEndCalendar(endTimeCalendar);
        int thisYear = endCalendar.get(Calendar.YEAR);
        // One-based, to compare directly with i + 1.
        int thisMonth = endCalendar.get(Calendar.MONTH) + 1;
        // Keeps the header in step with currentPickYear on every repaint, including the first.
        sYearTv.setText(currentPickYear + "年");
        // i runs 0 to 11, and cell i stands for month i + 1.
        for (int i = 0; i < 12; i++) {
            // Assumes the grid's first twelve children are LinearLayouts, one per month in order;
            // another child type would throw here.
            LinearLayout l = (LinearLayout) ((GridLayout) baseViewHolder.getView(R.id.month_gridlayout)).getChildAt(i);
            // The month label is each cell's first child; a null label skips only the colour
            // change, not enabling or disabling.
            TextView childAt = (TextView) l.getChildAt(0);
            // Start year is checked before end year, so when both bounds fall in one year both
            // limits apply: start 2024-03 and end 2024-06 leave only months 3 to 6 enabled.
            if (startYear != null && startMonth != null && currentPickYear == startYear) {
                //如果当前年等于可点最小年，则开始月之前的月份不可点击
                if (startMonth > i + 1 || (currentPickYear == thisYear && thisMonth < i + 1)) {
                    // Disabled and non-clickable, greyed with the disabled colour.
                    l.setEnabled(false);
                    l.setClickable(false);
                    if (childAt != null) {
                        childAt.setTextColor(Color.parseColor("#FFC1C2C5"));
                    }
                } else {
                    // Enabled cells get the normal text colour.
                    l.setEnabled(true);
                    l.setClickable(true);
                    if (childAt != null) {
                        childAt.setTextColor(Color.parseColor("#FF373D46"));
                    }
                }
            } else if (currentPickYear == thisYear) {
                //结束月之后的月份不可点
                if (thisMonth < i + 1) {
                    // Example: end year 2024, end month 3 leaves April to December disabled on the
                    // 2024 page.
                    l.setEnabled(false);
                    l.setClickable(false);
                    if (childAt != null) {
                        childAt.setTextColor(Color.parseColor("#FFC1C2C5"));
                    }
                } else {
                    l.setEnabled(true);
                    l.setClickable(true);
                    if (childAt != null) {
                        childAt.setTextColor(Color.parseColor("#FF373D46"));
                    }
                }
            } else if (currentPickYear > thisYear) {
                //大于结束年，全部不可点
                l.setEnabled(false);
                // Every month of a year after the end year is disabled; the next arrow already
                // stops paging there.
                l.setClickable(false);
                if (childAt != null) {
                    childAt.setTextColor(Color.parseColor("#FFC1C2C5"));
                }
            }else {
                // Any other year is fully enabled, including years before startYear; only the
                // previous arrow keeps the user from reaching them.
                l.setEnabled(true);
                l.setClickable(true);
                if (childAt != null) {
                    childAt.setTextColor(Color.parseColor("#FF373D46"));
                }
            }

            //选中的月份，字体为绿色
            if (currentPickYear == mSelectedYear && monthResult == (i + 1)) {
                // Applied last so the green overrides the colour set above, even on a cell that
                // was just disabled.
                if (childAt != null) childAt.setTextColor(Color.parseColor("#FF00C792"));
            }
        }

    }

    /**
     * A null end bound gives a fresh Calendar at the call time, so "now" is re-read on every call
     * rather than fixed when the dialog opens.
     */
    private static Calendar getEndCalendar(Calendar endTimeCalendar) {
        if (endTimeCalendar == null) {
            return Calendar.getInstance();
        }else{
            return endTimeCalendar;
        }
    }

    /**
     * Receives the visible year and the one-based month (1 to 12) of the tapped cell.
     */
    public interface SelectListener{
        void getSelectResult(int selectYear, int selectMonth);
    }
}
