/*
 * Shows a date and time picker dialog and reports the result through Callback.timeChosen. All
 * choices go into the shared mCalendar, which starts at defaultDate or at the current time. mType
 * picks the flow: 0 is calendar only and reports as soon as a day is tapped; 1 is calendar then an
 * AM/PM wheel; 2 is calendar then hour and minute wheels; 3 is the hour and minute wheels alone.
 * The view fields are filled only when the dialog binds its layout, so they stay null until show()
 * has been called.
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
import com.melnono.oa.ui.home.work.sitemanagement.DateTimeUtil;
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

public class TimeDialogForExport {

    private TDialog mTDialog;
    private Context mContext;

    private MaterialCalendarView mCalendarView;
    private LinearLayout mVisibleDialog;

    /**
     * Filled in isClockChosen from mCalendar and used only to build the weekday label.
     */
    private int mDayOfWeek;
    private TextView mChosenDate;
    private TextView mChosenTime;
    private TextView mOk;

    private LinearLayout mClockArea;

    private ImageView mIconCalendar;

    private WheelView mAmPmWheel;
    private WheelView mHourWheel;
    private WheelView mMinWheel;
    /**
     * Holds the wheel's text itself, not a flag, and it is handed straight to the callback for
     * type 1.
     */
    private String mIsAm = "上午";
    /**
     * -1 means the wheel has not been moved yet, so initTimePicker starts from mCalendar's hour.
     * Once set, it keeps the user's choice when the clock page is rebuilt.
     */
    private int mHour = -1;
    private int mMin = -1;
    private String mHourString;
    private String mMinString;

    private View mTitleLine;
    private View mCalendarLine;

    private BindViewHolder mBindViewHolder;
    private Calendar mCalendar = Calendar.getInstance();
    private Callback mCallback;
    private Long mDefaultTime;
    /**
     * Only 0 to 3 are handled; any other value makes bindView choose neither page.
     */
    private int mType = 0;

    //是否关闭弹窗
    private boolean isNeedDismiss = true;

    /**
     * The context must be an AppCompatActivity, because initDialog casts it to reach the fragment
     * manager. A defaultDate of null, 0 or -1 leaves mCalendar at the current time. An ampmStatus
     * other than 0 or 1 keeps the default morning label.
     */
    public TimeDialogForExport(Context context, Callback callback, int type, Long defaultDate, Integer ampmStatus) {
        mContext = context;
        mCallback = callback;
        mType = type;
        mDefaultTime = defaultDate;
        if (defaultDate != null && defaultDate != 0 && defaultDate != -1) {
            mCalendar.setTimeInMillis(defaultDate);
        }
        if (ampmStatus != null) {
            if (ampmStatus == 0) {
                mIsAm = "上午";
            } else if (ampmStatus == 1) {
                mIsAm = "下午";
            }
        }
        initDialog();
    }

    /**
     * Only affects the type 0 path where tapping a day reports the date. Both OK buttons dismiss
     * whatever this is set to.
     */
    public void setNeedDismiss(boolean isNeedDismiss) {
        this.isNeedDismiss = isNeedDismiss;
    }

    /**
     * The calendar passed is the dialog's own mCalendar object, not a copy. The string is "" for
     * type 0 and the AM/PM label for type 1. For types 2 and 3 it is Calendar.toString() followed
     * by a space and the zero-padded "HH:mm".
     */
    public interface Callback {
        void timeChosen(Calendar calendar, String time);
    }

    /**
     * Only builds the dialog. Nothing is shown, and no view exists, until show() runs and the bind
     * listener fires.
     */
    private void initDialog() {
        mTDialog = new TDialog.Builder(((AppCompatActivity) mContext).getSupportFragmentManager())
                .setLayoutRes(R.layout.time_picker)
                .setScreenWidthAspect((AppCompatActivity) mContext, 0.8f)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)//设置弹窗暗色调程度 0~1，值越大越暗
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
                        mBindViewHolder = viewHolder;
                        initViews();
                        // Types 0 to 2 open on the calendar page and type 3 opens straight on the
                        // clock page.
                        if (mType == 0 || mType == 1 || mType == 2) {
                            isCalendarChosen();
                        } else if (mType == 3) {
                            isClockChosen();
                        }
                    }
                })
                .addOnClickListener(R.id.transparent_background,
                        R.id.icon_cancel,
                        R.id.icon_calendar,
                        R.id.icon_clock,
                        R.id.visible_dialog)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.icon_calendar:
                                // Switches back to the calendar only from the clock page. Each
                                // switch runs initCalendar again, which replaces the date listener
                                // and decorators rather than adding to them.
                                if (mType != 0 && mCalendarView.getVisibility() != View.VISIBLE) {
                                    isCalendarChosen();
                                }
                                break;
                            case R.id.icon_clock:
                                // A calendar view that is still visible means the calendar page is
                                // showing, so this is the only case in which a tap on the clock
                                // icon moves to the clock page.
                                if (mType != 0 && mCalendarView.getVisibility() == View.VISIBLE) {
                                    isClockChosen();
                                }
                                break;
                            case R.id.icon_cancel:
                            // Closing this way never calls the callback, so the caller gets no
                            // result.
                            case R.id.transparent_background:
                                tDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create();
    }

    /**
     * Returns null until the dialog has bound its layout.
     */
    public MaterialCalendarView getmCalendarView() {
        return mCalendarView;
    }

    private void initViews() {
        // Looks up each view by id in the bound layout. All later page switches depend on these
        // lookups having been done.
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
     * 选择日
     */
    private void initCalendar() {

        // The maximum date is whatever DateTimeUtil.getPreOneDay returns, and days after it cannot
        // be selected.
        mCalendarView.state().edit()
                .setFirstDayOfWeek(Calendar.SUNDAY)
                .setMaximumDate(DateTimeUtil.getPreOneDay())
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();

        // Selects and scrolls to mCalendar's day so the default date is visible when the page
        // opens.
        mCalendarView.setDateSelected(mCalendar, true);
        mCalendarView.setCurrentDate(mCalendar);

        // The library's month is zero-based here, hence the +1. A month index of 2 gives the title
        // "…年3月".
        mCalendarView.setTitleFormatter(day -> {
            StringBuffer buffer = new StringBuffer();
            int year = day.getYear();
            int month = day.getMonth() + 1;
            return buffer.append(year).append("年").append(month).append("月");
        });

        //设置动画方向 ：相当于翻书方向
        mCalendarView.setTitleAnimationOrientation(MaterialCalendarView.VERTICAL);
        mCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                // Ignores a selection outside the displayed month, which backs up
                // setAllowClickDaysOutsideCurrentMonth(false).
                if(widget.getCurrentDate().getMonth() != date.getMonth())
                    return;


                Calendar calendar = date.getCalendar();

                // Copies only year, month and day, so mCalendar keeps its hour and minute for the
                // clock page or the callback.
                mCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                mCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                mCalendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));

                Calendar calendar2 = Calendar.getInstance();
                //设置今天的日期为白底蓝字
                mCalendarView.removeDecorators();
                // Today gets its own highlight only when it is not the selected day, so the
                // selected-day decorator alone styles it when both are the same day.
                if (calendar2.get(Calendar.DAY_OF_MONTH) != mCalendar.get(Calendar.DAY_OF_MONTH) || calendar2.get(Calendar.MONTH) != mCalendar.get(Calendar.MONTH) || calendar2.get(Calendar.YEAR) != mCalendar.get(Calendar.YEAR)) {
                    mCalendarView.addDecorator(new HighlightSameDayDecorator(mContext));
                }
                mCalendarView.addDecorator(new WhiteSelectedDayDecorator(mContext, mCalendar));

                // Type 0 has no clock page, so the date is reported at once with an empty time
                // string. The other types move to the clock page to finish the choice.
                if (mType != 0) {
                    isClockChosen();
                } else {
                    mCallback.timeChosen(mCalendar,"");
                    if(isNeedDismiss){
                        dismiss();
                    }
                }
            }
        });

        // The same decorator setup as in the listener, applied to the starting selection.
        Calendar calendar2 = Calendar.getInstance();
        //设置今天的日期为白底蓝字
        mCalendarView.removeDecorators();
        if (calendar2.get(Calendar.DAY_OF_MONTH) != mCalendar.get(Calendar.DAY_OF_MONTH) || calendar2.get(Calendar.MONTH) != mCalendar.get(Calendar.MONTH) || calendar2.get(Calendar.YEAR) != mCalendar.get(Calendar.YEAR)) {
            mCalendarView.addDecorator(new HighlightSameDayDecorator(mContext));
        }
        mCalendarView.addDecorator(new WhiteSelectedDayDecorator(mContext, mCalendar));

        //禁止点击非当月的日期
        mCalendarView.setAllowClickDaysOutsideCurrentMonth(false);
        mCalendarView.post(() -> {
            if (mTitleLine != null && mCalendarLine != null && mCalendarView != null) {
                mTitleLine.setTranslationY(mCalendarView.getHeight() / 8);
                mCalendarLine.setTranslationY(mCalendarView.getHeight() * 2 / 8);
            }
        });
    }


    /**
     * Shows only the AM/PM wheel and hides the hour and minute wheels, which are in the same clock
     * area.
     */
    private void initOptionPicker() {
        mAmPmWheel.setVisibility(View.VISIBLE);
        mHourWheel.setVisibility(View.GONE);
        mMinWheel.setVisibility(View.GONE);

        mAmPmWheel.setCyclic(false);//禁止循环滚动
        final List amPm = new ArrayList();
        amPm.add("上午");
        amPm.add("下午");
        mAmPmWheel.setAdapter(new ArrayWheelAdapter(amPm));
        // Index 0 or 1 maps straight into amPm, so mIsAm always holds one of the two labels after
        // a scroll.
        mAmPmWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mIsAm = (String) amPm.get(index);
                mChosenTime.setText(mIsAm);
            }
        });
        //初始化选择
        if ("上午".equals(mIsAm)) {
            mAmPmWheel.setCurrentItem(0);
        } else if ("下午".equals(mIsAm)) {
            mAmPmWheel.setCurrentItem(1);
        }
        mChosenTime.setText(mIsAm);

        // Replaces any OK handler set before. The date comes from mCalendar unchanged, and no hour
        // is written for AM/PM mode.
        mOk.setOnClickListener(v -> {
            mCallback.timeChosen(mCalendar, mIsAm);
            dismiss();
        });
    }

    /**
     * Both label lists are zero-padded, so each wheel index equals its numeric value. That lets
     * getCurrentItem() be written straight into the calendar.
     */
    private void initTimePicker() {
        mHourWheel.setCyclic(true);
        mMinWheel.setCyclic(true);
        final List hour = new ArrayList();
        final List min = new ArrayList();
        for (int i = 0; i < 24; i++) {
            hour.add((i < 10 ? "0" : "") + i);
        }
        for (int i = 0; i < 60; i++) {
            min.add((i < 10 ? "0" : "") + i);
        }

        mHourWheel.setAdapter(new ArrayWheelAdapter(hour));
        mMinWheel.setAdapter(new ArrayWheelAdapter(min));

        //初始化选择
        mHourWheel.setCurrentItem((mHour == -1 ? mCalendar.get(Calendar.HOUR_OF_DAY) : mHour));
        mMinWheel.setCurrentItem((mMin == -1 ? mCalendar.get(Calendar.MINUTE) : mMin));


        mHourWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Remembered so that going back to the calendar and returning keeps the chosen
                // hour instead of resetting to mCalendar's.
                mHour = index;
                mHourString = (String) hour.get(index);
                // The label reads the other wheel's current index, so it stays correct whichever
                // wheel moves first.
                mChosenTime.setText(mHourString + ":" + ((String) min.get(mMinWheel.getCurrentItem())));
            }
        });
        mMinWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mMin = index;
                mMinString = "" + (String) min.get(index);
                mChosenTime.setText(((String) hour.get(mHourWheel.getCurrentItem())) + ":" + mMinString);
            }
        });
        mChosenTime.setText(((String) hour.get(mHourWheel.getCurrentItem())) + ":" + ((String) min.get(mMinWheel.getCurrentItem())));

        // Seconds are cleared so the reported time is exact to the minute. Milliseconds are left
        // as mCalendar had them.
        mOk.setOnClickListener(v -> {
            mCalendar.set(Calendar.HOUR_OF_DAY, mHourWheel.getCurrentItem());
            mCalendar.set(Calendar.MINUTE, mMinWheel.getCurrentItem());
            mCalendar.set(Calendar.SECOND, 0);
            mCallback.timeChosen(mCalendar, mCalendar.toString() + " " + hour.get(mHourWheel.getCurrentItem()) + ":" + min.get(mMinWheel.getCurrentItem()));
            dismiss();
        });

        // A zero height means the calendar was never laid out, as with type 3. The title line is
        // then placed from the OK button after layout: height 100 and top 40 give an offset of
        // 160.
        if (mCalendarView.getHeight() == 0) {
            mOk.post(() -> {
                if (mTitleLine != null && mOk != null) {
                    mTitleLine.setTranslationY(mOk.getHeight() + mOk.getTop() * 1.5f);
                }
            });
        }
    }


    /**
     * Rebuilds the calendar every time it is entered, then hides the clock area.
     */
    private void isCalendarChosen() {
        initCalendar();

        if (mCalendarView != null) {
            mCalendarView.setVisibility(View.VISIBLE);
        }
        if (mClockArea != null) {
            mClockArea.setVisibility(View.GONE);
        }
        mCalendarLine.setVisibility(View.VISIBLE);

        // On the calendar page both icons use their highlighted images.
        ImageView iconCalendar = mBindViewHolder.getView(R.id.icon_calendar);
        iconCalendar.setImageResource(R.drawable.icon_calendar_hlight);
        ImageView iconClock = mBindViewHolder.getView(R.id.icon_clock);
        iconClock.setImageResource(R.drawable.icon_clock_hight);

        setBottomImageVisibility();
    }

    /**
     * Type 1 builds the AM/PM wheel and types 2 and 3 build the hour and minute wheels. Type 0
     * never comes here, because its date listener reports and returns first.
     */
    private void isClockChosen() {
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

        mDayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK);
        // Builds a label like " 周一 / …年1月5日". The zero-based Calendar.MONTH gets +1 and DATE is
        // used as is.
        String weeksDate = " " + getChineseDayOfWeek(mDayOfWeek) + " / " + mCalendar.get(Calendar.YEAR) + "年" + (mCalendar.get(Calendar.MONTH) + 1) + "月" + mCalendar.get(Calendar.DATE) + "日";
        mChosenDate.setText(weeksDate);

        // On the clock page the calendar icon shows its plain image and the clock icon stays
        // highlighted.
        ImageView iconCalendar = mBindViewHolder.getView(R.id.icon_calendar);
        iconCalendar.setImageResource(R.drawable.icon_calendar);
        ImageView iconClock = mBindViewHolder.getView(R.id.icon_clock);
        iconClock.setImageResource(R.drawable.icon_clock_hight);

        setBottomImageVisibility();
    }

    /**
     * Types 0 and 3 have a single page, so both switch icons are hidden. INVISIBLE keeps their
     * space in the layout.
     */
    private void setBottomImageVisibility() {
        if (mType == 0 || mType == 3) {
            ImageView iconCalendar = mBindViewHolder.getView(R.id.icon_calendar);
            iconCalendar.setVisibility(View.INVISIBLE);
            ImageView iconClock = mBindViewHolder.getView(R.id.icon_clock);
            iconClock.setVisibility(View.INVISIBLE);
        } else {
            ImageView iconCalendar = mBindViewHolder.getView(R.id.icon_calendar);
            iconCalendar.setVisibility(View.VISIBLE);
            ImageView iconClock = mBindViewHolder.getView(R.id.icon_clock);
            iconClock.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Showing the dialog is what makes it bind its views and run bindView. Before that, no page
     * exists.
     */
    public void show() {
        if (mTDialog != null) {
            mTDialog.show();
        }
    }

    /**
     * Closes the dialog without calling the callback. Callers use this after a result or to
     * cancel.
     */
    public void dismiss() {
        if (mTDialog != null) {
            mTDialog.dismiss();
        }
    }

    /**
     * Maps the Calendar.SUNDAY to SATURDAY constants to their Chinese short names. Any other value
     * gives an empty string.
     */
    private String getChineseDayOfWeek(int date) {
        String week = "";
        switch (date) {
            case Calendar.SUNDAY:
                week = "周日";
                break;
            case Calendar.MONDAY:
                week = "周一";
                break;
            case Calendar.TUESDAY:
                week = "周二";
                break;
            case Calendar.WEDNESDAY:
                week = "周三";
                break;
            case Calendar.THURSDAY:
                week = "周四";
                break;
            case Calendar.FRIDAY:
                week = "周五";
                break;
            case Calendar.SATURDAY:
                week = "周六";
                break;
        }
        return week;
    }


}
