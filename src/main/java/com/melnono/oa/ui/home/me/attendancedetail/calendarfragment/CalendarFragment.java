/*
 * Shows one month of attendance as a calendar grid, with a detail panel for the selected day, as
 * the view side of ICalendarContract for CalendarPresenter. The shown month is kept in beforeYear
 * and beforeMonth and the selected day in valueDay. Every reload calls getCalendarData with the
 * key year*100+month, and getCalendarDataSuccess rebuilds the per-day map before it redraws the
 * grid and the detail panel. The month changes through two picker dialogs or an ATTENDANCE_SYNC
 * event, and each picker change is posted back on the EventBus. Today's punch data arrives on its
 * own through todayData and is cached in fields that showDetail reads when the selected day
 * matches the attendance date.
 */
package com.melnono.oa.ui.home.me.attendancedetail.calendarfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.pickerview.view.TimePickerView;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.common.utils.CalendarUtils;
import com.melnono.oa.manage.entity.entity.AttendanceCalendarEntity;
import com.melnono.oa.manage.entity.entity.AttendanceTodayEntity;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.me.attendancedetail.AttendanceEventbus;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.TimePickerUtils;
import com.melnono.oa.ui.utils.TimePickerUtilsToYearAndMonth;
import com.melnono.oa.ui.view.labelview.entity.GameLabel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment is also the click listener for the month label, and onClick routes by view id.
 */
public class CalendarFragment extends BaseFragment<ICalendarContract.ICalendarView, CalendarPresenter> implements ICalendarContract.ICalendarView,View.OnClickListener {

    /**
     * Builds the list of day cells for a month in setCalendarStyle; it is created in onCreateView,
     * after super.onCreateView returns.
     */
    private CalendarUtils calendarUtils;

    /**
     * Assigned in initViewBean and used by nearly every method here, so it must exist before
     * initControl runs.
     */
    private CalendarViewHolder calendarViewHolder;

    /**
     * The same instance that initPresenter hands to the base class, kept here for direct calls.
     */
    private CalendarPresenter calendarPresenter;

    /**
     * Year-and-month picker built in initControl; its getTime callback switches the shown month.
     */
    private TimePickerView timePickerView;

    /**
     * Shown year and month, with month from 1 to 12. -1 means not yet set, which handleEventBus
     * checks before it reloads. Months are compared as year*100+month: 2024 and 3 give 202403, so
     * the order holds across years.
     */
    private int beforeYear=-1;
    private int beforeMonth=-1;
    /**
     * Selected day of month as text. setCalendarStyle parses it, so it must hold a number once a
     * grid is drawn.
     */
    private String valueDay="";

    //休息日的日期
    private String mDaysOff=null;
    /**
     * Epoch milliseconds of the day that today's punch data belongs to. getTodayDataSuccess sets
     * it and isAttendenceToday compares against it.
     */
    private long mAttendenceDate=0;

    /**
     * HH:mm texts and an hours text for today's panel. They stay null until todayData succeeds,
     * and setText then shows --.
     */
    private String mEarlyPunchTimeToday;
    private String mLatePunchTimeToday;
    private String mWorkTimeToday;

    /**
     * One-shot flag from setHaveDialog: the next non-empty month load may show the full-attendance
     * dialog, and that load clears the flag.
     */
    private boolean isHaveDialog=false;

    /**
     * Read only in initControl, so setPreMonth must be called before onCreateView to take effect.
     */
    private boolean isPreMonth=false;

    /**
     * Cells of the shown month keyed by their date field, which showDetail and showBlueBgOrRedBg
     * look up by day of month. Each successful load replaces the map.
     */
    private Map<Integer, AttendanceCalendarEntity.AttendanceCalendarCellEntity> attendanceCalendarCellEntityMap=new HashMap<>();

    /**
     * Formats punch timestamps as hour:minute in the device's default time zone.
     */
    private SimpleDateFormat format=new SimpleDateFormat("HH:mm");

    /**
     * Requests the full-attendance check on the next loaded month; see isHaveDialog.
     */
    public void setHaveDialog(boolean haveDialog) {
        isHaveDialog = haveDialog;
    }

