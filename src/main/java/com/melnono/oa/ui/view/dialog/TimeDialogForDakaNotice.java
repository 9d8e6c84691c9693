/*
 * Builds and drives a centered picker dialog that lets the user pick a date on a month calendar,
 * then either a morning/afternoon choice or an hour and minute, and reports the result through
 * Callback. The constructor seeds one shared Calendar from the default time and builds the dialog.
 * When the dialog binds its views, mType decides whether the calendar page or the clock page
 * appears first. Both pages write into that same mCalendar: a day tap sets year, month and day,
 * and an OK button sets the rest before calling back and dismissing. show() must be called to
 * display it.
 */
package com.melnono.oa.ui.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.melnono.oa.R;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.decorator.HighlightSameDayDecorator;
import com.melnono.oa.ui.view.dialog.decorator.WhiteSelectedDayDecorator;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.dialog.listener.OnViewClickListener;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeDialogForDakaNotice {
    private Context mContext; //上下文
    private TDialog mTDialog; //自定义弹窗
    private BindViewHolder mBindViewHolder; //生成弹窗view
    private Callback mCallback; //回调
    private Calendar mCalendar; //日历
    /**
     * 0 means date only, 1 date plus morning/afternoon, 2 date plus hour:minute, 3 hour:minute
     * only; any other value shows neither page at bind time.
     */
    private int mType; //日历、时钟、时钟+日期
    /**
     * Millisecond bounds handed to the calendar as its maximum and minimum selectable dates.
     */
    private long maxTimeLong;
    private long minTimeLong;

    /**
     * Calendar.DAY_OF_WEEK of the chosen date, refreshed each time the clock page is shown.
     */
    private int mDayOfWeek;

    private MaterialCalendarView mCalendarView; //公历

    private View mTitleLine; //公历的标题线
    private View mCalendarLine; //日期线

    private LinearLayout mVisibleDialog; //显示dialog的界面
    private TextView mChosenDate; //已选日期
    private TextView mChosenTime; //已选时间

    private LinearLayout mClockArea; //时钟picker
    private WheelView mAmPmWheel; //时钟的上下午
    private WheelView mHourWheel; //时钟的小时
    private WheelView mMinWheel; //时钟的分钟

    private TextView mOk; //确定按钮

    private ImageView mIconCalendar;

    /**
     * Holds the label text itself rather than an index; type 1 passes it straight to the callback.
     */
    private String mIsAm = "上午"; //上下午
    private String mHourString; //小时时间
    private String mMinString; //分钟时间
    /**
     * -1 means the wheel has not been moved yet, so initTimePicker falls back to mCalendar's own
     * hour and minute; kept across page switches so reopening the clock page restores the last
     * pick.
     */
    private int mHour = -1; //小时index
    private int mMin = -1; //分钟index

    private boolean isNeedDismiss = true; //点击确定后是否dismiss弹窗
    private Long mDefaultTime;

    /**
     * maxTimeLong and minTimeLong are unboxed into primitive fields, so they must not be null. A
     * defaultTime of null, 0 or -1 leaves mCalendar at the current moment; isAm 0 picks the
     * morning label, 1 the afternoon label, and null or any other value keeps the morning default.
     */
    public TimeDialogForDakaNotice(Context context, Callback callback, int type, Long defaultTime, Integer isAm, Long maxTimeLong, Long minTimeLong) {
        mCalendar = Calendar.getInstance();
        mType = 0;
        mContext = context;
        mCallback = callback;
        mType = type;
        this.maxTimeLong = maxTimeLong;
        this.minTimeLong = minTimeLong;
        mDefaultTime = defaultTime;
        if (defaultTime != null && defaultTime != 0L && defaultTime != -1L)
            mCalendar.setTimeInMillis(defaultTime);

        if (isAm != null) {
            if (isAm == 0) {
                mIsAm = "上午";
            } else if (isAm == 1) {
                mIsAm = "下午";
            }
        }

        // Only builds the dialog; its views do not exist until the bind callback runs after
        // show().
        initDialog();
    }

    /**
     * Affects only the type 0 day tap; both OK buttons dismiss regardless.
     */
    public void setNeedDismiss(boolean needDismiss) {
        isNeedDismiss = needDismiss;
    }

    /**
     * 初始化dialog view
     */
    private void initDialog() {
        // The context is cast to AppCompatActivity to reach its fragment manager and screen width,
        // so callers must pass one; the dialog takes 80% of the screen width.
        mTDialog = new TDialog.Builder(((AppCompatActivity) mContext).getSupportFragmentManager())
                .setLayoutRes(R.layout.time_picker) //设置dialog布局文件
                .setScreenWidthAspect((AppCompatActivity) mContext, 0.8f) //设置dialog宽度
                .setGravity(Gravity.CENTER) //设置dialog Gravity
                .setDimAmount(0.6f) //设置dialog背景变暗程度
                .setCancelableOutside(true)
                .setCancelable(true)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder bindViewHolder) {
                        // The holder is only available here, so initViews must run before either
                        // page is set up.
                        mBindViewHolder = bindViewHolder;
                        initViews();
                        // 类型0、1、2先显示日历，类型3直接显示时钟
                        if (mType == 0 || mType == 1 || mType == 2) {
                            isCalendarChosen();
                        } else if (mType == 3) {
                            isClockChosen();
                        }
                    }
                })
                //设置dialog的具体事件（通过id传递，然后在OnViewClickListener中做出对应的操作）
                .addOnClickListener(
                        R.id.transparent_background,
                        R.id.icon_cancel,
                        R.id.icon_calendar,
                        R.id.icon_clock,
                        R.id.visible_dialog)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.transparent_background  : //背景点击事件
                                tDialog.dismiss();
                                break;
                            case R.id.icon_cancel             : //取消按钮
                                tDialog.dismiss();
                                break;
                            case R.id.icon_calendar           : //日历按钮
                                // Ignored for type 0 and when the calendar is already visible, so
                                // the calendar is not rebuilt needlessly.
                                if (mType == 0 || mCalendarView.getVisibility() == View.VISIBLE) break;
                                isCalendarChosen();
                                break;
                            case R.id.icon_clock              : //时钟按钮
                                // Only acts while the calendar is showing, so a second tap on the
                                // clock does not rebuild the wheels.
                                if (mType == 0 || mCalendarView.getVisibility() != View.VISIBLE) break;
                                isClockChosen();
                                break;
                            // Registered but does nothing.
                            case R.id.visible_dialog          : //dialog的点击事件
                                break;
                            default                           :
                                break;
                        }
                    }
                })
                .create();
    }

    /**
     * Returns null until the dialog has bound its views.
     */
    public MaterialCalendarView getmCalendarView() {
        return mCalendarView;
    }

    /**
     * 初始化所有的view
     */
    private void initViews() {
        // options1, options2 and options3 become the morning/afternoon, hour and minute wheels
        // respectively.
        mCalendarView       = (MaterialCalendarView) mBindViewHolder.getView(R.id.calendarView);
        mClockArea          = (LinearLayout) mBindViewHolder.getView(R.id.clock_area);
        mVisibleDialog      = (LinearLayout) mBindViewHolder.getView(R.id.visible_dialog);
        mChosenDate         = (TextView) mBindViewHolder.getView(R.id.chosen_date);
        mChosenTime         = (TextView) mBindViewHolder.getView(R.id.chosen_time);
        mOk                 = (TextView) mBindViewHolder.getView(R.id.btn_ok);
        mAmPmWheel          = (WheelView) mBindViewHolder.getView(R.id.options1);
        mHourWheel          = (WheelView) mBindViewHolder.getView(R.id.options2);
        mMinWheel           = (WheelView) mBindViewHolder.getView(R.id.options3);
        mTitleLine          = mBindViewHolder.getView(R.id.title_line);
        mCalendarLine       = mBindViewHolder.getView(R.id.calendar_line);
        mIconCalendar = (ImageView) mBindViewHolder.getView(R.id.icon_calendar);
    }

    /**
     * 初始化公历Picker
     */
    private void initCalendar() {
        // If the state edit throws, the trace is printed and setup continues with the calendar's
        // previous state.
        try {
            mCalendarView.state().edit()
                    .setFirstDayOfWeek(Calendar.SUNDAY)
                    .setMinimumDate(minTimeLong)
                    .setMaximumDate(maxTimeLong)
                    .setCalendarDisplayMode(CalendarMode.MONTHS)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Preselects and scrolls to the date already held in mCalendar.
        mCalendarView.setDateSelected(mCalendar, true);
        mCalendarView.setCurrentDate(mCalendar);

        // The month is shifted by one for display, so a month value of 2 shows as 3.
        mCalendarView.setTitleFormatter(day -> new StringBuffer().append(day.getYear()).append("年").append(day.getMonth() + 1).append("月"));
        mCalendarView.setTitleAnimationOrientation(MaterialCalendarView.VERTICAL);
        mCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {

            @Override
            public void onDateSelected(@NonNull MaterialCalendarView materialCalendarView, @NonNull CalendarDay calendarDay, boolean b) {
                // Taps on days belonging to a month other than the one displayed are ignored.
                if (materialCalendarView.getCurrentDate().getMonth() != calendarDay.getMonth()) { //非当前日期月份
                    return;
                }
                // Only the date fields are copied, so any hour and minute already in mCalendar
                // survive.
                Calendar calendar = calendarDay.getCalendar();
                //把calendar中的公历时间存入mCalendar
                mCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                mCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                mCalendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
                //高亮今天的日期
                Calendar todayCal = Calendar.getInstance();
                // Decorators are cleared and rebuilt for each tap; today is highlighted only when
                // it is not the selected day, so the two highlights never stack on one cell.
                mCalendarView.removeDecorators();
                if ((todayCal.get(Calendar.DAY_OF_MONTH) != mCalendar.get(Calendar.DAY_OF_MONTH))
                        || (todayCal.get(Calendar.MONTH) != mCalendar.get(Calendar.MONTH)) || (todayCal.get(Calendar.YEAR) != mCalendar.get(Calendar.YEAR))) {
                    mCalendarView.addDecorator(new HighlightSameDayDecorator(mContext));
                }
                //高亮选中日期
                mCalendarView.addDecorator(new WhiteSelectedDayDecorator(mContext, mCalendar));

                // Type 0 reports immediately with an empty string; the other types go on to the
                // clock page.
                if (mType == 0) {
                    mCallback.timeChosen(mCalendar, "");
                    if (isNeedDismiss) {
                        dismiss();
                    }
                } else {
                    isClockChosen();
                }
            }
        });
        //显示今天的日期
        Calendar todayCal = Calendar.getInstance();
        mCalendarView.removeDecorators();
        if ((todayCal.get(Calendar.DAY_OF_MONTH) != mCalendar.get(Calendar.DAY_OF_MONTH))
                || (todayCal.get(Calendar.MONTH) != mCalendar.get(Calendar.MONTH)) || (todayCal.get(Calendar.YEAR) != mCalendar.get(Calendar.YEAR))) {
            mCalendarView.addDecorator(new HighlightSameDayDecorator(mContext));
        }
        mCalendarView.addDecorator(new WhiteSelectedDayDecorator(mContext, mCalendar));

        //不允许点击非当前月份的日期
        mCalendarView.setAllowClickDaysOutsideCurrentMonth(false);

        mCalendarView.post(() -> {
            if (mTitleLine == null || mCalendarLine == null || mCalendarView ==null) return;
            mTitleLine.setTranslationY(mCalendarView.getHeight() / 8);
            mCalendarLine.setTranslationY(mCalendarView.getHeight() * 2 / 8);
        });
    }

    /**
     * 初始化上下午选择Picker
     */
    private void initOptionPicker() {
        // Only the morning/afternoon wheel is shown for type 1.
        mAmPmWheel.setVisibility(View.VISIBLE);
        mHourWheel.setVisibility(View.GONE);
        mMinWheel.setVisibility(View.GONE);

        //设置不循环
        mAmPmWheel.setCyclic(false);

        // Index 0 is the morning label and 1 the afternoon label, matching the setCurrentItem
        // calls below.
        final List amPm = new ArrayList();
        amPm.add("上午");
        amPm.add("下午");

        mAmPmWheel.setAdapter(new ArrayWheelAdapter(amPm));
        mAmPmWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Stores the chosen label and mirrors it in the chosen-time text.
                mIsAm = (String) amPm.get(index);
                mChosenTime.setText(mIsAm);
            }
        });

        if (("上午".equals(mIsAm))) {
            mAmPmWheel.setCurrentItem(0);
        } else if (("下午".equals(mIsAm))) {
            mAmPmWheel.setCurrentItem(1);
        }
        mChosenTime.setText(mIsAm);
        // Time fields of mCalendar are left as they were; only the date and the label are
        // reported.
        mOk.setOnClickListener(v -> {
            mCallback.timeChosen(mCalendar, mIsAm);
            dismiss();
        });
    }

    /**
     * 初始化时分选择Picker
     */
    private void initTimePicker() {
        // Cyclic wheels wrap, so scrolling past 23 returns to 00.
        mHourWheel.setCyclic(true);
        mMinWheel.setCyclic(true);

        final List hour = new ArrayList();
        final List min = new ArrayList();
        // Labels are zero-padded and each index equals its value, e.g. index 7 is "07", which lets
        // the OK handler use wheel indexes directly as hour and minute.
        for (int i = 0; i < 24; i++) {
            hour.add((i < 10 ? "0" : "") + i);
        }
        for (int i = 0; i < 60; i++) {
            min.add((i < 10 ? "0" : "") + i);
        }

        mHourWheel.setAdapter(new ArrayWheelAdapter(hour));
        mMinWheel.setAdapter(new ArrayWheelAdapter(min));

        // Restores an earlier pick, otherwise starts at mCalendar's time.
        mHourWheel.setCurrentItem(mHour == -1 ? mCalendar.get(Calendar.HOUR_OF_DAY) : mHour);
        mMinWheel.setCurrentItem(mMin == -1 ? mCalendar.get(Calendar.MINUTE) : mMin);

        mHourWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mHour = index;
                mHourString = (String) hour.get(index);
                // Reads the other wheel's current index so the text always shows both parts as
                // HH:mm.
                mChosenTime.setText(mHourString + ":" + (String) min.get(mMinWheel.getCurrentItem()));
            }
        });
        mMinWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mMin = index;
                mMinString = "" + (String) min.get(index);
                mChosenTime.setText((String) hour.get(mHourWheel.getCurrentItem()) + ":" + mMinString);
            }
        });
        // Initial text, before any wheel is moved.
        mChosenTime.setText((String) hour.get(mHourWheel.getCurrentItem()) + ":" + (String) min.get(mMinWheel.getCurrentItem()));
        mOk.setOnClickListener(v -> {
            // Seconds are zeroed; milliseconds keep whatever mCalendar held.
            mCalendar.set(Calendar.HOUR_OF_DAY, mHourWheel.getCurrentItem());
            mCalendar.set(Calendar.MINUTE, mMinWheel.getCurrentItem());
            mCalendar.set(Calendar.SECOND, 0);
            // The second argument joins mCalendar's toString with the HH:mm labels.
            mCallback.timeChosen(mCalendar, mCalendar.toString() + " " + hour.get(mHourWheel.getCurrentItem()) + ":" + min.get(mMinWheel.getCurrentItem()));
            dismiss();
        });

        // A zero height means the calendar was never laid out, as when type 3 opens straight on
        // the clock, so the title line is placed relative to the OK button after layout instead.
        if (mCalendarView.getHeight() == 0) {
            mOk.post(() -> {
                if (mTitleLine == null || mOk == null) return;
                mTitleLine.setTranslationY(mOk.getHeight() + 1.5f * mOk.getTop());
            });
        }
    }

    /**
     * 当前是日历页面,此时切换点击后另一个地方是时钟,点击后的效果
     */
    private void isCalendarChosen() {
        // Runs on every switch to the calendar page, re-registering the listener and decorators
        // each time.
        initCalendar();
        if (mCalendarView != null) mCalendarView.setVisibility(View.VISIBLE);
        if (mClockArea != null) mClockArea.setVisibility(View.GONE);
        mCalendarLine.setVisibility(View.VISIBLE);
        ((ImageView)mBindViewHolder.getView(R.id.icon_calendar)).setImageResource(R.drawable.icon_calendar_hlight);
        ((ImageView)mBindViewHolder.getView(R.id.icon_clock)).setImageResource(R.drawable.icon_clock_hight);
        setBottomImageVisibility();
    }

    /**
     * 当前是时钟页面,此时切换点击后另一个地方是日历,点击后的效果
     */
    private void isClockChosen() {

        // Type 0 never reaches here, because its day taps report directly and its clock icon is
        // ignored.
        if (mType == 1) {
            initOptionPicker();
        } else if (mType == 2 || mType == 3) {
            initTimePicker();
        }
        if (mCalendarView != null) mCalendarView.setVisibility(View.GONE);
        if (mClockArea != null) mClockArea.setVisibility(View.VISIBLE);
        mCalendarLine.setVisibility(View.GONE);
        // The header reads weekday, then year, month (shifted by one from Calendar's zero-based
        // value) and day, built from mCalendar's current date.
        mDayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK);
        String time = " " + getChineseDayOfWeek(mDayOfWeek) + " / " +
                mCalendar.get(Calendar.YEAR) + "年" +
                (mCalendar.get(Calendar.MONTH) + 1) + "月" +
                mCalendar.get(Calendar.DAY_OF_MONTH) +"日";
        mChosenDate.setText(time);
        ((ImageView)mBindViewHolder.getView(R.id.icon_calendar)).setImageResource(R.drawable.icon_calendar);
        ((ImageView)mBindViewHolder.getView(R.id.icon_clock)).setImageResource(R.drawable.icon_clock_hight);
        setBottomImageVisibility();
    }

    /**
     * 设置底下两个图标的显示（类型0和类型3时两个图标都不显示）
     */
    private void setBottomImageVisibility() {
        // Types 0 and 3 cannot switch pages, so both icons are hidden; INVISIBLE keeps their space
        // in the layout.
        if (mType == 0 || mType == 3) {
            ((ImageView) mBindViewHolder.getView(R.id.icon_calendar)).setVisibility(View.INVISIBLE);
            ((ImageView) mBindViewHolder.getView(R.id.icon_clock)).setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) mBindViewHolder.getView(R.id.icon_calendar)).setVisibility(View.VISIBLE);
            ((ImageView) mBindViewHolder.getView(R.id.icon_clock)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示弹窗
     */
    public void show() {
        // Does nothing if the dialog was never created.
        if (mTDialog != null) mTDialog.show();
    }

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        // Shared by both OK buttons, the type 0 day tap and external callers.
        if (mTDialog != null) mTDialog.dismiss();
    }

    /**
     * 返回页面回调
     */
    public interface Callback {
        /**
         * The second argument is empty for type 0, the morning/afternoon label for type 1, and the
         * calendar text plus HH:mm for types 2 and 3.
         */
        void timeChosen(Calendar calendar, String am);
    }

    /**
     * 获取周几的字符
     * @param date 对应周几的int值
     * @return 周几
     */
    private String getChineseDayOfWeek(int date) {
        // Values outside Calendar.SUNDAY to Calendar.SATURDAY return this empty string.
        String weekDay = "";
        switch (date) {
            case Calendar.SUNDAY:
                weekDay = "周日";
                break;
            case Calendar.MONDAY:
                weekDay = "周一";
                break;
            case Calendar.TUESDAY:
                weekDay = "周二";
                break;
            case Calendar.WEDNESDAY:
                weekDay = "周三";
                break;
            case Calendar.THURSDAY:
                weekDay = "周四";
                break;
            case Calendar.FRIDAY:
                weekDay = "周五";
                break;
            case Calendar.SATURDAY:
                weekDay = "周六";
                break;
        }
        return weekDay;
    }

}
