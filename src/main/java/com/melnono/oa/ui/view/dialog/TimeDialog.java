/*
 * Shows a centred dialog for choosing a date, a date plus a morning/afternoon label, or a date
 * plus hour and minute, depending on mType. The constructor builds the dialog, and its bind
 * callback opens either the calendar panel or the clock panel. Picking a day copies year, month
 * and day into the shared mCalendar. For type 0 that pick reports the result at once; for other
 * types it moves to the clock panel, whose OK button reports the result. The caller always gets
 * the same mCalendar object, so later picks change a Calendar it already holds.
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

/**
 * Time Dialog
 */
public class TimeDialog {
    private WheelView mAmPmWheel;
    private WheelView mHourWheel;
    private WheelView mMinWheel;
    private TextView mChosenDate;
    private TextView mChosenTime;
    private LinearLayout mClockArea;
    private TextView mOk;
    private MaterialCalendarView mCalendarView;
    private LinearLayout mVisibleDialog;
    private ImageView mIconCalendar;
    /**
     * 0 shows the calendar only; 1 adds a morning/afternoon wheel; 2 adds hour and minute wheels;
     * 3 opens straight on the hour and minute wheels.
     */
    private int mType; //弹出窗类型
    /**
     * The one Calendar the dialog edits and passes to Callback; it starts at the default time or
     * at now.
     */
    private Calendar mCalendar; //传递进来的日历
    private int mDayOfWeek;
    /**
     * Holds one of the two labels in the AM/PM wheel, and defaults to the first.
     */
    private String mIsAm = "上午";
    /**
     * -1 means no hour has been scrolled yet, so the wheel starts from mCalendar's hour; mMin
     * works the same way.
     */
    private int mHour = -1;
    private int mMin = -1;
    private Callback mCallback;
    private Context mContext;
    private Long mDefaultTime;
    //自定义dialog
    private TDialog mTDialog;
    private BindViewHolder mBindViewHolder;
    private View mCalendarLine;
    private View mTitleLine;
    /**
     * Only affects type 0, where picking a day would otherwise close the dialog at once.
     */
    private boolean isNeedDismiss = true;

    public void setNeedDismiss(boolean needDismiss) {
        isNeedDismiss = needDismiss;
    }

    public TimeDialog(Context context, Callback callback, int type, Long defaultTime, Integer isAm) {
        mCalendar = Calendar.getInstance();
        mContext = context;
        mCallback = callback;
        mType = type;
        mDefaultTime = defaultTime;
        // Null, 0 and -1 all mean no default, so mCalendar stays at the current time.
        if (defaultTime != null && defaultTime != 0 && defaultTime != -1)
            mCalendar.setTimeInMillis(defaultTime);

        // 0 and 1 select the first or second label; any other value or null keeps the default
        // label.
        if (isAm != null) {
            if (isAm == 0) {
                mIsAm = "上午";
            } else if (isAm == 1) {
                mIsAm = "下午";
            }
        }
        initDialog();
    }

