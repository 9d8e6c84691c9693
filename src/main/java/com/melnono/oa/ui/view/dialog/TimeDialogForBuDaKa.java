/*
 * Shows a date, half-day period or hour-and-minute picker in a dialog and reports the choice
 * through Callback. The constructor stores the mode and seeds the shared mCalendar, then builds a
 * TDialog whose bind listener looks up the views and opens either the calendar page or the clock
 * page, depending on the type. A calendar tap writes year, month and day into mCalendar and then
 * either reports at once (type 0) or switches to the clock page. On the clock page, OK reports
 * mCalendar with a text. View fields stay null until the dialog binds its layout after show().
 */
package com.melnono.oa.ui.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

/**
 * 年月日时间选择器
 *
 */
public class TimeDialogForBuDaKa {

    /**
     * Must be an AppCompatActivity, because initDialog casts it to get the fragment manager; any
     * other Context throws ClassCastException.
     */
    private Context mContext;
    private TDialog mTDialog;
    private BindViewHolder mBindViewHolder;

    private MaterialCalendarView mCalendarView;
    private LinearLayout mClockArea;
    private LinearLayout mVisibleDialog;

    private TextView mChosenDate;
    private TextView mChosenTime;
    private TextView mOk;

    private WheelView mAmPmWheel;
    private WheelView mHourWheel;
    private WheelView mMinWheel;
    /**
     * Label of the chosen half-day period, set by the constructor's isAm code or by the wheel, and
     * passed as the callback text in type 1.
     */
    private String mIsAm = "上午";
    private String mHourString;
    private String mMinString;
    /**
     * -1 means the wheel was never moved, so initTimePicker falls back to mCalendar's hour or
     * minute; otherwise a reopened clock page restores the last index picked.
     */
    private int mHour = -1;
    private int mMin = -1;

    /**
     * Shared state: seeded from defaultTime, date fields written by calendar taps, time fields
     * written by the time page's OK. The same instance goes to the callback, so a caller holding
     * it sees later edits.
     */
    private Calendar mCalendar = Calendar.getInstance();
    private Callback mCallback;
    private int mType = 0;
    private Long mDefaultTime;
    /**
     * Only affects the type 0 auto-close after a date tap; both OK buttons always dismiss.
     */
    private boolean isNeedDismiss = true;

    private int mDayOfWeek;

    private View mTitleLine;
    private View mCalendarLine;
    private ImageView mIconCalendar;

    /**
     * @param type : 0只显示日期，1日期 + 上午/下午/全天，2日期 + 具体时间(小时 + 分钟)，3只显示具体时间(小时 + 分钟)
     */
    public TimeDialogForBuDaKa(Context context, Callback callback, int type, Long defaultTime, Integer isAm) {
        mContext = context;
        mCallback = callback;
        mType = type;
        mDefaultTime = defaultTime;
        // null, 0 and -1 all mean no default, so mCalendar keeps the current time; a defaultTime
        // of 0 is not treated as the epoch.
        if (defaultTime != null && defaultTime != 0 && defaultTime != -1) {
            mCalendar.setTimeInMillis(defaultTime);
        }
        // Codes 0, 1 and 2 map to the three labels; null or any other code keeps 上午.
        if (isAm != null) {
            if (isAm == 0) {
                mIsAm = "上午";
            } else if (isAm == 1) {
                mIsAm = "下午";
            } else if (isAm == 2) {
                mIsAm = "全天";
            }
        }
        // Only builds the dialog; nothing appears until show().
        initDialog();
    }

    /**
     * 设置是否需要选择日期和时间时自动关闭窗口
     */
    public void setNeedDismiss(boolean needDismiss) {
        isNeedDismiss = needDismiss;
    }

