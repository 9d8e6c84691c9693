/*
 * Wraps a TDialog that lets the user pick a date on a month calendar and then, depending on mType,
 * either a morning/afternoon half or an hour and minute, and hands the result to
 * Callback.timeChosen. Type 0 is calendar only and reports as soon as a day is tapped. Types 1 and
 * 2 open on the calendar and switch to the half-day wheel (type 1) or the hour/minute wheels (type
 * 2) after a day is picked. Type 3 opens straight on the hour/minute wheels. Every picker reads
 * and writes the one shared mCalendar, seeded from the optional default time, so the date chosen
 * first carries into the time step. Views exist only after the TDialog bind callback has run
 * initViews, so all picker setup runs from that callback or from later clicks.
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

public class TimeDialog {

    public interface Callback{
        void timeChosen(Calendar calendar, String o);
    }

    private Context mContext;  
    private Callback mCallback;
    private TDialog mTDialog; 
    private BindViewHolder mBindViewHolder;
    /**
     * The selected half-day label; it defaults to the morning label and may be overridden by the
     * constructor's isAmOrPm argument.
     */
    private String mIsAm = "上午";
     /**
      * mHour and mMin stay -1 until the user scrolls a wheel; at -1, initTimePicker falls back to
      * mCalendar's hour and minute.
      */
     private int mHour = -1;
    private int mMin = -1;
   private Long mDefaultTime;
    private Calendar mCalendar;
    /**
     * Selects the mode: 0 calendar only, 1 calendar then half-day, 2 calendar then hour/minute, 3
     * hour/minute only.
     */
    private int mType;
    private String mHourString;
    private String mMinString;
    private int mDayOfWeek;

    private MaterialCalendarView mCalendarView;
    private WheelView mAmPmWheel;
    private WheelView mHourWheel;
    private WheelView mMinWheel;
    private TextView mChosenDate;
    private TextView mChosenTime;
    private LinearLayout mVisibleDialog;
    private LinearLayout mClockArea;
    private ImageView mIconCalendar;
    private View mCalendarLine;
    private View mTitleLine;
    private TextView mOk;

    /**
     * Consulted only on the type 0 path, where tapping a day reports at once; the OK buttons of
     * the other modes always dismiss.
     */
    private boolean isNeedDismiss = true;

    /**
     * The context must be an AppCompatActivity, because initDialog casts it to reach the support
     * FragmentManager.
     */
    public TimeDialog(Context context, Callback callback, int type, Long defaultTimeInMillinSecond, Integer isAmOrPm) {
        mCalendar = Calendar.getInstance();
        mType = 0;
        mContext = context;
        mCallback = callback;
        mType = type;
        mDefaultTime = defaultTimeInMillinSecond;

        //set user default time
        if(mDefaultTime != null && mDefaultTime != 0L && mDefaultTime != -1l) {
            mCalendar.setTimeInMillis(mDefaultTime);
        }
        
        // 0 selects the morning label and 1 the afternoon label; null or any other value keeps the
        // morning default.
        if(isAmOrPm != null) {
            if(isAmOrPm == 0) {
                mIsAm = "上午";
            } else if(isAmOrPm == 1) {
                mIsAm = "下午";
            }
        }

        // Builds the dialog but does not show it; the caller must call show().
        initDialog();
    }

    public void setNeedDismiss(boolean isNeedDismiss) {
        this.isNeedDismiss = isNeedDismiss;
    }

    private void initDialog() {
        // The cast below throws ClassCastException if mContext is not an AppCompatActivity.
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
                    public void bindView(BindViewHolder viewHolder) {
                        // The holder is kept because the page-switching methods look up the icons
                        // through it again later.
                        mBindViewHolder = viewHolder;
                        initViews();

                        // The first page depends on the type; for a type outside 0..3 neither page
                        // is set up.
                        if(mType == 0 || mType == 1 || mType == 2) {
                            isCalendarChosen();
                        } else if(mType == 3) {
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
                    public void onViewClick(BindViewHolder viewHolder, View view,TDialog tDialog) {

                        if(view.getId() == R.id.transparent_background) {
                            // The background and the cancel icon both close the dialog without
                            // calling the callback.
                            tDialog.dismiss();
                        } else if(view.getId() == R.id.icon_cancel) {
                            tDialog.dismiss();
                        } else if(view.getId() == R.id.icon_calendar) {
                            //纯日历模式下，点击无效
                            if(mType == 0) {
                                return;
                            }

                            //已经是日历模式，点击无效
                            if(mCalendarView.getVisibility() == View.VISIBLE) {
                                return;
                            }

                            // isCalendarChosen reruns initCalendar, which selects and decorates
                            // mCalendar's day again, so returning from the clock page keeps the
                            // date picked earlier.
                            isCalendarChosen();

                        } else if(view.getId() == R.id.icon_clock) {
                            //纯日历模式下，点击无效
                            if(mType == 0) {

                            } else {
                                // Switching only from the calendar page keeps a repeated tap on
                                // the clock icon from rebuilding the wheels and their listeners.
                                if(mCalendarView.getVisibility() == View.VISIBLE) {
                                    isClockChosen();
                                }
                            }

                        } else if(view.getId() == R.id.visible_dialog) {

                        }
                    }
                })
                .create(); 
    }

    /**
     * 日历控件，视图绑定前为null
     */
    public MaterialCalendarView getmCalendarView() {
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
     * Configures the calendar from mCalendar and installs the day-tap handler; it runs again each
     * time the calendar page is shown.
     */
    private void initCalendar() {
        mCalendarView.state().edit()
                //设置每周开始于周日
                .setFirstDayOfWeek(Calendar.SUNDAY)
                //设置显示模式
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();

        //设置当前日期
        mCalendarView.setDateSelected(mCalendar, true);
        mCalendarView.setCurrentDate(mCalendar);
        //设置标题格式化器
        mCalendarView.setTitleFormatter(new TitleFormatter() {
            @Override
            public CharSequence format(CalendarDay day) {
                StringBuffer buffer = new StringBuffer();
                // getMonth() is zero-based here, so a month value of 2 is shown as 3.
                return buffer.append(day.getYear()).append("年").append(day.getMonth() + 1).append("月");
            }
        });

        //设置滑动方向
        mCalendarView.setTitleAnimationOrientation(MaterialCalendarView.VERTICAL);


        mCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {


                //当日历显示上，下个月时，禁止点击麻烦
                if(widget.getCurrentDate().getMonth() != date.getMonth()) {
                    return;
                }



                /**
                 * 选中某一天时
                 */
                Calendar calendar = date.getCalendar();
                // Only year, month and day are copied, so any hour and minute already chosen in
                // mCalendar are kept.
                mCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                mCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                mCalendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));

                Calendar calendar2 = Calendar.getInstance();

                // Decorators are cleared first so they do not pile up on repeated taps; the
                // same-day decorator is added only when the selected day is not today.
                mCalendarView.removeDecorators();

                if(calendar2.get(calendar2.DAY_OF_MONTH) != mCalendar.get(mCalendar.DAY_OF_MONTH)
                || calendar2.get(calendar2.MONTH) != mCalendar.get(mCalendar.MONTH)
                || calendar2.get(calendar2.YEAR) != mCalendar.get(mCalendar.YEAR)) {

                    mCalendarView.addDecorator(new HighlightSameDayDecorator(mContext));
                }

                mCalendarView.addDecorator(new WhiteSelectedDayDecorator(mContext,mCalendar));


                /**
                 * 当在日历模式中选中某一天时,处理方式分两种情况：
                 * 如果是纯日历模式，执行选中日期后回回调选中的日期，消失弹窗，不做任何view操作
                 * 如果在日历+时钟模式下，即type不为0时，选中日期后，更改日历和时钟view
                 */
                if(mType == 0) {
                    // The type 0 callback passes an empty string, because there is no time part to
                    // report.
                    mCallback.timeChosen(mCalendar,"");

                    if(isNeedDismiss) {
                        //执行完回调后，消失弹窗
                        dismiss();
                    }

                } else {
                    //执行点击时钟view响应函数
                    isClockChosen();
                }

            }
        });

        //显示具体是哪一天（区别于其他日期）
        Calendar calendar2 = Calendar.getInstance();
        // Same decorator rule as in the tap handler, applied to the initial selection.
        mCalendarView.removeDecorators();
        if(calendar2.get(calendar2.DAY_OF_MONTH) != mCalendar.get(mCalendar.DAY_OF_MONTH)
                || calendar2.get(calendar2.MONTH) != mCalendar.get(mCalendar.MONTH)
                || calendar2.get(calendar2.YEAR) != mCalendar.get(mCalendar.YEAR)) {

            mCalendarView.addDecorator(new HighlightSameDayDecorator(mContext));
        }

        mCalendarView.addDecorator(new WhiteSelectedDayDecorator(mContext,mCalendar));

        //禁用选择上个月和下个月的，显示但禁止点击
        mCalendarView.setAllowClickDaysOutsideCurrentMonth(false);

        // The calendar's height is known only after layout, hence post(); the lines move down by
        // 1/8 and 2/8 of it, so a height of 800 px moves them 100 and 200 px (integer division).
        mCalendarView.post(new Runnable() {
            @Override
            public void run() {
                if(mTitleLine != null && mCalendarLine != null && mCalendarView != null) {
                    mTitleLine.setTranslationY(mCalendarView.getHeight()/8);
                    mCalendarLine.setTranslationY(mCalendarView.getHeight()*2/8);
                }
            }
        });
    }

    /**
     * Type 1 time page: only the half-day wheel is shown; the hour and minute wheels are hidden.
     */
    private void initOptionPicker() {
        mAmPmWheel.setVisibility(View.VISIBLE);
        mHourWheel.setVisibility(View.GONE);
        mMinWheel.setVisibility(View.GONE);

        mAmPmWheel.setCyclic(false);
        final List<String> amPm = new ArrayList<>();
        amPm.add("上午");
        amPm.add("下午");

        mAmPmWheel.setAdapter(new ArrayWheelAdapter<>(amPm));
        mAmPmWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Wheel index 0 is the morning label and index 1 the afternoon label, matching the
                // list order.
                mIsAm = amPm.get(index);
                mChosenTime.setText(mIsAm);
            }
        });

        // Puts the wheel on the stored label so that the constructor argument or an earlier choice
        // is shown.
        if("上午".equals(mIsAm)) {
            mAmPmWheel.setCurrentItem(0);
        } else if("下午".equals(mIsAm)) {
            mAmPmWheel.setCurrentItem(1);
        }

        mChosenTime.setText(mIsAm);

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the label is reported; mCalendar's hour and minute are left as they were,
                // either the default time or the current time.
                mCallback.timeChosen(mCalendar,mIsAm);

                dismiss();
            }
        });
    }


    /**
     * Type 2 and 3 time page: builds the hour and minute wheels, wires their labels and OK button,
     * and nudges the title line when no calendar has been laid out.
     */
    private void initTimePicker() {
        mHourWheel.setCyclic(false);
        mMinWheel.setCyclic(false);

        final List<String> hour = new ArrayList<>();
        final List<String> min = new ArrayList<>();

        // Labels are zero-padded ("00".."23", "00".."59") and the list index equals the numeric
        // value, so getCurrentItem() can be written straight into mCalendar.
        for(int i = 0; i< 24; i++) {

            if(i<10) {
                hour.add("0" + i);
            } else {
                hour.add("" + i);
            }

        }

        for(int i = 0; i< 60; i++) {
            if(i < 10) {
                min.add("0" + i);
            } else {
                min.add("" + i);
            }

        }

        mHourWheel.setAdapter(new ArrayWheelAdapter<>(hour));
        mMinWheel.setAdapter(new ArrayWheelAdapter<>(min));

        // After the user scrolls, mHour and mMin keep that choice, so rebuilding the wheels on a
        // later visit keeps it instead of the calendar's time.
        mHourWheel.setCurrentItem(mHour == -1 ? mCalendar.get(Calendar.HOUR_OF_DAY) : mHour);
        mMinWheel.setCurrentItem(mMin == -1 ? mCalendar.get(Calendar.MINUTE) : mMin);

        mHourWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mHour = index;
                mHourString = hour.get(index);
                // Each listener reads the other wheel's current item so that the label always
                // shows both parts.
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


        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seconds are zeroed so the reported time is exactly on the chosen minute;
                // milliseconds are left untouched.
                mCalendar.set(Calendar.HOUR_OF_DAY, mHourWheel.getCurrentItem());
                mCalendar.set(Calendar.MINUTE, mMinWheel.getCurrentItem());
                mCalendar.set(Calendar.SECOND, 0);

                // The second argument is Calendar.toString() followed by the padded time, for
                // example wheels at 9 and 5 give "... 09:05".
                mCallback.timeChosen(mCalendar, mCalendar.toString() + " " + hour.get(mHourWheel.getCurrentItem()) + ":" + min.get(mMinWheel.getCurrentItem()));

                //获取到所需数据后，消失dialog
                dismiss();
            }
        });

        //日历尚未布局时，延迟按确认按钮的位置调整标题线
        if(mCalendarView.getHeight() == 0) {
            // On the type 3 path the calendar is never shown, so its height is 0; the title line
            // is instead placed at 1.5 times OK's top plus its height, for example a top of 400
            // and a height of 100 give 700.
            mOk.post(new Runnable() {
                @Override
                public void run() {
                    if(mTitleLine != null && mOk != null) {
                        mTitleLine.setTranslationY(mOk.getTop()*1.5f + mOk.getHeight());
                    }
                }
            });
        }
    }

    /**
     * Shows the calendar page: it rebuilds the calendar first, then swaps visibility and
     * highlights the calendar icon.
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
        ImageView iconCalendar = mBindViewHolder.getView(R.id.icon_calendar);
        iconCalendar.setImageResource(R.drawable.icon_calendar_hlight);
        ImageView iconClock = mBindViewHolder.getView(R.id.icon_clock);
        iconClock.setImageResource(R.drawable.icon_clock);

        setBottomImageVisibility();
    }

    /**
     * Shows the time page for types 1 to 3; the wheels are rebuilt on every call, and the date
     * header is refreshed from mCalendar.
     */
    private void isClockChosen() {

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

        mDayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK);

        String dateContent =
                " " + getChineseDayOfWeek(mDayOfWeek) + " / " + mCalendar.get(Calendar.YEAR) + "年" + (mCalendar.get(Calendar.MONTH) + 1) +
                        "月" + mCalendar.get(Calendar.DAY_OF_MONTH) + "日";

        mChosenDate.setText(dateContent);

        ImageView iconCalendar = mBindViewHolder.getView(R.id.icon_calendar);
        iconCalendar.setImageResource(R.drawable.icon_calendar);
        ImageView iconClock = mBindViewHolder.getView(R.id.icon_clock);
        iconClock.setImageResource(R.drawable.icon_clock_hight);

        setBottomImageVisibility();
    }

    private void setBottomImageVisibility() {
        // Types 0 and 3 have a single page, so both page icons are hidden; INVISIBLE keeps their
        // space in the layout.
        if(mType == 0 || mType == 3) {
            ((ImageView)mBindViewHolder.getView(R.id.icon_calendar)).setVisibility(View.INVISIBLE);
            ((ImageView)mBindViewHolder.getView(R.id.icon_clock)).setVisibility(View.INVISIBLE);
        } else {
            ((ImageView)mBindViewHolder.getView(R.id.icon_calendar)).setVisibility(View.VISIBLE);
            ((ImageView)mBindViewHolder.getView(R.id.icon_clock)).setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        // mTDialog is created in the constructor; the null checks only guard against a
        // construction that failed.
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
     * Maps Calendar's day-of-week constants to short Chinese weekday labels; any other value
     * yields an empty string.
     */
    private String getChineseDayOfWeek(int dayOfWeek) {
        String string = "";

        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                string = "周日";
                break;
            case Calendar.MONDAY:
                string = "周一";
                break;
            case Calendar.TUESDAY:
                string = "周二";
                break;
            case Calendar.WEDNESDAY:
                string = "周三";
                break;
            case Calendar.THURSDAY:
                string = "周四";
                break;
            case Calendar.FRIDAY:
                string = "周五";
                break;
            case Calendar.SATURDAY:
                string = "周六";
                break;

                default:
                    string = "";
                    break;
        }

        return string;
    }
}
