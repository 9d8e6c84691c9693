/*
 * Shows one month of attendance records and, when a non-zero id argument is present, that month's
 * attendance counts. The selected month lives in beforeYear and beforeMonth and is sent to the
 * presenter as year*100+month. The month picker, the retry button and two event-bus events all
 * change or reuse that month, then re-request data through the same pair of presenter calls. The
 * presenter answers through four view callbacks. Calendar results become a day-keyed map handed to
 * AttendanceDetailAdapter, count results fill three number fields, and failures switch to the
 * error layout or clear the counts.
 */
package com.melnono.oa.ui.home.me.attendancedetail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.view.TimePickerView;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.AttendanceCalendarEntity;
import com.melnono.oa.manage.entity.entity.AttendanceCountEntity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.me.attendancedetail.AttendanceEventbus;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.TextTypefaceUtils;
import com.melnono.oa.ui.utils.TimePickerUtils;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AttendanceDetailFragment extends BaseFragment<IAttendanceDetailFragmentContract.IAttendanceDetailFragmentView, AttendanceDetailFragmentPresenter> implements IAttendanceDetailFragmentContract.IAttendanceDetailFragmentView,View.OnClickListener{

    private AttendanceDetailAdapter attendanceDetailAdapter;
    private TimePickerView timePickerView;
    /**
     * Stays -1 until initControl picks the default month; handleEventBus ignores refresh events
     * while either value is still -1.
     */
    private int beforeYear = -1;
    private int beforeMonth = -1;
    private AttendanceDetailFragmentViewHolder attendanceDetailFragmentViewHolder;
    private AttendanceDetailFragmentPresenter attendanceDetailFragmentPresenter;
    /**
     * Replaced with a fresh map on every calendar success, so a map already handed to the adapter
     * is not modified afterwards.
     */
    private Map<Integer, AttendanceCalendarEntity.AttendanceCalendarCellEntity> attendanceCalendarCellEntityMap = new HashMap<>();
    /**
     * At most one decimal place and no trailing zero, e.g. 21.0 prints as 21 and 2.5 as 2.5.
     */
    private DecimalFormat df = new DecimalFormat("0.#");
    private LinearLayoutManager linearLayoutManager;
    /**
     * Id read from the arguments; 0, which is also what getLong returns when the key is missing,
     * hides the count panel and skips the count request, while the calendar request still sends
     * it.
     */
    private long mId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle !=null) {
            mId = bundle.getLong("id");
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initControl uses the holder and presenter fields assigned in initViewBean and
        // initPresenter, so both must have run by the time super.onCreateView returns.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        initControl();
        return v;
    }

    private void initControl() {
        attendanceDetailFragmentViewHolder.selectMonthTv.setOnClickListener(this);
        Date date = new Date();
        // The default month is taken from 29 hours ago, so through the first day of a month and
        // the first five hours of the second the previous month is shown. E.g. 04:00 on the 2nd
        // becomes 23:00 on the prior month's last day. 29*60*60*1000 = 104,400,000 still fits in
        // an int.
        date.setTime(System.currentTimeMillis() - 29 * 60 * 60 * 1000);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        this.beforeYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence + 1 to get 1 to 12.
        this.beforeMonth = calendar.get(Calendar.MONTH) + 1;
        attendanceDetailFragmentViewHolder.selectMonthTv.setText(beforeYear + "年" + beforeMonth + "月");
        attendanceDetailAdapter = new AttendanceDetailAdapter(mContext);
        linearLayoutManager = new LinearLayoutManager(mContext);
        attendanceDetailFragmentViewHolder.recycleview.setLayoutManager(linearLayoutManager);
        attendanceDetailFragmentViewHolder.recycleview.setAdapter(attendanceDetailAdapter);
        showLoadingDialog();
        // Year and month are packed as year*100+month, e.g. month 3 of year Y becomes Y*100+3.
        attendanceDetailFragmentPresenter.getCalendarData(beforeYear * 100 + beforeMonth,mId);

        if (mId != 0) {
            attendanceDetailFragmentViewHolder.mCountLl.setVisibility(View.VISIBLE);
            //统计
            attendanceDetailFragmentPresenter.getCountData(beforeYear * 100 + beforeMonth, mId);
        } else {
            attendanceDetailFragmentViewHolder.mCountLl.setVisibility(View.GONE);
        }
        attendanceDetailFragmentViewHolder.tipTv.setText("本月暂无打卡详情");
        // Retry repeats the same calendar and count requests for the month already selected.
        attendanceDetailFragmentViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                attendanceDetailFragmentPresenter.getCalendarData(beforeYear * 100 + beforeMonth, mId);
                if (mId != 0) {
                    attendanceDetailFragmentViewHolder.mCountLl.setVisibility(View.VISIBLE);
                    //统计
                    attendanceDetailFragmentPresenter.getCountData(beforeYear * 100 + beforeMonth, mId);
                } else {
                    attendanceDetailFragmentViewHolder.mCountLl.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        // A refresh reloads the current month only when its sign is 110 and a month has already
        // been set.
        if ("REFRESH_DATE_ATTENDANCE".equals(eventBusEntity.getTypeStr())) {
            if (beforeYear != -1 && beforeMonth != -1) {
                if (eventBusEntity.getSmgTypeSign() == 110) {
                    showLoadingDialog();
                    attendanceDetailFragmentPresenter.getCalendarData(beforeYear * 100 + beforeMonth,mId);
                    if (mId != 0) {
                        attendanceDetailFragmentViewHolder.mCountLl.setVisibility(View.VISIBLE);
                        //统计
                        attendanceDetailFragmentPresenter.getCountData(beforeYear * 100 + beforeMonth, mId);
                    } else {
                        attendanceDetailFragmentViewHolder.mCountLl.setVisibility(View.GONE);
                    }
                }
            }

        }else if (eventBusEntity != null && eventBusEntity.getObject() != null && eventBusEntity.getObject() instanceof AttendanceEventbus) {
            if ("ATTENDANCE_SYNC".equals(eventBusEntity.getTypeStr()) && ((AttendanceEventbus) eventBusEntity.getObject()).sign == 101) {
                AttendanceEventbus attendanceEventbus = (AttendanceEventbus) eventBusEntity.getObject();
                int month = attendanceEventbus.month;
                int year = attendanceEventbus.year;
                // Nothing is reloaded when the month matches; unlike the picker path, no loading
                // dialog is shown and no event is re-posted.
                if (year != beforeYear || beforeMonth != month) {
                    beforeYear = year;
                    beforeMonth = month;
                    attendanceDetailFragmentViewHolder.selectMonthTv.setText(year + "年" + month + "月");
                    attendanceDetailFragmentPresenter.getCalendarData(beforeYear * 100 + beforeMonth,mId);
                    if (mId != 0) {
                        attendanceDetailFragmentViewHolder.mCountLl.setVisibility(View.VISIBLE);
                        //统计
                        attendanceDetailFragmentPresenter.getCountData(beforeYear * 100 + beforeMonth, mId);
                    } else {
                        attendanceDetailFragmentViewHolder.mCountLl.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    protected AttendanceDetailFragmentPresenter initPresenter() {
        // Keeps a typed reference to the presenter for the request calls made throughout this
        // class.
        attendanceDetailFragmentPresenter = new AttendanceDetailFragmentPresenter(getActivity());
        return attendanceDetailFragmentPresenter;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_attendancedetail;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        attendanceDetailFragmentViewHolder = new AttendanceDetailFragmentViewHolder(contentView);
        return attendanceDetailFragmentViewHolder;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_month:
                Date date = new Date();
                // Same 29-hour offset as initControl; this calendar is passed to the picker
                // together with the current selection.
                date.setTime(System.currentTimeMillis() - 29 * 60 * 60 * 1000);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                TimePickerUtils.selectMonthByDialog((AppCompatActivity) getActivity(), new TimePickerUtils.SelectListener() {
                    @Override
                    public void getSelectResult(int year, int month) {
                        StringBuilder stringBuilder = new StringBuilder();
                        // Picking the month already shown does nothing, so no request or broadcast
                        // is sent.
                        if (year != beforeYear || beforeMonth != month) {
                            beforeYear = year;
                            beforeMonth = month;
                            stringBuilder.append(year).append("年").append(month).append("月");
                            attendanceDetailFragmentViewHolder.selectMonthTv.setText(stringBuilder.toString());
                            showLoadingDialog();
                            attendanceDetailFragmentPresenter.getCalendarData(beforeYear * 100 + beforeMonth,mId);
                            if (mId != 0) {
                                attendanceDetailFragmentViewHolder.mCountLl.setVisibility(View.VISIBLE);
                                //统计
                                attendanceDetailFragmentPresenter.getCountData(beforeYear * 100 + beforeMonth, mId);
                            } else {
                                attendanceDetailFragmentViewHolder.mCountLl.setVisibility(View.GONE);
                            }
                            //广播所选月份以便同步
                            AttendanceEventbus attendanceEventbus = new AttendanceEventbus();
                            attendanceEventbus.year = beforeYear;
                            attendanceEventbus.month = beforeMonth;
                            // Posted with sign 100, which the ATTENDANCE_SYNC branch of
                            // handleEventBus does not accept.
                            attendanceEventbus.sign = 100;
                            EventBus.getDefault().post(new EventBusEntity("ATTENDANCE_SYNC", attendanceEventbus));
                        }
                    }
                }, 2018, 6, beforeYear, beforeMonth, calendar);
                break;
            default:
                break;
        }
    }

    @Override
    public void getCalendarDataSuccess(List<AttendanceCalendarEntity.AttendanceCalendarCellEntity> attendanceCalendarCellEntities) {
        dismissLoadingDialog();
        // Entities are keyed by their date field; a later entity with the same date replaces an
        // earlier one.
        attendanceCalendarCellEntityMap = new HashMap<>();
        if (attendanceCalendarCellEntities != null && attendanceCalendarCellEntities.size() > 0) {
            attendanceDetailFragmentViewHolder.recycleview.setVisibility(View.VISIBLE);
            attendanceDetailFragmentViewHolder.emptyLl.setVisibility(View.GONE);
            for (int i = 0; i < attendanceCalendarCellEntities.size(); i++) {
                attendanceCalendarCellEntityMap.put(attendanceCalendarCellEntities.get(i).date, attendanceCalendarCellEntities.get(i));
            }
            Date date = new Date();
            date.setTime(System.currentTimeMillis());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day;
            // day becomes the adapter's maxDay: today's day of month for the current month,
            // otherwise the month's length, e.g. 29 for February of a leap year. The adapter reads
            // it only when its map is null, and the map passed here never is.
            if (beforeYear == year && beforeMonth == month) {
                day = calendar.get(Calendar.DAY_OF_MONTH);
            } else {
                Calendar calendar1 = Calendar.getInstance();
                calendar1.set(Calendar.YEAR, beforeYear);
                // The day of month is set to 1 so the chosen month does not roll over before
                // getActualMaximum runs.
                calendar1.set(Calendar.DAY_OF_MONTH, 1);
                calendar1.set(Calendar.MONTH, beforeMonth - 1);
                day = calendar1.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
            attendanceDetailAdapter.setData(attendanceCalendarCellEntityMap, day, beforeMonth);
        }else{
            attendanceDetailFragmentViewHolder.recycleview.setVisibility(View.GONE);
            attendanceDetailFragmentViewHolder.emptyLl.setVisibility(View.VISIBLE);
        }
        // Any success, even an empty one, swaps the error layout back for the content layout.
        attendanceDetailFragmentViewHolder.netErrorFragment.setVisibility(View.GONE);
        attendanceDetailFragmentViewHolder.contentFragment.setVisibility(View.VISIBLE);
    }

    @Override
    public void getCalendarDataFailure(String message) {
        dismissLoadingDialog();
        // The exact network-not-connected message gets a toast. Any other message shows an alert
        // dialog and also swaps the list for the empty tip. Both paths show the error layout.
        if (message != null && message.equals("网络未连接，请连接后重试")) {
            attendanceDetailFragmentViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            attendanceDetailFragmentViewHolder.contentFragment.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(message))
                ToastAlert.showShort(message);
        } else {
            attendanceDetailFragmentViewHolder.contentFragment.setVisibility(View.GONE);
            attendanceDetailFragmentViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            attendanceDetailFragmentViewHolder.recycleview.setVisibility(View.GONE);
            attendanceDetailFragmentViewHolder.emptyLl.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(message))
                AlertDialogUtils.showAlertDialog((AppCompatActivity) getActivity(), message);
        }
    }

    @Override
    public void getCountDataSuccess(AttendanceCountEntity attendanceCountEntity) {
        dismissLoadingDialog();
        // If any of the three counts is missing, nothing is updated and the numbers already shown
        // stay on screen.
        if (attendanceCountEntity == null || attendanceCountEntity.attendanceDays == null || attendanceCountEntity.personalLeaveDays == null || attendanceCountEntity.absenceDays == null) {
            return;
        }
        attendanceDetailFragmentViewHolder.mAttendanceDayTv.setText(df.format(attendanceCountEntity.attendanceDays));
        attendanceDetailFragmentViewHolder.mVacationDayTv.setText(df.format(attendanceCountEntity.personalLeaveDays));
        attendanceDetailFragmentViewHolder.mAbsenceDayTv.setText(df.format(attendanceCountEntity.absenceDays));
        // The typeface is applied to the three count fields after each update.
        TextTypefaceUtils.setTypefaceNameDina(attendanceDetailFragmentViewHolder.mAttendanceDayTv, getContext());
        TextTypefaceUtils.setTypefaceNameDina(attendanceDetailFragmentViewHolder.mVacationDayTv, getContext());
        TextTypefaceUtils.setTypefaceNameDina(attendanceDetailFragmentViewHolder.mAbsenceDayTv, getContext());

    }

    @Override
    public void getCountDataFailure(String message) {
        dismissLoadingDialog();
        ToastAlert.showShort(message);
        // On failure the three count fields are cleared rather than left with the values from an
        // earlier request.
        attendanceDetailFragmentViewHolder.mAttendanceDayTv.setText("");
        attendanceDetailFragmentViewHolder.mVacationDayTv.setText("");
        attendanceDetailFragmentViewHolder.mAbsenceDayTv.setText("");
    }

}
