/*
 * Builds a date and time picker dialog whose pages depend on a type code. Type 0 shows only a
 * calendar, 1 a calendar and then a morning/afternoon wheel, 2 a calendar and then hour and minute
 * wheels, and 3 only the hour and minute wheels. The constructor seeds the shared mCalendar from
 * an optional default time and builds the dialog. Views are looked up only when the dialog binds
 * its layout, which then opens the calendar page or the clock page. Picking a day writes year,
 * month and day into mCalendar and either reports at once (type 0) or moves to the clock page,
 * where the OK button reports through Callback.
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
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeDialogForEhr {

    /**
     * Must be an AppCompatActivity, because initDialog casts it to reach the support fragment
     * manager; any other context throws ClassCastException there.
     */
    private Context mContext;
    private TDialog mTDialog;

    private MaterialCalendarView mCalendarView;

    private Callback mCallback;
    /**
     * Only "上午" or "下午" are ever assigned; for type 1 this label is the time string passed to the
     * callback.
     */
    private String mIsAm = "上午";
    /**
     * Hour index last picked on the wheel, or -1 while nothing has been picked, in which case the
     * wheel starts from mCalendar's hour; mMin works the same way for minutes.
     */
    private int mHour = -1;
    private int mMin = -1;
    private String mHourString;
    private String mMinString;
    private TextView mOk;
    private TextView mChosenDate, mChosenTime;
    private WheelView mAmPmWheel;
    private WheelView mHourWheel;
    private WheelView mMinWheel;
    /**
     * The one calendar shared by every page: it holds the chosen date and, after OK on the 24-hour
     * page, the hour and minute; this same instance is handed to the callback.
     */
    private Calendar mCalendar = Calendar.getInstance();
    /**
     * Values outside 0–3 build a dialog whose bind step opens neither page.
     */
    private int mType = 0;
    private LinearLayout mClockArea;
    private LinearLayout mVisibleDialog;
    private View mTitleLine;
    private View mCalendarLine;
    /**
     * Set from mCalendar each time the clock page opens, as Calendar.SUNDAY (1) through
     * Calendar.SATURDAY (7).
     */
    private int mDayOfWeek;
    /**
     * Null until the dialog binds its layout, so every method that reads views through it can only
     * run after that bind.
     */
    private BindViewHolder mBindViewHolder;
    private Long mDefaultTime;
    private ImageView mIconCalendar;
    /**
     * When false, a type 0 date pick still reports the date but leaves the dialog open; the OK
     * buttons dismiss regardless.
     */
    private boolean isNeedDismiss = true;
    private CalendarViewSuccessListener calendarViewSuccessListener;

    /**
     * 在构造方法中可以将数据传过来做判断
     *
     * @param ahType 显示类型
     *               0：日期
     *               1：日期+上下午
     *               2：日期+24小时制时间
     *               3：时间
     */
    public TimeDialogForEhr(Context context, Callback callback, int ahType, Long defaultTime, Integer isAm) {
        mContext = context;
        mCallback = callback;
        mType = ahType;
        mDefaultTime = defaultTime;
        // Null, 0 and -1 all mean no default and leave mCalendar at the current time, so passing
        // 0L does not open on the epoch.
        if (defaultTime != null && defaultTime != 0L && defaultTime != -1L) {
            mCalendar.setTimeInMillis(defaultTime);
        }

        // 0 selects morning and 1 afternoon; null or any other value keeps the morning default.
        if (isAm != null) {
            if (isAm == 0) {
                mIsAm = "上午";
            } else if (isAm == 1) {
                mIsAm = "下午";
            }
        }

        // Only builds the dialog; nothing is shown and no view exists until show() leads to the
        // bind callback.
        initDialog();
    }


    /**
     * The listener field is read at each month change, so it can be set before or after show().
     */
    public void setCalendarViewSuccessListener(CalendarViewSuccessListener calendarViewSuccessListener) {
        this.calendarViewSuccessListener = calendarViewSuccessListener;
    }

    /**
     * Returns null until the dialog has bound its layout.
     */
    public MaterialCalendarView getmCalendarView() {
        return mCalendarView;
    }

    public void setNeedDismiss(boolean b) {
        this.isNeedDismiss = b;
    }


    /**
     * 初始化Dialog
     */
    private void initDialog() {
        // Closing by the cancel icon, an outside tap or back only dismisses; the callback is not
        // called on those paths.
        mTDialog = new TDialog.Builder(((AppCompatActivity) mContext).getSupportFragmentManager())
                .setLayoutRes(R.layout.time_picker)
                .setScreenWidthAspect((AppCompatActivity) mContext, 0.8f)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setCancelableOutside(true)
                .setCancelable(true)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                    }
                })
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // Store the holder first, since initViews and both page methods read views
                        // through it.
                        mBindViewHolder = viewHolder;
                        initViews();
                        // Types 0–2 open on the calendar; type 3 has no date step and opens
                        // straight on the clock.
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
                        // visible_dialog is registered for clicks but has no case, so taps on it
                        // do nothing in this switch.
                        switch (view.getId()) {
                            case R.id.icon_cancel:
                                tDialog.dismiss();
                                break;
                            case R.id.icon_calendar:
                                //界面切换
                                if (mType != 0 && mCalendarView.getVisibility() != View.VISIBLE) {
                                    isCalendarChosen();
                                }
                                break;
                            case R.id.icon_clock:
                                //界面切换
                                if (mType != 0 && mCalendarView.getVisibility() == View.VISIBLE) {
                                    isClockChosen();
                                }
                                break;
                            // Tapping the dimmed area around the visible dialog closes it, like
                            // the cancel icon.
                            case R.id.transparent_background:
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
    }


    /**
     * 初始化控件
     */
    private void initViews() {

        // Lookups run on every bind; the wheels and OK button are shared by both clock modes and
        // reconfigured by whichever picker setup runs.
        mCalendarView = (MaterialCalendarView) mBindViewHolder.getView(R.id.calendarView);
        mClockArea = (LinearLayout) mBindViewHolder.getView(R.id.clock_area);
        mVisibleDialog = (LinearLayout) mBindViewHolder.getView(R.id.visible_dialog);
        mChosenDate = (TextView) mBindViewHolder.getView(R.id.chosen_date);
        mChosenTime = (TextView) mBindViewHolder.getView(R.id.chosen_time);
        mOk = (TextView) mBindViewHolder.getView(R.id.btn_ok);
        // options1 carries morning/afternoon, options2 hours and options3 minutes.
        mAmPmWheel = (WheelView) mBindViewHolder.getView(R.id.options1);
        mHourWheel = (WheelView) mBindViewHolder.getView(R.id.options2);
        mMinWheel = (WheelView) mBindViewHolder.getView(R.id.options3);
        mTitleLine = mBindViewHolder.getView(R.id.title_line);
        mCalendarLine = mBindViewHolder.getView(R.id.calendar_line);
        mIconCalendar = (ImageView) mBindViewHolder.getView(R.id.icon_calendar);

        // Forwarded only when a listener is registered at the moment the month changes.
        mCalendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                if (calendarViewSuccessListener != null) {
                    calendarViewSuccessListener.calendarViewSuccess(widget, date);
                }
            }
        });
    }

    /**
     * 初始化日期选择器
     */
    private void initCalendar() {

        // Weeks start on Sunday and the calendar shows whole months.
        mCalendarView.state().edit().setFirstDayOfWeek(Calendar.SUNDAY).setCalendarDisplayMode(CalendarMode.MONTHS).commit();

        //选中当前时间
        mCalendarView.setDateSelected(mCalendar, true);
        // Selecting and scrolling to mCalendar makes a default time open on its own month with its
        // day marked.
        mCalendarView.setCurrentDate(mCalendar);

        //修改头部格式
        mCalendarView.setTitleFormatter(day -> {
            StringBuffer stringBuffer = new StringBuffer();
            int dateYear = day.getYear();
            int dateMonth = day.getMonth() + 1;
            stringBuffer.append(dateYear).append("年").append(dateMonth).append("月");
            return stringBuffer;
        });
        //修改翻页的方向
        mCalendarView.setTitleAnimationOrientation(MaterialCalendarView.VERTICAL);

        mCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView materialCalendarView, @NonNull CalendarDay calendarDay, boolean b) {
                //只处理当前显示月份中的日期
                if (materialCalendarView.getCurrentDate().getMonth() != calendarDay.getMonth()) {
                    return;
                }
                // Copies only year, month and day, keeping any hour and minute already in
                // mCalendar for the clock page.
                Calendar calendar = calendarDay.getCalendar();
                mCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                mCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                mCalendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
                Calendar calendar1 = Calendar.getInstance();
                // Decorators are rebuilt from scratch: the same-day highlight is added only when
                // the chosen day is not today, then the selected-day decorator for mCalendar.
                // Picking tomorrow adds both; picking today adds only the second.
                mCalendarView.removeDecorators();
                if (calendar1.get(Calendar.DATE) != mCalendar.get(Calendar.DATE)
                        || calendar1.get(Calendar.MONTH) != mCalendar.get(Calendar.MONTH)
                        || calendar1.get(Calendar.YEAR) != mCalendar.get(Calendar.YEAR)) {
                    mCalendarView.addDecorator(new HighlightSameDayDecorator(mContext));
                }
                mCalendarView.addDecorator(new WhiteSelectedDayDecorator(mContext, mCalendar));
                // Types 1–3 move on to the clock page; type 0 reports the date with an empty time
                // string.
                if (mType != 0) {
                    //切换到时间选择
                    isClockChosen();
                } else {
                    //只选日期时，选择后直接回调
                    mCallback.timeChosen(mCalendar, "");
                    if (isNeedDismiss) {
                        dismiss();
                    }
                }
            }
        });


        // Same decorator setup as in the listener, applied to the starting date each time this
        // page opens.
        Calendar calendar1 = Calendar.getInstance();
        mCalendarView.removeDecorators();
        if (calendar1.get(Calendar.DATE) != mCalendar.get(Calendar.DATE)
                || calendar1.get(Calendar.MONTH) != mCalendar.get(Calendar.MONTH)
                || calendar1.get(Calendar.YEAR) != mCalendar.get(Calendar.YEAR)) {
            mCalendarView.addDecorator(new HighlightSameDayDecorator(mContext));
        }
        mCalendarView.addDecorator(new WhiteSelectedDayDecorator(mContext, mCalendar));
        // Days from neighbouring months shown in the grid cannot be clicked.
        mCalendarView.setAllowClickDaysOutsideCurrentMonth(false);

        //根据日历框的高度设置中划线位置
        mCalendarView.post(() -> {
            if (mTitleLine != null && mCalendarLine != null && mCalendarView != null) {
                mTitleLine.setTranslationY(mCalendarView.getHeight() / 8);
                mCalendarLine.setTranslationY(mCalendarView.getHeight() * 2 / 8);
            }
        });

    }

    /**
     * 初始化上下午选择器
     */
    private void initOptionPicker() {
        //设置是否能显示
        mAmPmWheel.setVisibility(View.VISIBLE);
        // Type 1 shows only the morning/afternoon wheel.
        mHourWheel.setVisibility(View.GONE);
        mMinWheel.setVisibility(View.GONE);
        //设置是否循环滑动
        mAmPmWheel.setCyclic(false);

        final List<String> amPm = new ArrayList<>();
        amPm.add("上午");
        amPm.add("下午");

        mAmPmWheel.setAdapter(new ArrayWheelAdapter<>(amPm));
        mAmPmWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Index 0 is morning and 1 afternoon, following list order; the label also appears
                // in the header.
                mIsAm = amPm.get(index);
                mChosenTime.setText(mIsAm);
            }
        });

        //初始化数据
        if ("上午".equals(mIsAm)) {
            mAmPmWheel.setCurrentItem(0);
        } else if ("下午".equals(mIsAm)) {
            mAmPmWheel.setCurrentItem(1);
        }
        mChosenTime.setText(mIsAm);

        // Reports mCalendar with only the date changed by the calendar, plus the label; hour and
        // minute are left as they were.
        mOk.setOnClickListener(v -> {
            mCallback.timeChosen(mCalendar, mIsAm);
            dismiss();
        });
    }


    /**
     * 初始化24小时制时间选择器
     * 包括只显示时间的时钟选择和带年、月、日的可选日期。
     */
    private void initTimePicker() {

        // Neither wheel wraps from its last item back to its first.
        mHourWheel.setCyclic(false);
        mMinWheel.setCyclic(false);

        //获取数据
        final List<String> hour = new ArrayList<>();
        final List<String> min = new ArrayList<>();
        // Zero-padded labels "00"–"23" and "00"–"59", so a wheel index equals the hour or minute
        // it shows.
        for (int i = 0; i < 24; i++) {
            hour.add((i < 10 ? "0" : "") + i);
        }
        for (int i = 0; i < 60; i++) {
            min.add((i < 10 ? "0" : "") + i);
        }

        //设置适配器
        mHourWheel.setAdapter(new ArrayWheelAdapter<>(hour));
        mMinWheel.setAdapter(new ArrayWheelAdapter<>(min));

        // Reuses the last pick so switching pages keeps the choice; on first open a default of
        // 14:05 gives indices 14 and 5.
        mHourWheel.setCurrentItem(mHour == -1 ? mCalendar.get(Calendar.HOUR_OF_DAY) : mHour);
        mMinWheel.setCurrentItem(mMin == -1 ? mCalendar.get(Calendar.MINUTE) : mMin);

        mHourWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mHour = index;
                mHourString = hour.get(index);
                // Reads the other wheel's current item so the header always shows both parts, such
                // as "09:30".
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
            // Writes hour, minute and zero seconds into mCalendar before reporting; milliseconds
            // are not reset. The time string joins mCalendar.toString() with the "HH:mm" text.
            mCalendar.set(Calendar.HOUR_OF_DAY, mHourWheel.getCurrentItem());
            mCalendar.set(Calendar.MINUTE, mMinWheel.getCurrentItem());
            mCalendar.set(Calendar.SECOND, 0);
            mCallback.timeChosen(mCalendar, mCalendar.toString() + " " + hour.get(mHourWheel.getCurrentItem()) + ":" + min.get(mMinWheel.getCurrentItem()));
            dismiss();
        });

        // When the calendar has no height yet, the title line is placed from the OK button after
        // layout; a top of 300 and height of 40 give 40 + 450 = 490 px.
        if (mCalendarView.getHeight() == 0) {
            mOk.post(() -> {
                if (mTitleLine != null && mOk != null) {
                    mTitleLine.setTranslationY(mOk.getHeight() + mOk.getTop() * 1.5f);
                }
            });
        }
    }

    /**
     * mCallback:选择日期的方法、点击确定键的时候执行的接口
     */
    public interface Callback {
        /**
         * Receives the dialog's own mCalendar instance; time is "" for type 0, the label for type
         * 1 and the joined string for types 2 and 3.
         */
        void timeChosen(Calendar mCalendar, String time);
    }

    /**
     * 日历切换月份时执行的接口
     */
    public interface CalendarViewSuccessListener {
        void calendarViewSuccess(MaterialCalendarView mCalendarView, CalendarDay date);
    }


    /**
     * 1.初始化日历界面
     * 2.隐藏ClockView
     * 3.设置中划线距离
     * 4.修改tab图标颜色
     * 5.设置底部图标是否显示
     */
    private void isCalendarChosen() {
        // Runs the whole calendar setup on each switch to this page, replacing its listener and
        // decorators.
        initCalendar();
        if (mCalendarView != null)
            mCalendarView.setVisibility(View.VISIBLE);
        if (mClockArea != null)
            mClockArea.setVisibility(View.GONE);
        mCalendarLine.setVisibility(View.VISIBLE);

        ((ImageView) mBindViewHolder.getView(R.id.icon_calendar)).setImageResource(R.drawable.icon_calendar_hlight);
        ((ImageView) mBindViewHolder.getView(R.id.icon_clock)).setImageResource(R.drawable.icon_clock_hight);
        // Icon visibility depends only on mType, so it is the same on both pages.
        setBottomImageVisibility();
    }

    /**
     * 1.根据类型初始化上下午或时间选择器
     * 2.隐藏日历界面
     * 3.显示ClockView
     * 4.日期框显示星期、年月日，如 " 周一 / 2019年12月9日"
     * 5.修改tab图标颜色
     * 6.设置底部图标是否显示
     */
    private void isClockChosen() {
        // The picker is rebuilt each time the clock page opens; type 0 builds none.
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

        // Header shows the weekday, then year, month plus one (Calendar.MONTH is zero-based) and
        // day of mCalendar.
        mDayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK);

        String dateToShow = " " + getChineseDayOfWeek(mDayOfWeek) + " / " + mCalendar.get(Calendar.YEAR) + "年" + (mCalendar.get(Calendar.MONTH) + 1) + "月" + mCalendar.get(Calendar.DAY_OF_MONTH) + "日";
        mChosenDate.setText(dateToShow);

        ((ImageView) mBindViewHolder.getView(R.id.icon_calendar)).setImageResource(R.drawable.icon_calendar);
        ((ImageView) mBindViewHolder.getView(R.id.icon_clock)).setImageResource(R.drawable.icon_clock_hight);

        setBottomImageVisibility();
    }

    /**
     * 在只选日期或者只选时间的时候不显示底部的icon
     * 在其他情况时正常显示
     */
    private void setBottomImageVisibility() {
        // Types 0 and 3 have a single page, so both switch icons are hidden; INVISIBLE keeps the
        // space they take.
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
        // The dialog is built in the constructor, so this check only guards against a null builder
        // result.
        if (mTDialog != null) {
            mTDialog.show();
        }
    }

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        if (mTDialog != null) {
            mTDialog.dismiss();
        }
    }


    /**
     * 获取星期
     *
     * @param dayOfWeek 1~7
     * @return string
     */
    private String getChineseDayOfWeek(int dayOfWeek) {
        // Expects Calendar.SUNDAY through Calendar.SATURDAY (1–7); any other value falls through
        // to an empty string.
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
        }
        return "";
    }

}