    /**
     * Makes initControl start one month earlier than it otherwise would.
     */
    public void setPreMonth(boolean preMonth) {
        isPreMonth = preMonth;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initControl dereferences calendarViewHolder and calendarPresenter, so initViewBean and
        // initPresenter must already have assigned them when it runs.
        View view=super.onCreateView(inflater,container,savedInstanceState);
        calendarUtils=new CalendarUtils();
        initControl();
        return view;
    }

    /**
     * Wires the listeners, picks the starting month and day, and sends the first calendar request
     * and the today request.
     */
    private void initControl() {
        calendarViewHolder.selectMonthTv.setOnClickListener(this);
        // Picker callback: switches to the chosen month unless that month is already shown.
        timePickerView= TimePickerUtilsToYearAndMonth.initTimePickerToDate(mContext, new TimePickerUtilsToYearAndMonth.TimePickerListener() {
            @Override
            public void getTime(Date date) {
                Calendar calendar= Calendar.getInstance();
                calendar.setTime(date);
                StringBuilder stringBuilder=new StringBuilder();
                int year=calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so +1 gives 1 to 12.
                int month=calendar.get(Calendar.MONTH)+1;

                // Picking the month already shown returns here, so no request and no event are
                // sent.
                if(year==beforeYear&&beforeMonth==month){
                    return;
                }

                Date currentDate = new Date();
                currentDate.setTime(System.currentTimeMillis());
                Calendar currentCalendar=Calendar.getInstance();
                currentCalendar.setTime(currentDate);
                int currentYear = currentCalendar.get(Calendar.YEAR);
                int currentMonth = currentCalendar.get(Calendar.MONTH) + 1;
                // Day to preselect. In the current month it is today's day. Moving to an earlier
                // month gives its last day: from 2024/3 to 2024/2 gives 29. Moving to a later
                // month gives 1.
                if (year == currentYear && month == currentMonth) {
                    valueDay=String.valueOf(currentCalendar.get(Calendar.DAY_OF_MONTH));
                } else {
                    // beforeYear and beforeMonth still hold the old month here, so this comparison
                    // must run before they are overwritten below.
                    if(year*100+month<beforeYear*100+beforeMonth){
                        valueDay=String.valueOf(calendar.getActualMaximum(Calendar.DATE));
                    } else if(year*100+month>beforeYear*100+beforeMonth){
                        valueDay="1";
                    }
                }
                beforeYear=year;
                beforeMonth=month;
                // Builds a label such as 2024年3月 from the year and month.
                stringBuilder.append(year).append("年").append(month).append("月");
                calendarViewHolder.selectMonthTv.setText(stringBuilder.toString());

                // The loading dialog stays up until getCalendarDataSuccess or
                // getCalendarDataFailure dismisses it.
                showLoadingDialog();
                calendarPresenter.getCalendarData(beforeYear*100+beforeMonth);

                // Sign 101 marks events this fragment posts. handleEventBus acts on
                // ATTENDANCE_SYNC only with sign 100, so its own posts do not switch it again.
                AttendanceEventbus attendanceEventbus=new AttendanceEventbus();
                attendanceEventbus.year=beforeYear;
                attendanceEventbus.month=beforeMonth;
                attendanceEventbus.sign=101;

                EventBus.getDefault().post(new EventBusEntity("ATTENDANCE_SYNC",attendanceEventbus));
            }

            @Override
            public void getTimeChange(Date date) {

            }
        });
        Date date = new Date();
        date.setTime(System.currentTimeMillis());
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(date);
        int day=calendar.get(Calendar.DAY_OF_MONTH);
        int time=calendar.get(Calendar.HOUR_OF_DAY);

        // On the 1st, going back 24 hours lands in the previous month. On the 2nd before 05:00,
        // going back 29 hours also does: 04:59 on the 2nd becomes 23:59 on the last day of the
        // previous month. Any other time keeps the current month.
        if(day==1){//月初的第一天
            date.setTime(System.currentTimeMillis()-24*60*60*1000);
        }else if(day==2&&time<5){
            date.setTime(System.currentTimeMillis()-(29*60*60*1000));
        }
        calendar.setTime(date);
        beforeYear=calendar.get(Calendar.YEAR);
        beforeMonth=calendar.get(Calendar.MONTH)+1;

        // Moves one more month back. Calendar.add carries across the year, so January becomes
        // December of the year before.
        if(isPreMonth){
            Calendar preMonthCalendar=Calendar.getInstance();
            preMonthCalendar.setTime(date);
            preMonthCalendar.add(Calendar.MONTH,-1);
            beforeYear=preMonthCalendar.get(Calendar.YEAR);
            beforeMonth=preMonthCalendar.get(Calendar.MONTH)+1;
        }
        // The day number comes from calendar, which holds date as shifted above, not from
        // preMonthCalendar.
        valueDay=String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

        calendarViewHolder.selectMonthTv.setText(beforeYear+"年"+beforeMonth+"月");
        showLoadingDialog();
        // The month data and today's data are requested together, and each success callback
        // dismisses the loading dialog.
        calendarPresenter.getCalendarData(beforeYear*100+beforeMonth);
        calendarPresenter.todayData();


        calendarViewHolder.labelListView.setSize(12);
        // Retry reloads the month already shown and keeps valueDay.
        calendarViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                calendarPresenter.getCalendarData(beforeYear*100+beforeMonth);
            }
        });

        // Logs an event through UmengTrack, then asks the presenter to update with the current
        // time as both arguments. On success, updateSuccess reloads the month after a delay, and
        // the loading dialog stays up until that load ends.
        calendarViewHolder.mUpdate.setOnClickListener(v -> {
            UmengTrack.onEvent("refresh_attendence");
            showLoadingDialog();
            calendarPresenter.update(Calendar.getInstance().getTimeInMillis(),Calendar.getInstance().getTimeInMillis());
        });
    }


    /**
     * Set to false when a loaded month has any status with value 2, 3 or 4. It is set back to true
     * only inside a load that used up isHaveDialog.
     */
    private boolean isShowNoErrorDialog = true;

    /**
     * Redraws the grid for the month that date falls in and selects valueDay. The cell click
     * listener refreshes the detail panel, stores the clicked day in valueDay and recolours the
     * clicked cell.
     */
    private void setCalendarStyle(Date date,String daysOffStrs, List<AttendanceCalendarEntity.AttendanceCalendarCellEntity> data) {
        List<CalendarUtils.DateInfo> dateInfoList = calendarUtils.initData(date);
        calendarViewHolder.setCalendarStyle(dateInfoList,daysOffStrs, new CalendarClickListener() {
            @Override
            public void clickCell(int dayValue,TextView currentSelectTv) {
                showDetail(dayValue);
                valueDay=String.valueOf(dayValue);
                showBlueBgOrRedBg(dayValue,currentSelectTv);
            }
        },data,valueDay);
        // Applies the current selection to the newly drawn grid. A non-numeric valueDay makes
        // Integer.valueOf throw here, and the exception is caught and only printed.
        try {
            showDetail(Integer.valueOf(valueDay));
            showBlueBgOrRedBg(Integer.valueOf(valueDay),calendarViewHolder.getCurrentSelectTv());
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    @Override
    protected int initLayout() {
        return R.layout.fragment_calendar;
    }

    @Override
    protected CalendarPresenter initPresenter() {

        calendarPresenter=new CalendarPresenter(getActivity());
        return calendarPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View v) {
        calendarViewHolder=new CalendarViewHolder(v,mContext);
        return calendarViewHolder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        if ("REFRESH_DATE_ATTENDANCE".equals(eventBusEntity.getTypeStr()))
        {
            if ((this.beforeYear != -1) && (this.beforeMonth != -1) && (eventBusEntity.getSmgTypeSign() == 101)) {
                showLoadingDialog();
                this.calendarPresenter.getCalendarData(this.beforeYear * 100 + this.beforeMonth);
            }
        }
        else if (eventBusEntity != null)
        {
            if ((eventBusEntity.getObject() != null) && ((eventBusEntity.getObject() instanceof AttendanceEventbus)))
            {
                if ("ATTENDANCE_SYNC".equals(eventBusEntity.getTypeStr()))
                {
                    AttendanceEventbus attendanceEventbus = (AttendanceEventbus)eventBusEntity.getObject();
                    if (attendanceEventbus.sign == 100)
                    {
                        int month = attendanceEventbus.month;
                        int year = attendanceEventbus.year;
                        // Day 1 is set before the month so that a day such as the 31st cannot roll
                        // the date into the following month when getActualMaximum recomputes the
                        // fields.
                        Calendar calendar = Calendar.getInstance();
                        // Calendar.MONTH is zero-based, hence month - 1.
                        calendar.set(Calendar.DAY_OF_MONTH, 1);
                        calendar.set(Calendar.MONTH, month - 1);
                        calendar.set(Calendar.YEAR, year);

                        Date currentDate = new Date();
                        currentDate.setTime(System.currentTimeMillis());
                        Calendar currentCalendar = Calendar.getInstance();
                        currentCalendar.setTime(currentDate);
                        int currentYear = currentCalendar.get(Calendar.YEAR);
                        int currentMonth = currentCalendar.get(Calendar.MONTH) + 1;
                        // Same day-selection rule as the picker callbacks, but with no early
                        // return, so syncing to the month already shown still reloads it and keeps
                        // valueDay.
                        if ((year == currentYear) && (month == currentMonth)) {
                            valueDay = String.valueOf(currentCalendar.get(Calendar.DAY_OF_MONTH));
                        } else if (year * 100 + month < this.beforeYear * 100 + this.beforeMonth) {
                            valueDay = String.valueOf(calendar.getActualMaximum(Calendar.DATE));
                        } else if (year * 100 + month > this.beforeYear * 100 + this.beforeMonth) {
                            valueDay = "1";
                        }
                        this.beforeYear = year;
                        this.beforeMonth = month;
                        this.calendarViewHolder.selectMonthTv.setText(year + "年" + month + "月");
                        // No loading dialog is shown before this reload.
                        this.calendarPresenter.getCalendarData(this.beforeYear * 100 + this.beforeMonth);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the month label is registered with this listener.
        if(view.getId()==R.id.select_month){

            Date currentDate = new Date();
            // Now minus 29 hours, passed to the picker helper as its last argument together with
            // 2018, 6 and the shown month.
            currentDate.setTime(System.currentTimeMillis()-(29*60*60*1000));
            Calendar currentCalendar=Calendar.getInstance();
            currentCalendar.setTime(currentDate);

            TimePickerUtils.selectMonthByDialog((AppCompatActivity) getActivity(), new TimePickerUtils.SelectListener() {
                @Override
                public void getSelectResult(int year, int month) {
                    StringBuilder stringBuilder=new StringBuilder();
                    Calendar calendar= Calendar.getInstance();
                    // Day 1 is set first so that switching to a shorter month cannot overflow into
                    // the next one when getActualMaximum is read.
                    calendar.set(Calendar.DAY_OF_MONTH,1);
                    calendar.set(Calendar.YEAR,year);
                    calendar.set(Calendar.MONTH,month-1);
                    // Same early return, day rule and sync post with sign 101 as the picker
                    // callback in initControl.
                    if(year==beforeYear&&beforeMonth==month){
                        return;
                    }

                    Date currentDate = new Date();
                    currentDate.setTime(System.currentTimeMillis());
                    Calendar currentCalendar=Calendar.getInstance();
                    currentCalendar.setTime(currentDate);
                    int currentYear = currentCalendar.get(Calendar.YEAR);
                    int currentMonth = currentCalendar.get(Calendar.MONTH) + 1;
                    if (year == currentYear && month == currentMonth) {
                        valueDay=String.valueOf(currentCalendar.get(Calendar.DAY_OF_MONTH));
                    } else {
                        if(year*100+month<beforeYear*100+beforeMonth){
                            valueDay=String.valueOf(calendar.getActualMaximum(Calendar.DATE));
                        } else if(year*100+month>beforeYear*100+beforeMonth){
                            valueDay="1";
                        }
                    }
                    beforeYear=year;
                    beforeMonth=month;
                    stringBuilder.append(year).append("年").append(month).append("月");
                    calendarViewHolder.selectMonthTv.setText(stringBuilder.toString());

                    showLoadingDialog();
                    calendarPresenter.getCalendarData(beforeYear*100+beforeMonth);
                    AttendanceEventbus attendanceEventbus=new AttendanceEventbus();
                    attendanceEventbus.year=beforeYear;
                    attendanceEventbus.month=beforeMonth;
                    attendanceEventbus.sign=101;

                    EventBus.getDefault().post(new EventBusEntity("ATTENDANCE_SYNC",attendanceEventbus));
                }
            },2018,6,beforeYear,beforeMonth,currentCalendar);
        }
    }

    @Override
    public void getCalendarDataSuccess(AttendanceCalendarEntity attendanceCalendarEntity) {
        dismissLoadingDialog();
        this.mDaysOff = attendanceCalendarEntity.daysOff;
        this.attendanceCalendarCellEntityMap = new HashMap<>();

        if ((attendanceCalendarEntity != null) && (attendanceCalendarEntity.list != null) && (attendanceCalendarEntity.list.size() > 0))
        {
            // Stops at the first status valued 2, 3 or 4 in any cell. The inner break only leaves
            // the state loop, so the check after it ends the cell loop.
            Iterator cellIterator = attendanceCalendarEntity.list.iterator();
            for (;cellIterator.hasNext();)
            {
                AttendanceCalendarEntity.AttendanceCalendarCellEntity attendanceCalendarCellEntity = (AttendanceCalendarEntity.AttendanceCalendarCellEntity)cellIterator.next();
                if ((attendanceCalendarCellEntity.states != null) && (attendanceCalendarCellEntity.states.size() > 0))
                {
                    Iterator stateIterator = attendanceCalendarCellEntity.states.iterator();
                    for (; stateIterator.hasNext();)
                    {
                        ConstantEntity attendanceDetailEntity = (ConstantEntity)stateIterator.next();
                        if ((attendanceDetailEntity.value.intValue() == 2) || (attendanceDetailEntity.value.intValue() == 3) || (attendanceDetailEntity.value.intValue() == 4))
                        {
                            this.isShowNoErrorDialog=false;
                            break;
                        }
                    }
                }

                if(!isShowNoErrorDialog){
                    break;
                }
            }

            // The full-attendance dialog appears only when it was requested and no such status was
            // found. The request is used up either way.
            if(isHaveDialog){//需要弹框
                if(isShowNoErrorDialog){//弹框
                    AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(),"恭喜你，本月全勤");
                }
                isHaveDialog=false;
                isShowNoErrorDialog=true;
            }

            // First day of the shown month, so that initData lays out that month.
            Calendar calendar=Calendar.getInstance();
            calendar.set(Calendar.YEAR,beforeYear);
            calendar.set(Calendar.DAY_OF_MONTH,1);
            calendar.set(Calendar.MONTH,beforeMonth-1);

            if(attendanceCalendarEntity.list != null&&attendanceCalendarEntity.list.size() > 0){
                for(int i=0;i<attendanceCalendarEntity.list.size();i++){
                    // A later cell with the same date replaces the earlier one.
                    attendanceCalendarCellEntityMap.put(attendanceCalendarEntity.list.get(i).date,attendanceCalendarEntity.list.get(i));
                }
            }
            setCalendarStyle(calendar.getTime(),attendanceCalendarEntity.daysOff,attendanceCalendarEntity.list);
            calendarViewHolder.contentFl.setVisibility(View.VISIBLE);
            calendarViewHolder.emptyFl.setVisibility(View.GONE);
        } else
        {
            calendarViewHolder.contentFl.setVisibility(View.GONE);
            calendarViewHolder.emptyFl.setVisibility(View.VISIBLE);
        }

        calendarViewHolder.netErrorFragment.setVisibility(View.GONE);
        calendarViewHolder.contentFragment.setVisibility(View.VISIBLE);
    }

    @Override
    public void getCalendarDataFailure(String errorMsg) {
        dismissLoadingDialog();
        if (errorMsg!=null&&(errorMsg.equals("网络未连接，请连接后重试"))){
            calendarViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            calendarViewHolder.contentFragment.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(errorMsg)){
                ToastAlert.showShort(errorMsg);
            }
        } else {
            calendarViewHolder.contentFragment.setVisibility(View.GONE);
            calendarViewHolder.netErrorFragment.setVisibility(View.VISIBLE);

            calendarViewHolder.contentFl.setVisibility(View.GONE);
            calendarViewHolder.emptyFl.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(errorMsg)){
                AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(),errorMsg);
            }
        }
    }

    @Override
    public void updateSuccess() {
        // Waits 500 ms, then reloads the shown month. The loading dialog from the update click is
        // dismissed by that load's callback.
        calendarViewHolder.mUpdate.postDelayed(new Runnable() {
            @Override
            public void run() {
                calendarPresenter.getCalendarData(beforeYear*100+beforeMonth);
            }
        },500);
    }

    @Override
    public void updateFailure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void getTodayDataSuccess(AttendanceTodayEntity attendanceTodayEntity) {
        dismissLoadingDialog();
        if (attendanceTodayEntity.earliestPunchTime != null)
        {
            this.mEarlyPunchTimeToday = this.format.format(new Date(attendanceTodayEntity.earliestPunchTime.longValue()));
        }
        if (attendanceTodayEntity.latestPunchTime != null)
        {
            this.mLatePunchTimeToday = this.format.format(new Date(attendanceTodayEntity.latestPunchTime.longValue()));
        }
        if (attendanceTodayEntity.totalTime != null)
        {
            this.mWorkTimeToday = (attendanceTodayEntity.totalTime + "h");
        }
        if (attendanceTodayEntity.date != null)
        {
            this.mAttendenceDate = attendanceTodayEntity.date.longValue();
        }
    }

    @Override
    public void getTodayDataFailure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    private void setText(TextView textView, String text)
    {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setText("--");
        } else {
            textView.setText(text);
        }
    }

    /**
     * Fills the detail panel for a day of the shown month. The day matching mAttendenceDate uses
     * today's cached punch data. Any other day uses its loaded cell, or the empty layout when the
     * day has no cell.
     */
    private void showDetail(int dayValue){
        int month=beforeMonth;
        String day=String.valueOf(dayValue);
        calendarViewHolder.attendanceTitleTv.setText(month+"月"+day+"日"+"考勤");

        int doubleDayValue=dayValue;
        if (isAttendenceToday(doubleDayValue))
        {
            this.calendarViewHolder.mTodayLl.setVisibility(View.VISIBLE);
            this.calendarViewHolder.currentDataLl.setVisibility(View.GONE);
            this.calendarViewHolder.currentDataEmptyLl.setVisibility(View.GONE);

            this.calendarViewHolder.mUpdate.setVisibility(View.GONE);

            setText(this.calendarViewHolder.mEarlyPunchTime,this.mEarlyPunchTimeToday);
            setText(this.calendarViewHolder.mLatePunchTime,this.mLatePunchTimeToday);
            setText(this.calendarViewHolder.mWorkTimeToday,this.mWorkTimeToday);

        }
        else
        {
            this.calendarViewHolder.mTodayLl.setVisibility(View.GONE);

            AttendanceCalendarEntity.AttendanceCalendarCellEntity attendanceCalendarCellEntity = attendanceCalendarCellEntityMap.get(doubleDayValue);

            if (attendanceCalendarCellEntity == null)
            {
                this.calendarViewHolder.currentDataLl.setVisibility(View.GONE);
                this.calendarViewHolder.currentDataEmptyLl.setVisibility(View.VISIBLE);

                this.calendarViewHolder.mUpdate.setVisibility(View.GONE);

            }
            else
            {
                this.calendarViewHolder.mUpdate.setVisibility(View.GONE);

                this.calendarViewHolder.currentDataLl.setVisibility(View.VISIBLE);
                this.calendarViewHolder.currentDataEmptyLl.setVisibility(View.GONE);
                // Four layouts, chosen by which punch times exist. The total hours appear only
                // when both check-in and check-out exist; otherwise workTimeTv shows --.
                if ((attendanceCalendarCellEntity.checkInTime == null) && (attendanceCalendarCellEntity.checkOutTime == null))
                {
                    this.calendarViewHolder.startClickInTitleTv.setVisibility(View.GONE);
                    this.calendarViewHolder.startClickInTv.setVisibility(View.GONE);
                    this.calendarViewHolder.endClickInTitleTv.setVisibility(View.GONE);
                    this.calendarViewHolder.endClickInTv.setVisibility(View.GONE);
                    this.calendarViewHolder.seperate_view_1.setVisibility(View.GONE);
                    this.calendarViewHolder.seperate_view_2.setVisibility(View.VISIBLE);
                    this.calendarViewHolder.workTimeTv.setText("--");
                }
                else if ((attendanceCalendarCellEntity.checkInTime != null) && (attendanceCalendarCellEntity.checkOutTime == null))
                {
                    this.calendarViewHolder.startClickInTitleTv.setVisibility(View.VISIBLE);
                    this.calendarViewHolder.startClickInTv.setVisibility(View.VISIBLE);
                    this.calendarViewHolder.startClickInTv.setText(this.format.format(new Date(attendanceCalendarCellEntity.checkInTime.longValue())));
                    this.calendarViewHolder.endClickInTitleTv.setVisibility(View.GONE);
                    this.calendarViewHolder.endClickInTv.setVisibility(View.GONE);
                    this.calendarViewHolder.seperate_view_1.setVisibility(View.GONE);
                    this.calendarViewHolder.seperate_view_2.setVisibility(View.GONE);
                    this.calendarViewHolder.workTimeTv.setText("--");
                }
                else if ((attendanceCalendarCellEntity.checkInTime == null) && (attendanceCalendarCellEntity.checkOutTime != null))
                {
                    this.calendarViewHolder.startClickInTitleTv.setVisibility(View.GONE);
                    this.calendarViewHolder.startClickInTv.setVisibility(View.GONE);
                    this.calendarViewHolder.endClickInTitleTv.setVisibility(View.VISIBLE);
                    this.calendarViewHolder.endClickInTv.setVisibility(View.VISIBLE);

                    this.calendarViewHolder.endClickInTv.setText(this.format.format(new Date(attendanceCalendarCellEntity.checkOutTime.longValue())));

                    this.calendarViewHolder.seperate_view_1.setVisibility(View.GONE);
                    this.calendarViewHolder.seperate_view_2.setVisibility(View.GONE);
                    this.calendarViewHolder.workTimeTv.setText("--");
                }
                else
                {
                    this.calendarViewHolder.startClickInTitleTv.setVisibility(View.VISIBLE);
                    this.calendarViewHolder.startClickInTv.setVisibility(View.VISIBLE);
                    this.calendarViewHolder.endClickInTitleTv.setVisibility(View.VISIBLE);
                    this.calendarViewHolder.endClickInTv.setVisibility(View.VISIBLE);
                    this.calendarViewHolder.seperate_view_1.setVisibility(View.VISIBLE);
                    this.calendarViewHolder.seperate_view_2.setVisibility(View.GONE);

                    this.calendarViewHolder.startClickInTv.setText(this.format.format(new Date(attendanceCalendarCellEntity.checkInTime.longValue())));

                    this.calendarViewHolder.endClickInTv.setText(this.format.format(new Date(attendanceCalendarCellEntity.checkOutTime.longValue())));

                    this.calendarViewHolder.workTimeTv.setText(attendanceCalendarCellEntity.totalTime + "h");
                }
            }

            // Labels are built only for a cell that has at least one status.
            if(attendanceCalendarCellEntity!=null&&attendanceCalendarCellEntity.states!=null&&attendanceCalendarCellEntity.states.size()>0){
                List<GameLabel> labels = new ArrayList<>();
                for(int i=0;i<attendanceCalendarCellEntity.states.size();i++){
                    GameLabel gameLabel=new GameLabel();
                    gameLabel.name=attendanceCalendarCellEntity.states.get(i).desc;
                    // Colours by value: 2 to 4 are red, 1 and 15 to 18 green, 5 to 14 and 20
                    // orange, and 0 plus any other value grey, so 19 is grey.
                    int temVaule=attendanceCalendarCellEntity.states.get(i).value;
                    //红色
                    if(temVaule==4||temVaule==3||temVaule==2){

                        gameLabel.backgroudColor="F16164";
                        gameLabel.strokeColor="F16164";
                    }else
                    //绿色
                    if(temVaule==18||temVaule==15||temVaule==16||temVaule==17||temVaule==1){
                        gameLabel.backgroudColor="00C792";
                        gameLabel.strokeColor="00C792";
                    }else
                    //灰色
                    if (temVaule == 0){
                        gameLabel.backgroudColor="C6CACF";
                        gameLabel.strokeColor="C6CACF";
                    }else
                    //橙色
                    if(temVaule==5||temVaule==6||temVaule==8||temVaule==9||temVaule==10||temVaule==11||temVaule==14||temVaule==13||temVaule==7||temVaule==12||temVaule==20){
                        gameLabel.backgroudColor="FFBA6D";
                        gameLabel.strokeColor="FFBA6D";
                    }else {
                        gameLabel.backgroudColor="C6CACF";
                        gameLabel.strokeColor="C6CACF";
                    }
                    labels.add(gameLabel);
                }
                calendarViewHolder.labelListView.setData(labels);
            }

        }
    }

    private boolean isAttendenceToday(int dayOfMonth)
    {
        Calendar attendanceCalendar = Calendar.getInstance();
        attendanceCalendar.setTimeInMillis(this.mAttendenceDate);
        // Calendar.MONTH is zero-based, hence +1. mAttendenceDate stays 0 until todayData
        // succeeds, so before that only a 1970 day could match, which is outside the picker's
        // range.
        return (dayOfMonth == attendanceCalendar.get(Calendar.DAY_OF_MONTH)) && (this.beforeMonth == attendanceCalendar.get(Calendar.MONTH) + 1) && (this.beforeYear == attendanceCalendar.get(Calendar.YEAR));
    }
    /**
     * mDaysOff holds comma-separated day numbers: "6,7" makes 7 an off day. Each entry must parse
     * as an integer, or Integer.valueOf throws. A null or empty value gives false.
     */
    private boolean isDayOff(int dayValue) {
        if(!TextUtils.isEmpty(mDaysOff)){
            String[] days = mDaysOff.split(",");
            for (String day : days) {
                if (dayValue == Integer.valueOf(day)) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Recolours the selected cell. Any status with value 2, 3 or 4 gives the unselect drawable;
     * otherwise the cell gets the select drawable. With no view, no cell for the day or no
     * statuses, the background is left as it is. Both coloured cases hide mUpdate.
     */
    public void showBlueBgOrRedBg(int dayValue,TextView currentSelectTv) {
        if(currentSelectTv==null){
            return;
        }
        int doubleDayValue = dayValue;
        AttendanceCalendarEntity.AttendanceCalendarCellEntity attendanceCalendarCellEntity=attendanceCalendarCellEntityMap.get(doubleDayValue);
        if(attendanceCalendarCellEntity==null){
            return;
        }

        List<ConstantEntity> detailStatusList=attendanceCalendarCellEntity.states;

        if(detailStatusList!=null&&detailStatusList.size()>0){
            List<Integer> temStatus=new ArrayList<>();
            boolean isRedBg=false;
            for(int i=0;i<detailStatusList.size();i++){
                ConstantEntity attendanceDetailEntity=detailStatusList.get(i);
                if(attendanceDetailEntity.value.intValue()==2||attendanceDetailEntity.value.intValue()==3||attendanceDetailEntity.value.intValue()==4){
                    isRedBg=true;
                    break;
                }
            }

            //显示红色背景
            if(isRedBg){
                calendarViewHolder.mUpdate.setVisibility(View.GONE);
                currentSelectTv.setBackground(mContext.getResources().getDrawable(R.drawable.attendance_calandar_unselect_bg));
            }else {//显示蓝色背景
                calendarViewHolder.mUpdate.setVisibility(View.GONE);
                currentSelectTv.setBackground(mContext.getResources().getDrawable(R.drawable.attendance_calandar_select_bg));
            }
        }
    }
}
