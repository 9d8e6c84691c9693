/*
 * Wraps a TDialog for picking a date on a month calendar and then, depending on mType, nothing
 * more, a morning/afternoon label, or an hour and minute in 10-minute steps, and reports the
 * result through Callback. The constructor fills mCalendar, mType, mIsAm and chooseTime and builds
 * the dialog. Views are looked up only when TDialog binds its layout, which opens the calendar
 * page or, for mType 3, the clock page. Picking a date either finishes at once or opens the clock
 * page, whose wheels are filled from bounds computed by judgeStartAndEndTime. Each clock page
 * built replaces the OK button's listener.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf;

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
import com.melnono.oa.ui.home.work.sitemanagement.DateTimeUtil;
import com.melnono.oa.ui.view.dialog.TDialog;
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

public class SelectTimeDateDialog {
    private Context mContext;
    private TDialog mTDialog;
    /**
     * Holds the exact label shown and passed to timeChosen; only "上午" or "下午" match a row of the
     * half-day wheel.
     */
    private String mIsAm = "上午";
    /**
     * Working selection: it starts at the constructor's millis, is replaced when a calendar day is
     * tapped, and is read by the time bounds, the date label and the callbacks.
     */
    private Calendar mCalendar = Calendar.getInstance();//当前日期时间
    private int mDayOfWeek;
    private int mType = 0; //  0-仅选日期，1-日期后选上午/下午，2-日期后选时间，3-仅选时间

    private BindViewHolder mBindViewHolder;


    private MaterialCalendarView mCalendarView;
    private View mTitleLine, mCalendarLine;
    private LinearLayout mClockArea, mVisibleDialog;
    private WheelView mAmPmWheel;
    private WheelView mHourWheel, mMinWheel;

    private TextView mOk; //确定选择
    private TextView mChosenDate;
    private TextView mChosenTime;
    private ImageView mIconCalendar;

    private Callback mCallback;
    /**
     * Written only by the wheel listeners; the OK handler reads the displayed text instead.
     */
    private String mHourString, mMinString;
    private long dateLong;

    /**
     * A timeType of 0 or 1 picks the initial half-day label, and null or any other value keeps the
     * morning default. hourMinString is kept in chooseTime as "HH:mm" text. The views exist only
     * once the layout is bound.
     */
    public SelectTimeDateDialog(Context context, long date, String hourMinString, Callback callback, int type,
                                Integer timeType, boolean isStartTime) {
        mContext = context;
        mCallback = callback;
        this.dateLong = date;
        this.isStartTime = isStartTime;
        chooseTime = hourMinString;
        mType = type;
        // Seeded from the same millis as dateLong, so the calendar opens on that day.
        mCalendar.setTimeInMillis(date);
        if (timeType != null) {
            if (timeType == 0) {//上午
                mIsAm = "上午";
            } else if (timeType == 1) {//下午
                mIsAm = "下午";
            }
        }
        initDialog();
    }

    public long getDateLong() {
        return dateLong;
    }

    /**
     * Only rewrites the date label from the given millis, as " 周X / yyyy年M月d日"; it does not move
     * mCalendar. It writes to mChosenDate, so it must run after the layout has been bound.
     */
    public void setDateLong(long date) {
        this.dateLong = date;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        mDayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        String str = " " + getChineseDayOfWeek(mDayOfWeek) + " / " + c.get(Calendar.YEAR) + "年" +
                (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日";
        mChosenDate.setText(str);
    }

    private void initDialog() {
        // The cast requires the context passed in to be an AppCompatActivity, because the dialog
        // needs its support FragmentManager and its screen width.
        mTDialog = new TDialog.Builder(((AppCompatActivity) mContext).getSupportFragmentManager())
                .setLayoutRes(R.layout.time_picker)
                .setScreenWidthAspect((AppCompatActivity) mContext, 0.8f)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setCancelableOutside(true)
                .setCancelable(true)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {//弹窗取消回调
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .setOnBindViewListener(new OnBindViewListener() {//绑定控件
                    @Override
                    public void bindView(BindViewHolder bindViewHolder) {
                        // The holder must be stored before initViews, which reads every view
                        // through it.
                        mBindViewHolder = bindViewHolder;
                        initViews();
                        // Modes 0 to 2 open on the calendar, and mode 3 goes straight to the clock
                        // page. Any other mType sets up neither page.
                        if (mType == 0 || mType == 1 || mType == 2) {//先显示日历
                            isCalendarChosen();
                        } else if (mType == 3) {
                            isClockChosen();
                        }
                    }
                })
                .addOnClickListener(R.id.transparent_background, R.id.icon_cancel, R.id.icon_calendar, R.id.icon_clock, R.id.visible_dialog)//设置dialog的点击事件
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.transparent_background://透明背景
                                tDialog.dismiss();
                                break;
                            case R.id.icon_cancel://x号
                                tDialog.dismiss();
                                break;
                            case R.id.icon_clock:
                                // In date-only mode the icons are hidden and taps on them are
                                // ignored, so the dialog stays on the calendar.
                                if (mType == 0) return;
                                // Switches only when the calendar is showing, so tapping the icon
                                // of the active page does not rebuild it.
                                if (mCalendarView.getVisibility() == View.VISIBLE) {
                                    isClockChosen();
                                }
                                break;
                            case R.id.icon_calendar:
                                if (mType == 0) return;
                                if (mCalendarView.getVisibility() != View.VISIBLE) {
                                    isCalendarChosen();
                                }
                                break;
                        }
                    }
                })
                .create();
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

    //初始化日历
    private void initCalendar() {
        // The week starts on Sunday and the calendar pages by month.
        mCalendarView.state().edit().setFirstDayOfWeek(Calendar.SUNDAY)
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();
        // Preselects the day held in mCalendar.
        mCalendarView.setDateSelected(mCalendar, true);//  当前选择的日期

        // The title renders as year + 年 + month + 月, adding 1 to the month index as with
        // Calendar.MONTH.
        mCalendarView.setTitleFormatter(day -> {//日历标题
            StringBuffer sb = new StringBuffer();
            int year = day.getYear();
            int month = day.getMonth() + 1;
            sb.append(year).append("年").append(month).append("月");
            return sb;
        });


        mCalendarView.setTitleAnimationOrientation(MaterialCalendarView.VERTICAL);
        mCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // The tapped day replaces the working selection before the decorators and the time
                // bounds read it.
                mCalendar = date.getCalendar();
                Calendar calendar = Calendar.getInstance();
                // Decorators are cleared and rebuilt on each tap. The same-day decorator is added
                // only when the tapped day is not today, and the selected-day decorator is always
                // tied to the new mCalendar.
                mCalendarView.removeDecorators();
                if (calendar.get(Calendar.DAY_OF_MONTH) != mCalendar.get(Calendar.DAY_OF_MONTH)
                        || calendar.get(Calendar.MONTH) != mCalendar.get(Calendar.MONTH)
                        || calendar.get(Calendar.YEAR) != mCalendar.get(Calendar.YEAR)) {
                    mCalendarView.addDecorator(new HighlightSameDayDecorator(mContext));
                }
                mCalendarView.addDecorator(new WhiteSelectedDayDecorator(mContext, mCalendar));
                // Modes 1 to 3 go on to the clock page. Mode 0 reports the day through timeChosen
                // with an empty string and closes.
                if (mType != 0) {
                    isClockChosen();
                } else {//仅选日期时，直接返回日期
                    mCallback.timeChosen(mCalendar, "");
                    dismiss();
                }
            }
        });

        Calendar calendar = Calendar.getInstance();
        // Applies the same decorator setup as the tap listener to the initial selection. Clearing
        // first keeps repeated visits to this page from stacking decorators.
        mCalendarView.removeDecorators();


        if (calendar.get(Calendar.DAY_OF_MONTH) != mCalendar.get(Calendar.DAY_OF_MONTH)
                || calendar.get(Calendar.MONTH) != mCalendar.get(Calendar.MONTH)
                || calendar.get(Calendar.YEAR) != mCalendar.get(Calendar.YEAR)) {
            mCalendarView.addDecorator(new HighlightSameDayDecorator(mContext));
        }
        mCalendarView.addDecorator(new WhiteSelectedDayDecorator(mContext, mCalendar));


        mCalendarView.post(() -> {//控件出现后执行以下操作
            if (mTitleLine == null || mCalendarLine == null || mCalendarView == null) return;
            mTitleLine.setTranslationY(mCalendarView.getHeight() / 8);
            mCalendarLine.setTranslationY(mCalendarView.getHeight() * 2 / 8);
        });
    }

    /**
     * 可选上午下午
     */
    private void initOptionPicker() {
        // This mode uses only the first wheel, so the hour and minute wheels are hidden.
        mAmPmWheel.setVisibility(View.VISIBLE);
        mHourWheel.setVisibility(View.GONE);
        mMinWheel.setVisibility(View.GONE);


        mAmPmWheel.setCyclic(false);
        List<String> amPm = new ArrayList();
        amPm.add("上午");
        amPm.add("下午");
        mAmPmWheel.setAdapter(new ArrayWheelAdapter(amPm));
        // Each scroll updates both the stored label and the displayed time text.
        mAmPmWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mIsAm = amPm.get(index);
                mChosenTime.setText(mIsAm);
            }
        });

        // 滚动到默认位置
        if ("上午".equals(mIsAm)) {
            mAmPmWheel.setCurrentItem(0);
        } else if ("下午".equals(mIsAm)) {
            mAmPmWheel.setCurrentItem(1);
        }
        mChosenTime.setText(mIsAm);
        // OK reports the day with the half-day label, replacing any OK listener that an earlier
        // page set.
        mOk.setOnClickListener(v -> {
            mCallback.timeChosen(mCalendar, mIsAm);
            dismiss();
        });

    }


    /**
     * The constructor overwrites this with hourMinString.
     */
    String chooseTime = "";//选择的时间
    // 判断是否选择开始时间和结束时间
    boolean isStartTime = true;
    /**
     * Inclusive wheel bounds, written by judgeStartAndEndTime and read by initTimePicker and
     * updateMinWheel. The end hour can be 24 in end-time mode.
     */
    int startHour = 0, endtHour = 0, startMin = 0, endMin = 0;

    /**
     * In start-time mode, the earliest slot is the current minute rounded up to a multiple of 10
     * when the chosen day is today, otherwise 00:00, and the latest slot is 23:50. In end-time
     * mode, the earliest slot is mCalendar's time rounded up plus 10 minutes, and hours run up to
     * 24.
     */
    private void judgeStartAndEndTime() {
        if (isStartTime) {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int min = calendar.get(Calendar.MINUTE);
            if (isCurrentDay(calendar, mCalendar)) {//选中的时间是当天
                // Rounds up to the next multiple of 10, so 37 gives 40, 40 stays 40 and 55 gives
                // 60.
                int minTen = (min / 10 + (min % 10 == 0 ? 0 : 1)) * 10;
                // A rounded 60 carries into the next hour at :00, and a carry from hour 23 wraps
                // to hour 0.
                if (minTen > 50) {
                    startHour = hour + 1;
                    if (startHour >= 24) {
                        startHour = 0;
                    }
                    startMin = 0;
                } else {
                    startHour = hour;
                    startMin = minTen;
                }
            } else {
                startHour = 0;
                startMin = 0;
            }
            endtHour = 23;
            endMin = 50;


        } else {
            int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
            int min = mCalendar.get(Calendar.MINUTE);
            int minTen = (min / 10 + (min % 10 == 0 ? 0 : 1)) * 10;
            // For example, 09:35 rounds to 40 and becomes 09:50, while 09:45 rounds to 50, becomes
            // 60 and carries below.
            minTen += 10;// 加10分钟
            // The carried minute loses 60, so 09:45 gives 10:00. 23:55 gives 70, hour 24 and start
            // minute 10, and because the end minute at hour 24 is 0, the initial minute list then
            // stays empty.
            if (minTen > 50) {
                startHour = hour + 1;
                if (startHour >= 24) {
                    startHour = 24;
                }
                minTen -= 60;
                startMin = (minTen / 10 + (minTen % 10 == 0 ? 0 : 1)) * 10;
                endtHour = 24;
                // Hour 24 allows only :00, which the OK handler turns into midnight of the next
                // day.
                endMin = startHour == 24 ? 0 : 50;
            } else {
                startHour = hour;
                startMin = minTen;
                endtHour = 24;
                endMin = 50;
            }

        }
    }

    private int getHourChooseIndex() {
        String time[] = chooseTime.split(":");
        int index = 0;
        if (time.length < 2) return index;
        for (int i = 0; i < hourList.size(); i++) {
            if (time[0].equals(hourList.get(i))) {
                index = i;
            }
        }
        return index;
    }

    private int getMinChooseIndex() {
        String time[] = chooseTime.split(":");
        int index = 0;
        if (time.length < 2) return index;
        for (int i = 0; i < minList.size(); i++) {
            if (time[1].equals(minList.get(i))) {
                index = i;
            }
        }
        return index;
    }

    /**
     * 可选时间
     */
    List<String> hourList = new ArrayList<>();
    /**
     * Both lists hold labels padded to two digits and are shared by the wheels, their listeners
     * and updateMinWheel. They are cleared and refilled in place rather than replaced.
     */
    List<String> minList = new ArrayList<>();

    private void initTimePicker() {
        mHourWheel.setCyclic(false);
        mMinWheel.setCyclic(false);

        // The bounds must be computed before the lists are filled.
        judgeStartAndEndTime();

        // 重新进入时钟页时先清空，避免重复添加
        hourList.clear();
        minList.clear();

        // For example, a start of 09:50 in end-time mode gives hours 09 to 24 and only the minute
        // "50" until another hour is picked.
        for (int i = startHour; i <= endtHour; i++) {//小时
            hourList.add(i < 10 ? "0" + i : "" + i);
        }

        for (int i = startMin; i <= endMin; i += 10) {//将分钟按照10分的间隔，装到List里
            minList.add(i < 10 ? "0" + i : "" + i);
        }

        mHourWheel.setAdapter(new ArrayWheelAdapter(hourList));
        mMinWheel.setAdapter(new ArrayWheelAdapter(minList));

        // Both wheels start at the earliest allowed slot.
        mHourWheel.setCurrentItem(0);
        mMinWheel.setCurrentItem(0);

        // Changing the hour rebuilds the minute list for that hour and resets the minute wheel to
        // its first entry, so the shown time is always an allowed combination.
        mHourWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateMinWheel(hourList.get(index));
                mHourString = hourList.get(index);
                mChosenTime.setText(mHourString + ":" + minList.get(0));
                mMinWheel.setCurrentItem(0);
            }
        });

        mMinWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mMinString = "" + minList.get(index);
                // The hour is read back from the hour wheel's current item rather than
                // mHourString, so this also works before any hour scroll.
                mChosenTime.setText(hourList.get(mHourWheel.getCurrentItem()) + ":" + mMinString);
            }
        });

        // Guards against an empty list, which would leave the time text unchanged.
        if (hourList.size() > 0 && minList.size() > 0) {
            mChosenTime.setText(hourList.get(mHourWheel.getCurrentItem()) + ":" + minList.get(mMinWheel.getCurrentItem()));//显示初始时间
        }
        // OK rebuilds the chosen instant from the two displayed labels rather than from mCalendar.
        mOk.setOnClickListener(v -> {
            String date = mChosenDate.getText().toString();
            String time = mChosenTime.getText().toString();//09:30,为了防止超过24点，做如下操作
            // The label " 周X / yyyy年M月d日" is longer than 11 characters, so the weekday prefix is
            // cut at the slash. The remaining text keeps its leading space and is joined with the
            // time for DateTimeUtil.getLongTime.
            if (date.length() > 11) {
                date = date.substring(date.indexOf("/") + 1);//去除中文星期和 ‘/’
            }
            long dTime;
            // Minutes only run from 00 to 50, so "24" can come only from the hour. "24:00" is
            // parsed as 23:00 plus one hour (3,600,000 ms), which gives 00:00 of the following
            // day.
            if (time.contains("24")) {//超过24点的，改成23点并加上一个小时
                dTime = DateTimeUtil.getLongTime(date + " " + time.replace("24", "23"), "yyyy年MM月dd日 HH:mm")
                        + (60 * 60 * 1000);
            } else {
                dTime = DateTimeUtil.getLongTime(date + " " + time,
                        "yyyy年MM月dd日 HH:mm");//long时间
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dTime);
            // The string passed on is the displayed text, so it can still read "24:00".
            mCallback.timeSelected(calendar, time);
            dismiss();
        });
        // A zero height means the calendar was never laid out, as when mode 3 opens on the clock.
        // The title line is then placed relative to the OK button once that button has been laid
        // out.
        if (mCalendarView.getHeight() == 0) {//控件出现后执行
            mOk.post(() -> {
                if (mTitleLine == null || mOk == null) return;
                mTitleLine.setTranslationY(mOk.getTop() * 1.5f + mOk.getHeight());
            });
        }
    }

    // 在选择了起始时间后，结束时间要晚于起始时间
    private void updateMinWheel(String hour) {
        // Cleared in place because the minute listener reads this same list.
        minList.clear();
        // The first allowed hour keeps the lower minute bound, hour 24 offers only 00, and any
        // other hour offers 00 to 50. With a start of 09:50, "09" gives [50], "10" gives [00..50]
        // and "24" gives [00].
        if (hour.equals(startHour < 10 ? "0" + startHour : "" + startHour)) {
            for (int i = startMin; i <= endMin; i += 10) {
                minList.add(i < 10 ? "0" + i : "" + i);
            }
        } else if (hour.equals("24")) {//增加24点的选择
            minList.add("00");
        } else {
            for (int i = 0; i < 60; i += 10) {
                minList.add(i < 10 ? "0" + i : "" + i);
            }
        }
        mMinWheel.setAdapter(new ArrayWheelAdapter(minList));
    }


    /**
     * 日历
     */
    private void isCalendarChosen() {
        // The calendar is reinitialised every time this page is shown, which rebuilds its listener
        // and decorators.
        initCalendar();
        if (mCalendarView != null) {
            mCalendarView.setVisibility(View.VISIBLE);
        }
        if (mClockArea != null) {
            mClockArea.setVisibility(View.GONE);
        }
        // The highlighted icon images mark the calendar page as active.
        mCalendarLine.setVisibility(View.VISIBLE);
        ImageView imageView1 = mBindViewHolder.getView(R.id.icon_calendar);
        imageView1.setImageResource(R.drawable.icon_calendar_hlight);
        ImageView imageView = mBindViewHolder.getView(R.id.icon_clock);
        imageView.setImageResource(R.drawable.icon_clock_hight);
        setBottomImageVisibility();
    }

    /**
     * 时钟
     */
    private void isClockChosen() {
        {
            // Mode 1 builds the half-day wheel and modes 2 and 3 build the hour and minute wheels,
            // while mode 0 builds neither.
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
            Calendar calendar = Calendar.getInstance();
            if (!isCurrentDay(calendar, mCalendar) && mCalendar.get(Calendar.HOUR_OF_DAY) == 0
                    && mCalendar.get(Calendar.MINUTE) == 0 && !isStartTime) {//结束时间刚刚选择完时间和日期后显示的星期、日期
                calendar.add(Calendar.DATE, -1);
            }
            calendar.setTimeInMillis(mCalendar.getTimeInMillis());
            mDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            // The date label is built from mCalendar's millis in the form " 周X / yyyy年M月d日", which
            // the OK handler later parses back.
            String str = " " + getChineseDayOfWeek(mDayOfWeek) + " / " + calendar.get(Calendar.YEAR) + "年" +
                    (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";

            mChosenDate.setText(str);
            ImageView imageView = mBindViewHolder.getView(R.id.icon_calendar);
            // The calendar icon switches to its plain image while the clock icon keeps its
            // highlighted one.
            imageView.setImageResource(R.drawable.icon_calendar);
            ImageView imageView1 = mBindViewHolder.getView(R.id.icon_clock);
            imageView1.setImageResource(R.drawable.icon_clock_hight);
            setBottomImageVisibility();
        }
    }

    /**
     * 根据可选类别设置底部显示图片可见性
     */
    private void setBottomImageVisibility() {
        // Modes 0 and 3 use a single page, so both switch icons are hidden. INVISIBLE keeps their
        // space in the layout.
        if (mType == 0 || mType == 3) {
            ImageView imageView = mBindViewHolder.getView(R.id.icon_calendar);
            imageView.setVisibility(View.INVISIBLE);
            ImageView imageView1 = mBindViewHolder.getView(R.id.icon_clock);
            imageView1.setVisibility(View.INVISIBLE);
        } else {
            ImageView imageView = mBindViewHolder.getView(R.id.icon_calendar);
            imageView.setVisibility(View.VISIBLE);
            ImageView imageView1 = mBindViewHolder.getView(R.id.icon_clock);
            imageView1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 弹窗
     */
    public void show() {
        if (mTDialog != null) {
            mTDialog.show();
        }
    }

    /**
     * 取消
     */
    public void dismiss() {
        if (mTDialog != null) {
            mTDialog.dismiss();
        }
    }

    /**
     * Compares only year, month and day of month and ignores the time of day. It decides whether
     * the current time limits the earliest start slot.
     */
    public static boolean isCurrentDay(Calendar calDateA, Calendar calDateB) {
        return calDateA.get(Calendar.YEAR) == calDateB.get(Calendar.YEAR) &&
                calDateA.get(Calendar.MONTH) == calDateB.get(Calendar.MONTH) &&
                calDateA.get(Calendar.DAY_OF_MONTH) == calDateB.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Maps Calendar's weekday constants, SUNDAY (1) to SATURDAY (7), to short Chinese labels. Any
     * other value gives an empty string, which leaves only the separators in the date label.
     */
    private String getChineseDayOfWeek(int dayOfWeek) {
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
     * In mode 0 timeChosen gets the day with an empty string, and in mode 1 with the half-day
     * label. In modes 2 and 3 timeSelected gets the parsed instant and the "HH:mm" text.
     */
    public interface Callback {
        void timeChosen(Calendar calendar, String hour);

        void timeSelected(Calendar calendar, String hourMin);

        void changeDate();
    }
}