    private void initDialog() {
        // 80% of screen width, centred, background dimmed to 0.6, closable by back press or an
        // outside touch.
        mTDialog = new TDialog.Builder(((AppCompatActivity) mContext).getSupportFragmentManager())
                .setLayoutRes(R.layout.time_picker)
                .setScreenWidthAspect((AppCompatActivity) mContext, 0.8f)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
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
                        mBindViewHolder = bindViewHolder;
                        initViews();
                        // Types 0 to 2 open on the calendar page and type 3 on the clock page; any
                        // other type leaves the views as inflated.
                        if (mType == 0 || mType == 1 || mType == 2) {
                            isCalendarChosen();
                        } else if (mType == 3) {
                            isClockChosen();
                        }
                    }
                })
                .addOnClickListener(R.id.transparent_background,
                        R.id.icon_cancel, R.id.icon_calendar, R.id.icon_clock,R.id.visible_dialog)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.icon_calendar:
                                // Switches only when not already on the calendar, so initCalendar
                                // is not rerun; type 0 never switches because it has no clock
                                // page.
                                if (mType != 0 && mCalendarView.getVisibility() != View.VISIBLE) {
                                    isCalendarChosen();
                                }
                                break;
                            case R.id.icon_clock:
                                // Each switch to the clock page rebuilds the wheels, restoring
                                // them from mHour/mMin or mIsAm.
                                if (mType != 0 && mCalendarView.getVisibility() == View.VISIBLE) {
                                    isClockChosen();
                                }
                                break;
                            // Falls through, so the cancel icon and the background tap both
                            // dismiss.
                            case R.id.icon_cancel:

                            case R.id.transparent_background:

                                tDialog.dismiss();
                                break;

                            // Clicks on visible_dialog land here and do nothing.
                            default:
                                break;
                        }
                    }
                })
                .create();
    }

    /**
     * 获取初始化控件
     */
    public MaterialCalendarView getmCalendarView() {
        // Returns null before the dialog has bound its views.
        return mCalendarView;
    }

    private void initViews() {
        mCalendarView = mBindViewHolder.getView(R.id.calendarView);
        mClockArea = mBindViewHolder.getView(R.id.clock_area);
        mVisibleDialog = mBindViewHolder.getView(R.id.visible_dialog);
        mChosenDate = mBindViewHolder.getView(R.id.chosen_date);
        mChosenTime = mBindViewHolder.getView(R.id.chosen_time);

        mOk = mBindViewHolder.getView(R.id.btn_ok);
        mAmPmWheel = mBindViewHolder.getView(R.id.options1);
        mHourWheel = mBindViewHolder.getView(R.id.options2);
        mMinWheel = mBindViewHolder.getView(R.id.options3);
        mTitleLine = mBindViewHolder.getView(R.id.title_line);
        mCalendarLine = mBindViewHolder.getView(R.id.calendar_line);
        mIconCalendar = mBindViewHolder.getView(R.id.icon_calendar);
    }

    /**
     * 初始化日历控件
     */
    private void initCalendar() {

        // Weeks start on Sunday and the view pages by month.
        mCalendarView.state().edit()
                .setFirstDayOfWeek(Calendar.SUNDAY)
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();

        mCalendarView.setDateSelected(mCalendar, true);
        mCalendarView.setCurrentDate(mCalendar);
        // getMonth is treated as zero-based, so month 0 is shown as 1月.
        mCalendarView.setTitleFormatter(day -> {
            StringBuffer buffer = new StringBuffer();
            int year = day.getYear();
            int month = day.getMonth() + 1;
            buffer.append(year).append("年").append(month).append("月");
            return buffer;
        });

        //动画切换
        mCalendarView.setTitleAnimationOrientation(mCalendarView.VERTICAL);


        mCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView materialCalendarView, CalendarDay calendarDay, boolean b) {

                // 忽略不属于当前显示月份的日期
                if (materialCalendarView.getCurrentDate().getMonth() != calendarDay.getMonth()) {
                    return;
                }

                // Copies only year, month and day, so the hour and minute from defaultTime or an
                // earlier pick survive.
                Calendar calendar = calendarDay.getCalendar();
                mCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                mCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                mCalendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));

                Calendar cal = Calendar.getInstance();
                // Rebuilds decorators from scratch; the same-day decorator is added only when the
                // selected date is not today.
                mCalendarView.removeDecorators();
                if (cal.get(Calendar.DAY_OF_MONTH) != mCalendar.get(Calendar.DAY_OF_MONTH)
                        || cal.get(Calendar.MONTH) != mCalendar.get(Calendar.MONTH)
                        || cal.get(Calendar.YEAR) != mCalendar.get(Calendar.YEAR)) {
                    mCalendarView.addDecorator(new HighlightSameDayDecorator(mContext));
                }
                mCalendarView.addDecorator(new WhiteSelectedDayDecorator(mContext, mCalendar));

                // Other types move on to the clock page. Type 0 reports at once with an empty
                // text.
                if (mType != 0) {
                    isClockChosen();
                } else {
                    mCallback.timeChosen(mCalendar,"");
                    if (isNeedDismiss) {
                        dismiss();
                    }
                }
            }
        });

        // Same decoration as after a tap, so the first display matches what a selection would
        // produce.
        Calendar cal = Calendar.getInstance();
        mCalendarView.removeDecorators();
        if (cal.get(Calendar.DAY_OF_MONTH) != mCalendar.get(Calendar.DAY_OF_MONTH)
                || cal.get(Calendar.MONTH) != mCalendar.get(Calendar.MONTH)
                || cal.get(Calendar.YEAR) != mCalendar.get(Calendar.YEAR)) {
            mCalendarView.addDecorator(new HighlightSameDayDecorator(mContext));
        }
        mCalendarView.addDecorator(new WhiteSelectedDayDecorator(mContext, mCalendar));
        // Together with the month check above, this keeps taps within the displayed month.
        mCalendarView.setAllowClickDaysOutsideCurrentMonth(false);

        // Posted so it runs after layout, when getHeight is real. With a height of 803, integer
        // division gives offsets of 100 and 200.
        mCalendarView.post(() -> {
            if (mTitleLine != null && mCalendarLine != null && mCalendarView != null) {
                mTitleLine.setTranslationY(mCalendarView.getHeight() / 8);
                mCalendarLine.setTranslationY(mCalendarView.getHeight() * 2 / 8);
            }
        });
    }

    /**
     * 初始化上下班时间控件
     */
    private void initOptionPicker() {
        // Type 1 uses only the period wheel.
        mAmPmWheel.setVisibility(View.VISIBLE);
        mHourWheel.setVisibility(View.GONE);
        mMinWheel.setVisibility(View.GONE);

        mAmPmWheel.setCyclic(false);
        final List<String> amPm = new ArrayList<>();
        amPm.add("上午");
        amPm.add("下午");
        amPm.add("全天");
        // List order matches the indexes used below: 0 is 上午, 1 is 下午, 2 is 全天.
        mAmPmWheel.setAdapter(new ArrayWheelAdapter<>(amPm));
        mAmPmWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mIsAm = amPm.get(index);
                mChosenTime.setText(mIsAm);
            }
        });
        // Restores the wheel to the current label; the text is set directly because setting the
        // item here does not go through the listener path shown.
        if ("上午".equals(mIsAm)) {
            mAmPmWheel.setCurrentItem(0);
        } else if ("下午".equals(mIsAm)) {
            mAmPmWheel.setCurrentItem(1);
        } else if ("全天".equals(mIsAm)) {
            mAmPmWheel.setCurrentItem(2);
        }
        mChosenTime.setText(mIsAm);
        // Reports mCalendar with its time fields untouched, plus the period label.
        mOk.setOnClickListener(v -> {
            mCallback.timeChosen(mCalendar, mIsAm);
            dismiss();
        });
    }

    /**
     * 初始化上下班具体时间控件
     */
    private void initTimePicker() {
        mHourWheel.setCyclic(false);
        mMinWheel.setCyclic(false);

        final List<String> hour = new ArrayList<>();
        final List<String> min = new ArrayList<>();
        // Zero-padded "00" to "23" and "00" to "59", so each wheel index equals its numeric value
        // and getCurrentItem doubles as the hour or minute.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hour.add("0" + i);
            } else {
                hour.add("" + i);
            }
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                min.add("0" + i);
            } else {
                min.add("" + i);
            }
        }

        mHourWheel.setAdapter(new ArrayWheelAdapter<>(hour));
        mMinWheel.setAdapter(new ArrayWheelAdapter<>(min));

        // Uses the last picked index if any, otherwise mCalendar's time; HOUR_OF_DAY already fits
        // the 0 to 23 index range.
        mHourWheel.setCurrentItem(mHour == -1 ? mCalendar.get(Calendar.HOUR_OF_DAY) : mHour);
        mMinWheel.setCurrentItem(mMin == -1 ? mCalendar.get(Calendar.MINUTE) : mMin);
        mHourWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mHour = index;
                mHourString = hour.get(index);
                // Each listener reads the other wheel's current item, so the label always shows
                // both parts.
                mChosenTime.setText(mHourString + ":" + min.get(mMinWheel.getCurrentItem()));
            }
        });
        mMinWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mMin = index;
                mMinString = "" + min.get(index);
                mChosenTime.setText(hour.get(mHourWheel.getCurrentItem()) + ":" + mMinString);
            }
        });
        mChosenTime.setText(hour.get(mHourWheel.getCurrentItem()) + ":" + min.get(mMinWheel.getCurrentItem()));
        mOk.setOnClickListener(v -> {
            // Seconds are zeroed, while milliseconds keep whatever mCalendar held. The text is
            // mCalendar.toString() followed by a space and "HH:mm".
            mCalendar.set(Calendar.HOUR_OF_DAY, mHourWheel.getCurrentItem());
            mCalendar.set(Calendar.MINUTE, mMinWheel.getCurrentItem());
            mCalendar.set(Calendar.SECOND, 0);
            mCallback.timeChosen(mCalendar, mCalendar.toString() + " " + hour.get(mHourWheel.getCurrentItem()) + ":" + min.get(mMinWheel.getCurrentItem()));
            dismiss();
        });

        // A zero height means the calendar was never laid out, as when type 3 opens on the clock
        // page. The title line is then placed from the OK button after layout, for example top 400
        // and height 100 give 700.
        if (mCalendarView.getHeight() == 0) {
            mOk.post(() -> {
                if(mTitleLine != null && mOk != null) {
                    mTitleLine.setTranslationY((float) mOk.getTop() * 1.5f + mOk.getHeight());
                }
            });
        }
    }

    /**
     * 切换到日历视图
     */
    private void isCalendarChosen() {

        // Reruns initCalendar on every switch, re-registering the listener and rebuilding
        // decorators.
        initCalendar();
        if (mCalendarView != null) {
            mCalendarView.setVisibility(View.VISIBLE);
        }
        if (mClockArea != null) {
            mClockArea.setVisibility(View.GONE);
        }
        mCalendarLine.setVisibility(View.VISIBLE);
        ((ImageView) mBindViewHolder.getView(R.id.icon_calendar)).setImageResource(R.drawable.icon_calendar_hlight);
        ((ImageView) mBindViewHolder.getView(R.id.icon_clock)).setImageResource(R.drawable.icon_clock_hight);
        setBottomImageVisibility();
    }

    private void isClockChosen() {
        // Types 2 and 3 share the hour and minute wheels; type 1 gets the period wheel.
        if (mType == 1) {
            initOptionPicker();
        } else if (mType == 2 || mType == 3) {
            initTimePicker();
        }


        if (mCalendarView != null) {
            mCalendarView.setVisibility(View.GONE);
        }
        if (mClockArea != null) {
            mClockArea.setVisibility(View.VISIBLE);
        }
        mCalendarLine.setVisibility(View.GONE);

        // Builds the header as " 周X / Y年M月D日", adding 1 to the zero-based Calendar.MONTH.
        mDayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK);
        String dayOfWeek = getChineseDayOfWeek(mDayOfWeek);
        int mYear = mCalendar.get(Calendar.YEAR);
        int mMonth = mCalendar.get(Calendar.MONTH);
        mMonth += 1;//月从0开始
        int mDay = mCalendar.get(Calendar.DAY_OF_MONTH);

        String time = " " + dayOfWeek + " / " + mYear + "年" + mMonth + "月" + mDay + "日";
        mChosenDate.setText(time);
        ((ImageView) mBindViewHolder.getView(R.id.icon_calendar)).setImageResource(R.drawable.icon_calendar);
        ((ImageView) mBindViewHolder.getView(R.id.icon_clock)).setImageResource(R.drawable.icon_clock_hight);
        setBottomImageVisibility();
    }

    /**
     * 设置年月日时间选择器底部年月日和时分秒图标
     */
    private void setBottomImageVisibility() {
        // Types 0 and 3 have a single page, so both switch icons are hidden; INVISIBLE keeps their
        // space in the layout.
        if ((mType == 0 || mType == 3)) {
            ((ImageView) mBindViewHolder.getView(R.id.icon_calendar)).setVisibility(View.INVISIBLE);
            ((ImageView) mBindViewHolder.getView(R.id.icon_clock)).setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) mBindViewHolder.getView(R.id.icon_calendar)).setVisibility(View.VISIBLE);
            ((ImageView) mBindViewHolder.getView(R.id.icon_clock)).setVisibility(View.VISIBLE);
        }
    }


    /**
     * No-op if the dialog was not built.
     */
    public void show() {
        if (mTDialog != null) {
            mTDialog.show();
        }
    }

    public void dismiss() {
        if (mTDialog != null) {
            mTDialog.dismiss();
        }
    }

    /**
     * 将天数转为 周几
     */
    private String getChineseDayOfWeek(int dayOfWeek) {
        // Returns an empty string for any value outside Calendar.SUNDAY to Calendar.SATURDAY.
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                return "周日";
            case Calendar.MONDAY:
                return "周一";
            case Calendar.TUESDAY:
                return "周二";
            case Calendar.WEDNESDAY:
                return "周三";
            case Calendar.THURSDAY:
                return "周四";
            case Calendar.FRIDAY:
                return "周五";
            case Calendar.SATURDAY:
                return "周六";
            default:
                return "";
        }
    }

    /**
     * The time text depends on the type: empty for 0, the period label for 1, and mCalendar's
     * string plus "HH:mm" for 2 and 3.
     */
    public interface Callback {
        void timeChosen(Calendar calendar, String time);
    }
}