    private void initDialog() {
        // The context must be an AppCompatActivity, since it is cast to get the fragment manager
        // and screen width; the dialog is 80% of screen width.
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

                        // Types 0 to 2 open on the calendar and type 3 opens on the clock; any
                        // other type opens neither panel.
                        if (mType == 0 || mType == 1 || mType == 2) {
                            isCalendarChosen();
                        } else if (mType == 3) {
                            isClockChosen();
                        }

                    }
                })
                .addOnClickListener(R.id.transparent_background, R.id.icon_cancel, R.id.icon_calendar, R.id.icon_clock, R.id.visible_dialog)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.transparent_background:
                                tDialog.dismiss();
                                break;
                            case R.id.visible_dialog:
                                break;
                            case R.id.icon_cancel:
                                tDialog.dismiss();
                                break;
                            case R.id.icon_calendar:
                                // Type 0 has no clock panel, so both panel icons are ignored for
                                // it; each icon acts only when its panel is not already showing.
                                if (mType != 0) {
                                    if (mCalendarView.getVisibility() != View.VISIBLE) {
                                        isCalendarChosen();
                                    }
                                }
                                break;
                            case R.id.icon_clock:
                                if (mType != 0) {
                                    if (mCalendarView.getVisibility() == View.VISIBLE) {
                                        isClockChosen();
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create();
    }

    public MaterialCalendarView getmCalendarView() {
        return mCalendarView;
    }

    /*
        bind views
     */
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

    private void initCalendar() {
        mCalendarView.state().edit()
                .setFirstDayOfWeek(Calendar.SUNDAY)
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();
        mCalendarView.setDateSelected(mCalendar, true);
        mCalendarView.setCurrentDate(mCalendar);
        // getMonth() is treated as zero-based like Calendar.MONTH, so month 0 shows as "1月".
        mCalendarView.setTitleFormatter(day -> {
            StringBuffer buffer = new StringBuffer();
            int year = day.getYear();
            int month = day.getMonth() + 1;
            return buffer.append(year).append("年").append(month).append("月");
        });

        mCalendarView.setTitleAnimationOrientation(MaterialCalendarView.VERTICAL);
        mCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // Clicks on days of a month other than the one displayed are ignored.
                if (widget.getCurrentDate().getMonth() != date.getMonth()) {
                    return;
                }
                Calendar calendar = date.getCalendar();
                // Only the date parts are replaced, so any hour and minute already in mCalendar
                // survive the pick.
                mCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                mCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                mCalendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
                Calendar nowCalendar = Calendar.getInstance();
                mCalendarView.removeDecorators();
                // The today highlight is added only when the picked day differs from today, so it
                // never fights the selected-day style on the same cell.
                if (nowCalendar.get(Calendar.DAY_OF_MONTH) != mCalendar.get(Calendar.DAY_OF_MONTH) ||
                        nowCalendar.get(Calendar.MONTH) != mCalendar.get(Calendar.MONTH) ||
                        nowCalendar.get(Calendar.YEAR) != mCalendar.get(Calendar.YEAR)) {
                    mCalendarView.addDecorator(new HighlightSameDayDecorator(mContext));
                }
                mCalendarView.addDecorator(new WhiteSelectedDayDecorator(mContext, mCalendar));

                // Types other than 0 move to the clock panel; type 0 reports the date with an
                // empty string.
                if (mType != 0) {
                    isClockChosen();
                } else {
                    mCallback.timeChosen(mCalendar, "");
                    if (isNeedDismiss) {
                        dismiss();
                    }
                }
            }
        });

        /**
         * today decorator
         * current day decorator
         */
        Calendar nowCalendar = Calendar.getInstance();
        // Decorators are reset before adding, because this method runs again each time the
        // calendar panel is shown.
        mCalendarView.removeDecorators();
        if (nowCalendar.get(Calendar.DAY_OF_MONTH) != mCalendar.get(Calendar.DAY_OF_MONTH) ||
                nowCalendar.get(Calendar.MONTH) != mCalendar.get(Calendar.MONTH) ||
                nowCalendar.get(Calendar.YEAR) != mCalendar.get(Calendar.YEAR)) {
            mCalendarView.addDecorator(new HighlightSameDayDecorator(mContext));
        }
        mCalendarView.addDecorator(new WhiteSelectedDayDecorator(mContext, mCalendar));

        /**
         * 不允许点击非当月的日期
         */
        mCalendarView.setAllowClickDaysOutsideCurrentMonth(false);

        // Height is 0 until layout, so the lines are moved after layout: a 800px calendar shifts
        // the title line by 100 and the calendar line by 200.
        mCalendarView.post(() -> {
            if (mTitleLine != null && mCalendarLine != null && mCalendarView != null) {
                mTitleLine.setTranslationY(mCalendarView.getHeight() / 8);
                mCalendarLine.setTranslationY(2 * mCalendarView.getHeight() / 8);
            }
        });
    }

    //用来设置上下午的picker
    private void initOptionPicker() {
        // Only the AM/PM wheel is shown for type 1; the hour and minute wheels are hidden.
        mAmPmWheel.setVisibility(View.VISIBLE);
        mHourWheel.setVisibility(View.GONE);
        mMinWheel.setVisibility(View.GONE);
        mAmPmWheel.setCyclic(false);

        final List<String> amPm = new ArrayList<>();
        amPm.add("上午");
        amPm.add("下午");
        //设置数据
        mAmPmWheel.setAdapter(new ArrayWheelAdapter<String>(amPm));
        //设置滚动监听
        mAmPmWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mIsAm = amPm.get(index);
                mChosenTime.setText(mIsAm);
            }
        });

        // Restores the wheel to the current label, so reopening the clock panel keeps the earlier
        // choice.
        if ("上午".equals(mIsAm)) {
            mAmPmWheel.setCurrentItem(0);
        } else if ("下午".equals(mIsAm)) {
            mAmPmWheel.setCurrentItem(1);
        }
        mChosenTime.setText(mIsAm);

        // The OK button reports mCalendar with its time left as it was, plus the chosen label.
        mOk.setOnClickListener((v) -> {
            mCallback.timeChosen(mCalendar, mIsAm);
            dismiss();
        });
    }

    //设置时分
    private void initTimePicker() {
        mHourWheel.setCyclic(true);
        mMinWheel.setCyclic(true);


        final List<String> hour = new ArrayList<>();
        final List<String> min = new ArrayList<>();

        for (int i = 0; i < 24; i++) {
            // Labels are zero-padded ("00" to "23", "00" to "59"), so a wheel index equals its
            // numeric value and is used directly as hour or minute.
            hour.add((i < 10 ? "0" : "") + i);
        }
        for (int i = 0; i < 60; i++) {
            min.add((i < 10 ? "0" : "") + i);
        }
        //设置数据
        mHourWheel.setAdapter(new ArrayWheelAdapter<String>(hour));
        mMinWheel.setAdapter(new ArrayWheelAdapter<String>(min));

        // The wheel starts at the last scrolled value if there is one, otherwise at mCalendar's
        // time.
        mHourWheel.setCurrentItem(mHour == -1 ? mCalendar.get(Calendar.HOUR_OF_DAY) : mHour);

        mMinWheel.setCurrentItem(mMin == -1 ? mCalendar.get(Calendar.MINUTE) : mMin);

        //设置滚动监听
        mHourWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mHour = index;
                mHourString = hour.get(index);
                mChosenTime.setText(mHourString + ":" + min.get(mMinWheel.getCurrentItem()));
            }
        });
        mMinWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mMin = index;
                mMinString = min.get(index) + "";
                mChosenTime.setText(hour.get(mHourWheel.getCurrentItem()) + ":" + mMinString);
            }
        });
        mChosenTime.setText(hour.get(mHourWheel.getCurrentItem()) + ":" + min.get(mMinWheel.getCurrentItem()));
        mOk.setOnClickListener((v) -> {
            // The seconds are zeroed, so 9:05 gives 09:05:00 in mCalendar.
            mCalendar.set(Calendar.HOUR_OF_DAY, mHourWheel.getCurrentItem());
            mCalendar.set(Calendar.MINUTE, mMinWheel.getCurrentItem());
            mCalendar.set(Calendar.SECOND, 0);
            // The second argument is mCalendar's toString() followed by a space and the padded
            // "HH:mm".
            mCallback.timeChosen(mCalendar, mCalendar.toString() + " " + hour.get(mHourWheel.getCurrentItem()) + ":" + min.get(mMinWheel.getCurrentItem()));
            dismiss();
        });
        // A zero calendar height means the calendar was never laid out, as when type 3 opens on
        // the clock. The title line is then placed from the OK button after layout: height 40 and
        // top 200 give 40 + 300 = 340.
        if (mCalendarView.getHeight() == 0) {
            mOk.post(() -> {
                if (mTitleLine != null && mOk != null)
                    mTitleLine.setTranslationY(mOk.getHeight() + (mOk.getTop() * 1.5f));
            });
        }
    }

    /*
       是日历和时间的点击事件
     */
    private void isCalendarChosen() {
        // initCalendar runs on every switch, so listeners and decorators are rebuilt from the
        // current mCalendar each time.
        initCalendar();
        if (mCalendarView != null)
            mCalendarView.setVisibility(View.VISIBLE);
        if (mClockArea != null)
            mClockArea.setVisibility(View.GONE);
        mCalendarLine.setVisibility(View.VISIBLE);
        ((ImageView) mBindViewHolder.getView(R.id.icon_calendar)).setImageResource(R.drawable.icon_calendar_hlight);
        ((ImageView) mBindViewHolder.getView(R.id.icon_clock)).setImageResource(R.drawable.icon_clock);
        setBottomImageVisibility();
    }

    private String mHourString;
    private String mMinString;

    private void isClockChosen() {
        // The wheels are rebuilt on every switch to the clock; type 0 builds none.
        if (mType == 1) {
            initOptionPicker();
        } else if (mType == 2 || mType == 3) {
            initTimePicker();
        }
        if (mCalendarView != null)
            mCalendarView.setVisibility(View.GONE);
        if (mClockArea != null)
            mClockArea.setVisibility(View.VISIBLE);
        mCalendarLine.setVisibility(View.GONE);


        /*
            how to converse int to week day in chinese
         */
        mDayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK);
        // Produces " <weekday> / <year>年<month+1>月<day>日"; 1 is added because Calendar.MONTH
        // counts from 0.
        String time = " " + getChineseDayOfWeek(mDayOfWeek)
                + " / " + mCalendar.get(Calendar.YEAR)
                + "年" + (mCalendar.get(Calendar.MONTH) + 1)
                + "月" + mCalendar.get(Calendar.DAY_OF_MONTH)
                + "日";
        mChosenDate.setText(time);

        ((ImageView) mBindViewHolder.getView(R.id.icon_calendar)).setImageResource(R.drawable.icon_calendar);
        ((ImageView) mBindViewHolder.getView(R.id.icon_clock)).setImageResource(R.drawable.icon_clock_hight);
        setBottomImageVisibility();
    }

    private void setBottomImageVisibility() {
        // Types 0 and 3 have only one panel, so the switch icons are hidden with INVISIBLE, which
        // keeps their space in the layout.
        if (mType == 0 || mType == 3) {
            ((ImageView) mBindViewHolder.getView(R.id.icon_calendar)).setVisibility(View.INVISIBLE);
            ((ImageView) mBindViewHolder.getView(R.id.icon_clock)).setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) mBindViewHolder.getView(R.id.icon_calendar)).setVisibility(View.VISIBLE);
            ((ImageView) mBindViewHolder.getView(R.id.icon_clock)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing if the dialog was not created.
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
     * Maps Calendar's weekday constants to Chinese labels; any other value gives an empty string.
     */
    private String getChineseDayOfWeek(int dayOfWeek) {
        switch (dayOfWeek) {
            case Calendar.SATURDAY:
                return "周六";
            case Calendar.SUNDAY:
                return "周日";
            case Calendar.FRIDAY:
                return "周五";
            case Calendar.MONDAY:
                return "周一";
            case Calendar.TUESDAY:
                return "周二";
            case Calendar.THURSDAY:
                return "周四";
            case Calendar.WEDNESDAY:
                return "周三";
            default:
                break;
        }
        return "";
    }


    /**
     * Receives the shared mCalendar. The string is empty for type 0, the AM/PM label for type 1,
     * and the calendar text plus "HH:mm" for types 2 and 3.
     */
    public interface Callback {
        void timeChosen(Calendar calendar, String s);
    }
}
