/*
 * Builds a modal picker that returns a date, a date plus a morning/afternoon label, a date plus
 * hour and minute, or only a time, depending on the type passed to the constructor (0 to 3). The
 * constructor seeds the shared mCalendar and builds the dialog; when the dialog binds its layout,
 * initViews looks up the widgets and the calendar page or the clock page is shown. The calendar
 * page writes year, month and day into mCalendar, and the clock page writes the time part. The
 * callback receives that same mCalendar object with a text label, either on a day tap (type 0) or
 * on the OK button. Views exist only after show() lets the dialog bind its layout.
 */
package com.alrerio.www.module_main.dialog;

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
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.dialog.base.BindViewHolder;
import com.alrerio.www.module_main.dialog.decorator.HighlightSameDayDecorator;
import com.alrerio.www.module_main.dialog.decorator.WhiteSelectedDayDecorator;
import com.alrerio.www.module_main.dialog.listener.OnBindViewListener;
import com.alrerio.www.module_main.dialog.listener.OnViewClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeDialogForEhr {

    /**
     * Created once in initDialog; show and dismiss null-check it before use.
     */
    private TDialog mTDialog;
    /**
     * -1 means the wheel has not been moved yet, so initTimePicker falls back to mCalendar's hour;
     * once set, the index survives switching between pages.
     */
    private int mHour = -1;
    private int mMin = -1;
    private int mType = 0;
    private BindViewHolder mBindViewHolder;
    private WheelView mAmPmWheel;
    private WheelView mHourWheel;
    private WheelView mMinWheel;
    private Callback mCallback;
    private TextView mOk;
    /**
     * Holds the literal label shown and reported for type 1; it starts as morning and is
     * overwritten by the constructor or the AM/PM wheel.
     */
    private String mIsAm = "上午";
    private LinearLayout mVisibleDialog;
    /**
     * The one date-time value shared by both pages; the callback receives this instance itself,
     * not a copy.
     */
    private Calendar mCalendar = Calendar.getInstance();
    private MaterialCalendarView mCalendarView;
    private LinearLayout mClockArea;
    private TextView mChosenTime;
    private TextView mChosenDate;
    private Context mContext;
    private View mTitleLine;
    private ImageView mIconCalendar;
    private View mCalendarLine;
    private Long mDefaultTime;
    /**
     * Read only when a day is picked in type 0; both OK buttons dismiss regardless of this flag.
     */
    private boolean isNeedDismiss = true;

    private int mDayOfWeek;
    private String mHourString;
    private String mMinString;
    private CalendarViewSuccessListener calendarViewSuccessListener;

    /**
     * 0: 日期选择
     * 1: 日期和上下午选择
     * 2：日期和时间选择
     * 3: 时间选择
     */
    public TimeDialogForEhr(Context context, Callback callback, int type, Long defaultTime, Integer isAm) {
        // The context is later cast to AppCompatActivity in initDialog, so any other Context type
        // fails there with a ClassCastException.
        mContext = context;
        mCallback = callback;
        mType = type;
        mDefaultTime = defaultTime;
        // Null, 0 and -1 all mean no default, leaving mCalendar at the current time when the
        // object was built.
        if(defaultTime != null && defaultTime != 0 && defaultTime != -1) {
            mCalendar.setTimeInMillis(defaultTime);
        }
        // 0 selects morning and 1 selects afternoon; any other value keeps the morning default.
        if(isAm != null){
            if(isAm == 0) {
                mIsAm = "上午";
            } else if(isAm == 1) {
                mIsAm = "下午";
            }
        }
        // Only builds the dialog; the views and pages are set up later, when the dialog binds its
        // layout.
        initDialog();
    }

    /**
     * The listener is invoked from the calendar's month-change callback set up in initViews.
     */
    public void setCalendarViewSuccessListener(CalendarViewSuccessListener calendarViewSuccessListener) {
        this.calendarViewSuccessListener = calendarViewSuccessListener;
    }

    /**
     * Returns null until the dialog has bound its views.
     */
    public MaterialCalendarView getmCalendarView(){
        return mCalendarView;
    }

    public void setNeedDismiss(boolean needDismiss) {
        isNeedDismiss = needDismiss;
    }

    /**
     * Configures the dialog at 80% of the activity's screen width, centred, with 0.6 dim, and
     * closable by an outside tap or the back key; the chosen value is reported only through the OK
     * button or a type 0 day tap.
     */
    private void initDialog() {
        mTDialog = new TDialog.Builder(((AppCompatActivity)mContext).getSupportFragmentManager())
                .setLayoutRes(R.layout.time_picker)
                .setScreenWidthAspect((AppCompatActivity)mContext, 0.8f)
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
                        // The holder is kept because the page methods fetch the calendar and clock
                        // icons through it each time they run.
                        mBindViewHolder = bindViewHolder;
                        initViews();
                        // Types 0 to 2 open on the calendar and type 3 on the clock; any other
                        // type value shows neither page.
                        if(mType == 0 || mType == 1|| mType == 2) {
                            isCalendarChosen();
                        } else if(mType == 3) {
                            isClockChosen();
                        }
                    }
                })
                .addOnClickListener(R.id.transparent_background, R.id.icon_cancel, R.id.icon_calendar, R.id.icon_clock, R.id.visible_dialog)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        // The background and the cancel icon both close the dialog without calling
                        // the callback.
                        if(view.getId() == R.id.transparent_background) {
                            tDialog.dismiss();
                        } else if(view.getId() == R.id.icon_cancel) {
                            tDialog.dismiss();
                        } else if(view.getId() == R.id.icon_calendar) {
                            // Type 0 has no clock page to return from, and an already visible
                            // calendar would otherwise be reinitialised, resetting its decorators
                            // and listeners.
                            if(mType == 0 || mCalendarView.getVisibility() == View.VISIBLE) {
                                return;
                            }
                            isCalendarChosen();
                        } else if(view.getId() == R.id.icon_clock) {
                            // Switching to the clock happens only from the visible calendar, so
                            // type 3, whose calendar is never shown, ignores this icon.
                            if(mType != 0 && mCalendarView.getVisibility() == View.VISIBLE) {
                                isClockChosen();
                            }
                        } else if(view.getId() == R.id.visible_dialog) {
                            //无意义的存在
                        }

                    }
                })
                .create();
    }

    private void initViews() {
        // Every later page method dereferences these fields, so this lookup has to run before
        // isCalendarChosen or isClockChosen.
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
        // Month paging is forwarded to the optional listener with the widget and the new month.
        mCalendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                if (calendarViewSuccessListener != null){
                    calendarViewSuccessListener.calendarViewSuccess(widget, date);
                }
            }
        });
    }

    private void initCalendar() {
        // Weeks start on Sunday in month mode, and mCalendar is both selected and scrolled into
        // view.
        mCalendarView.state().edit()
                .setFirstDayOfWeek(Calendar.SUNDAY)
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();
        mCalendarView.setDateSelected(mCalendar, true);
        mCalendarView.setCurrentDate(mCalendar);
        mCalendarView.setTitleFormatter(new TitleFormatter() {
            @Override
            public CharSequence format(CalendarDay day) {
                StringBuffer stringBuffer = new StringBuffer();
                int year = day.getYear();
                // The month is treated as zero-based and shifted by one for display, so a
                // CalendarDay with month index 2 gets a title ending in "3月".
                int month = day.getMonth() + 1;
                return stringBuffer.append(year).append("年").append(month).append("月");
            }
        });

        mCalendarView.setTitleAnimationOrientation(MaterialCalendarView.VERTICAL);
        mCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                // Drops a selection whose month differs from the month on screen.
                if (widget.getCurrentDate().getMonth() != date.getMonth()){
                    return;
                }
                Calendar calendar = date.getCalendar();
                // Only year, month and day are copied, so the hour and minute already in mCalendar
                // are kept for the clock page.
                mCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                mCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                mCalendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
                Calendar current = Calendar.getInstance();
                mCalendarView.removeDecorators();
                // The today highlight is added only when the selected day is not today; the
                // selected-day decorator is always re-added after removeDecorators clears
                // everything.
                if(current.get(Calendar.DAY_OF_MONTH) != mCalendar.get(Calendar.DAY_OF_MONTH)
                        || current.get(Calendar.MONTH) != mCalendar.get(Calendar.MONTH)
                        || current.get(Calendar.YEAR) != mCalendar.get(Calendar.YEAR)) {
                    mCalendarView.addDecorator(new HighlightSameDayDecorator(mContext));
                }
                mCalendarView.addDecorator(new WhiteSelectedDayDecorator(mContext, mCalendar));
                // Type 0 reports right away with an empty label; the other types move on to the
                // clock page to finish the choice.
                if(mType != 0) {
                    isClockChosen();
                } else {
                    mCallback.timeChosen(mCalendar,"");
                    if (isNeedDismiss) {
                        dismiss();
                    }
                }
            }
        });
        // Applies the same decorator rule to the initial selection, before any tap.
        Calendar current = Calendar.getInstance();
        mCalendarView.removeDecorators();
        if(current.get(Calendar.DAY_OF_MONTH) != mCalendar.get(Calendar.DAY_OF_MONTH)
                || current.get(Calendar.MONTH) != mCalendar.get(Calendar.MONTH)
                || current.get(Calendar.YEAR) != mCalendar.get(Calendar.YEAR)) {
            mCalendarView.addDecorator(new HighlightSameDayDecorator(mContext));
        }
        mCalendarView.addDecorator(new WhiteSelectedDayDecorator(mContext, mCalendar));
        mCalendarView.setAllowClickDaysOutsideCurrentMonth(false);
        // Posting defers the measurement until after layout, when getHeight is no longer 0; a
        // height of 800 moves the lines by 100 and 200 pixels (integer division).
        mCalendarView.post(new Runnable() {
            @Override
            public void run() {
                if (mTitleLine != null && mCalendarLine != null && mCalendarView != null) {
                    mTitleLine.setTranslationY(mCalendarView.getHeight()/8);
                    mCalendarLine.setTranslationY(mCalendarView.getHeight()*2/8);
                }
            }
        });
    }


    private void initOptionPicker() {
        // Type 1 shows only the AM/PM wheel and hides the hour and minute wheels.
        mAmPmWheel.setVisibility(View.VISIBLE);
        mHourWheel.setVisibility(View.GONE);
        mMinWheel.setVisibility(View.GONE);
        mAmPmWheel.setCyclic(false);
        final List amPm = new ArrayList();
        amPm.add("上午");
        amPm.add("下午");
        mAmPmWheel.setAdapter(new ArrayWheelAdapter(amPm));
        mAmPmWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Index 0 maps to morning and 1 to afternoon, following the list order above.
                mIsAm = (String) amPm.get(index);
                mChosenTime.setText(mIsAm);
            }
        });
        // Restores the wheel to the label already held, so reopening the clock page keeps the
        // earlier choice.
        if("上午".equals(mIsAm)) {
            mAmPmWheel.setCurrentItem(0);
        } else if("下午".equals(mIsAm)) {
            mAmPmWheel.setCurrentItem(1);
        }
        mChosenTime.setText(mIsAm);
        // Each entry to the clock page replaces the OK listener; mCalendar's time fields are
        // passed on unchanged here.
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.timeChosen(mCalendar,mIsAm);
                dismiss();
            }
        });

    }

    private void initTimePicker() {
        // Hour entries 00 to 23 and minute entries 00 to 59 are zero-padded, so i = 7 becomes
        // "07"; the wheel index equals the numeric value.
        mHourWheel.setCyclic(false);
        mMinWheel.setCyclic(false);
        final List hour = new ArrayList();
        final List min = new ArrayList();
        for(int i = 0 ; i < 24 ; i++) {
            hour.add((i < 10 ? "0" : "") + i);
        }
        for(int i = 0 ; i < 60 ; i++) {
            min.add((i < 10 ? "0" : "") + i);
        }
        mHourWheel.setAdapter(new ArrayWheelAdapter(hour));
        mMinWheel.setAdapter(new ArrayWheelAdapter(min));
        // The wheels start from the last scrolled index, or from mCalendar's time if none (-1).
        mHourWheel.setCurrentItem(mHour == -1 ? mCalendar.get(Calendar.HOUR_OF_DAY) : mHour);
        mMinWheel.setCurrentItem(mMin == -1 ? mCalendar.get(Calendar.MINUTE) : mMin);
        mHourWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mHour = index;
                mHourString = (String) hour.get(index);
                // The label joins the new hour with the minute wheel's current entry, so scrolling
                // either wheel keeps the display in "HH:mm" form.
                mChosenTime.setText(mHourString + ":" + (String) min.get(mMinWheel.getCurrentItem()));
            }
        });
        mMinWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mMin = index;
                mMinString = "" + (String) min.get(index);
                mChosenTime.setText((String) hour.get(mHourWheel.getCurrentItem())+ ":" + mMinString);
            }
        });

        mChosenTime.setText((String) hour.get(mHourWheel.getCurrentItem()) + ":" + (String) min.get(mMinWheel.getCurrentItem()));
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Seconds are zeroed and milliseconds are left as they were; the label passed on
                // matches the wheels, for example "09:05".
                mCalendar.set(Calendar.HOUR_OF_DAY, mHourWheel.getCurrentItem());
                mCalendar.set(Calendar.MINUTE, mMinWheel.getCurrentItem());
                mCalendar.set(Calendar.SECOND, 0);
                mCallback.timeChosen(mCalendar,(String) hour.get(mHourWheel.getCurrentItem()) + ":" + (String) min.get(mMinWheel.getCurrentItem()));
                dismiss();
            }
        });
        // A zero calendar height means the calendar was never laid out (type 3), so the title line
        // is placed from the OK button instead; top 300 and height 40 give 490.
        if (mCalendarView.getHeight() == 0) {
            mOk.post(new Runnable() {
                @Override
                public void run() {
                    if (mTitleLine != null && mOk != null) {
                        mTitleLine.setTranslationY(1.5f*mOk.getTop()+mOk.getHeight());
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the calendar each time it is shown, then hides the clock area and highlights the
     * calendar icon.
     */
    private void isCalendarChosen() {
        initCalendar();
        if(mCalendarView != null) {
            mCalendarView.setVisibility(View.VISIBLE);
        }
        if(mClockArea != null) {
            mClockArea.setVisibility(View.GONE);
        }
        mCalendarLine.setVisibility(View.VISIBLE);
        ((ImageView)mBindViewHolder.getView(R.id.icon_calendar)).setImageResource(R.drawable.icon_calendar_hlight);
        ((ImageView)mBindViewHolder.getView(R.id.icon_clock)).setImageResource(R.drawable.icon_clock);
        setBottomImageVisibility();
    }

    private void isClockChosen() {
        // Type 0 builds no picker here, so its clock area has no wheel or OK listener set up.
        if(mType == 1) {
           initOptionPicker();
        } else if(mType == 2 || mType == 3) {
            initTimePicker();
        }

        if(mCalendarView != null) {
            mCalendarView.setVisibility(View.GONE);
        }
        if(mClockArea != null) {
            mClockArea.setVisibility(View.VISIBLE);
        }
        mCalendarLine.setVisibility(View.GONE);
        // Produces a label such as " 周一 / <year>年1月5日" for a Monday with month index 0 and day 5.
        mDayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(" ");
        String dayOfWeek = getChineseDayOfWeek(mDayOfWeek);
        String year = mCalendar.get(Calendar.YEAR) + "年";
        int month = mCalendar.get(Calendar.MONTH) + 1;
        String monthStr = month + "月";
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        String dayStr = day + "日";
        stringBuilder.append(dayOfWeek).append(" / ").append(year).append(monthStr).append(dayStr);
        String chosenDateString = stringBuilder.toString();
        mChosenDate.setText(chosenDateString);

        ((ImageView)mBindViewHolder.getView(R.id.icon_calendar)).setImageResource(R.drawable.icon_calendar);
        ((ImageView)mBindViewHolder.getView(R.id.icon_clock)).setImageResource(R.drawable.icon_clock_hight);
        setBottomImageVisibility();
    }

    private void setBottomImageVisibility() {
        // Types 0 and 3 have one page only, so both switch icons are hidden; INVISIBLE keeps their
        // layout space.
        if(mType == 0 || mType == 3) {
            ((ImageView)mBindViewHolder.getView(R.id.icon_calendar)).setVisibility(View.INVISIBLE);
            ((ImageView)mBindViewHolder.getView(R.id.icon_clock)).setVisibility(View.INVISIBLE);
        } else {
            ((ImageView)mBindViewHolder.getView(R.id.icon_calendar)).setVisibility(View.VISIBLE);
            ((ImageView)mBindViewHolder.getView(R.id.icon_clock)).setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        // mTDialog is assigned in the constructor, so this check only guards a failed build.
        if(mTDialog != null) {
            mTDialog.show();
        }
    }

    public void dismiss() {
        if(mTDialog != null) {
            mTDialog.dismiss();
        }
    }

    /**
     * Maps Calendar.SUNDAY through SATURDAY to short Chinese names; any other value yields an
     * empty string.
     */
    private String getChineseDayOfWeek(int dayOfWeek) {
        String dayOfWeekStr = "";
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                dayOfWeekStr = "周日";
                break;
            case Calendar.MONDAY:
                dayOfWeekStr = "周一";
                break;
            case Calendar.TUESDAY:
                dayOfWeekStr = "周二";
                break;
            case Calendar.WEDNESDAY:
                dayOfWeekStr = "周三";
                break;
            case Calendar.THURSDAY:
                dayOfWeekStr = "周四";
                break;
            case Calendar.FRIDAY:
                dayOfWeekStr = "周五";
                break;
            case Calendar.SATURDAY:
                dayOfWeekStr = "周六";
                break;
        }

        return dayOfWeekStr;

    }

    /**
     * The label is empty for type 0, the morning/afternoon text for type 1, and "HH:mm" for types
     * 2 and 3.
     */
    public interface Callback {
        void timeChosen(Calendar calendar, String isAm);
    }

    /**
     * Called each time the calendar pages to another month.
     */
    public interface CalendarViewSuccessListener {
        void calendarViewSuccess(MaterialCalendarView widget, CalendarDay date);
    }
}
