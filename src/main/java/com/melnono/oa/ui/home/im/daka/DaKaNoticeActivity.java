/*
 * Lets the user set clock-in and clock-out reminders, then saves them to the server and to the
 * device calendar. On creation it asks for calendar permissions and loads two things from
 * StaffDataService: the duty-day list, which fills dutyDays and the pickable date range, and the
 * saved reminder config. The header's save text is enabled only when dakaViewHolder holds a
 * complete date range that differs from the saved config. Saving checks the dates, asks for
 * confirmation and sends the request. On success it reloads the saved config and writes one
 * calendar event per chosen day for each reminder that is switched on.
 */
package com.melnono.oa.ui.home.im.daka;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.request.AttendanceReminderConfigRequest;
import com.melnono.oa.manage.entity.request.ClockMacCenterRequest;
import com.melnono.oa.manage.entity.response.DutyDayHistoryResponse;
import com.melnono.oa.manage.service.impl.IDutyDayContentRequestListener;
import com.melnono.oa.manage.service.impl.IDutyDayRequestListener;
import com.melnono.oa.manage.service.impl.follow.StaffDataService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.me.realsetting.RealSettinPresenter;
import com.melnono.oa.ui.home.work.checkin.PermissionsUtils;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.calendarprovider.calendar.AppCalendarBean;
import com.melnono.oa.ui.utils.calendarprovider.calendar.CalendarProviderManager;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.prase.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class DaKaNoticeActivity extends BaseActivity {

    /**
     * Created in initViewBean and read throughout. initControl uses it without a null check, so it
     * must already exist when onCreate runs.
     */
    public DakaViewHolder dakaViewHolder;
    public RealSettinPresenter realSettinPresenter;
    private StaffDataService staffDataService;
    /**
     * Holds one timestamp per duty day, built from the duty-day response. getAppCalendarLists
     * reads it when the period type is 0.
     */
    private List<Long> dutyDays = new ArrayList<>();
    /**
     * Kept so that switchButton can reach the header's right text view. It is set in setHeadTitle.
     */
    private HeadTitleBuilder headTitleBuilder;

    /**
     * On denial, shows a toast and closes the screen. Granting does nothing extra.
     */
    private PermissionsUtils.IPermissionsResult permissionsResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void initControl() {
        permissionsResult = new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {

            }

            @Override
            public void forbitPermissons() {
                Toast.makeText(mContext, "您没有允许部分权限，可能会导致部分功能不能正常使用，如需正常使用  请允许权限",
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        };
        // Must run after permissionsResult is assigned, because that callback object is handed to
        // the permission check.
        requestPermission();
        //保存按钮
        dakaViewHolder.setDaKaListener(new DakaViewHolder.DaKaListener() {
            @Override
            public void clickAction() {
                saveButtonAction();
            }
        });

        staffDataService = new StaffDataService();
        showLoadingDialog();
        // Turns each month entry into "year-MM-dd" strings, parses them into dutyDays, then sets
        // the picker bounds from the list.
        staffDataService.dutyDaysList(new IDutyDayRequestListener() {
            @Override
            public void requestSuccess(List<ClockMacCenterRequest.DutyDayEntity> mdatas) {
                dismissLoadingDialog();
                // With no duty days, dutyDays stays empty and no picker bounds are set.
                if (mdatas == null || mdatas.isEmpty()) {
                    return;
                }
                for (ClockMacCenterRequest.DutyDayEntity dutyDayEntity : mdatas) {
                    // Months below 10 get a leading zero, so month 3 becomes "-03" and month 11
                    // stays "-11".
                    String month = dutyDayEntity.year + "";
                    if (dutyDayEntity.month < 10) {
                        month = month + "-" + "0" + dutyDayEntity.month;
                    } else {
                        month = month + "-" + dutyDayEntity.month;
                    }
                    // Each comma-separated entry is one day. A single-character day is
                    // zero-padded, so "7" becomes "-07" while "15" is kept as is.
                    String[] days = dutyDayEntity.dutyDays.split(",");
                    if (days != null && days.length > 0) {
                        for (String day : days) {
                            String date = "";
                            if (day.length() == 1) {
                                date = month + "-" + "0" + day;
                            } else {
                                date = month + "-" + day;
                            }
                            // A date that fails to parse is skipped, and the remaining days are
                            // still added.
                            try {
                                dutyDays.add(TimeUtils.dateToStamp(date));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                //最小时间当前 最大时间mdatas 最后一个月最后一天
                int monthSize = mdatas.size();
                // Treats the first and last list entries as the earliest and latest months, so the
                // range relies on the server returning months in ascending order.
                ClockMacCenterRequest.DutyDayEntity maxDuty = mdatas.get(monthSize - 1);
                ClockMacCenterRequest.DutyDayEntity minDuty = mdatas.get(0);
                String minDate = minDuty.year + "";
                if (minDuty.month < 10) {
                    minDate = minDate + "-" + "0" + minDuty.month;
                } else {
                    minDate = minDate + "-" + minDuty.month;
                }
                String maxDate = maxDuty.year + "";
                if (maxDuty.month < 10) {
                    maxDate = maxDate + "-" + "0" + maxDuty.month;
                } else {
                    maxDate = maxDate + "-" + maxDuty.month;
                }

                // The upper bound is the day number getMonthLastDay returns for the last entry's
                // year and month, appended to that month's "year-MM" string.
                int day = TimeUtils.getMonthLastDay(maxDuty.year, maxDuty.month);
                maxDate = maxDate + "-" + day;
                try {
                    // The lower bound is the current moment, not the first duty month.
                    dakaViewHolder.setMinTimeLong(TimeUtils.getCurrentTimeMillisLong());
                    dakaViewHolder.setMaxTimeLong(TimeUtils.dateToStamp(maxDate));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void requestFailure(NetError mNetError) {
                dismissLoadingDialog();
                ToastAlert.showShort("获取初始化数据失败,请退出进入重试!");
            }
        });
        // Issued straight after the duty-day request, without waiting for it, so the two responses
        // can arrive in either order.
        getHistoryData();
    }

    /**
     * Loads the saved reminder config. The first entry of the response becomes the baseline that
     * saveButtonAction compares against. It is also called after a successful save to refresh that
     * baseline.
     */
    private void getHistoryData() {
        showLoadingDialog();
        staffDataService.showHistory(new IDutyDayContentRequestListener() {
            @Override
            public void requestSuccess(List<DutyDayHistoryResponse.DutyDayContentEntity> mdatas) {
                dismissLoadingDialog();
                if (mdatas != null && mdatas.size() > 0) {
                    DutyDayHistoryResponse.DutyDayContentEntity contentEntity = mdatas.get(0);
                    dakaViewHolder.setDutyDayContentEntity(contentEntity);
                }
                // Runs even when no config comes back, so the button state still reflects whether
                // a date range has been picked.
                saveButtonAction();

            }

            @Override
            public void requestFailure(NetError mNetError) {
                dismissLoadingDialog();
                ToastAlert.showShort(mNetError.getmServerMessage());
            }
        });
    }

    private void requestPermission() {
        String[] permissions = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
        // Set on the shared PermissionsUtils before the check, so that it applies to this request.
        PermissionsUtils.showSystemSetting = true;
        PermissionsUtils.getInstance().chekPermissions(this, permissions, permissionsResult);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to PermissionsUtils, which then calls permissionsResult.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected RealSettinPresenter initPresenter() {
        realSettinPresenter = new RealSettinPresenter(this);
        return realSettinPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        dakaViewHolder = new DakaViewHolder(rootView, this);
        return dakaViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_punch_in_reminder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }


    /**
     * Besides titling the screen, this stores the builder and wires the save action. The
     * saveButtonAction call at the end works only because headTitleBuilder has been assigned above
     * it.
     */
    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        headTitleBuilder.setMidtText("打卡提醒")
                .setRightText("保存")
                .setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // "Today" is today's date parsed back to a timestamp, so a start or
                            // end date equal to today passes both checks. If parsing throws, both
                            // checks are skipped and the confirm dialog still opens.
                            long currentTime = TimeUtils.dateToStamp(TimeUtils.getYMD());
                            if (dakaViewHolder.selectStartTime < currentTime) {
                                ToastAlert.showShort("开始日期不得早于当前日期");
                                return;
                            }
                            if (dakaViewHolder.selectEndTime < currentTime) {
                                ToastAlert.showShort("结束日期不得早于当前日期");
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        AlertDialogUtils.showAlertTwoBTDialog(DaKaNoticeActivity.this, "确定要更新打卡提醒吗?", new AlertDialogUtils.AlerDialogListener() {
                            @Override
                            public void pressCommit() {

                                // The request is filled from the view holder at the moment of
                                // confirmation, not when the save text was tapped. Each switch
                                // maps to 1 when checked and 0 otherwise.
                                final AttendanceReminderConfigRequest attendanceReminderConfigRequest = new AttendanceReminderConfigRequest();
                                attendanceReminderConfigRequest.staffId = BeanManager.getInstance().getUserInfo().userId;
                                attendanceReminderConfigRequest.clockInRemind = dakaViewHolder.s1.isChecked() ? 1 : 0;
                                attendanceReminderConfigRequest.clockInTime = dakaViewHolder.shangbanTime;
                                attendanceReminderConfigRequest.clockOutRemind = dakaViewHolder.s2.isChecked() ? 1 : 0;
                                attendanceReminderConfigRequest.clockOutTime = dakaViewHolder.xiabanTime;
                                attendanceReminderConfigRequest.remindPeriod = dakaViewHolder.timeType;
                                attendanceReminderConfigRequest.startDate = dakaViewHolder.selectStartTime;
                                attendanceReminderConfigRequest.endDate = dakaViewHolder.selectEndTime;
                                GsonUtils.newInstance().GsonToString(attendanceReminderConfigRequest);
                                showLoadingDialog();
                                staffDataService.attendanceReminderSave(new IDutyDayContentRequestListener() {
                                    @Override
                                    public void requestSuccess(List<DutyDayHistoryResponse.DutyDayContentEntity> mdatas) {
                                        // Reloading the saved config makes the just-saved values
                                        // the new baseline, which disables the save text again
                                        // once the response arrives.
                                        getHistoryData();
                                        dismissLoadingDialog();
                                        // Calendar events follow the shangbanNotice and
                                        // xiabanNotice flags, while the server request used the s1
                                        // and s2 switch states.
                                        List<AppCalendarBean> appCalendarBeans=new ArrayList<>();
                                        try {
                                            if (dakaViewHolder.shangbanNotice) {
                                                String time=dakaViewHolder.shangbanTime;
                                                String title="上班打卡";
                                                appCalendarBeans.addAll(getAppCalendarLists(time,title));
                                            }
                                            if (dakaViewHolder.xiabanNotice) {
                                                String time=dakaViewHolder.xiabanTime;
                                                String title="下班打卡";
                                                appCalendarBeans.addAll(getAppCalendarLists(time,title));
                                            }
                                            // Called even when both reminders are off, in which
                                            // case it is passed an empty list.
                                            CalendarProviderManager.calendarEventAction(DaKaNoticeActivity.this,appCalendarBeans);
                                            ToastAlert.showShort("打卡提醒已更新");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void requestFailure(NetError mNetError) {
                                        dismissLoadingDialog();
                                        ToastAlert.showShort(mNetError.getmServerMessage());
                                    }
                                }, attendanceReminderConfigRequest);
                            }

                            @Override
                            public void pressCancel() {

                            }
                        });


                    }
                });
        saveButtonAction();
    }

    /**
     * Collects the days covered by the chosen period and builds one calendar entry per day, all at
     * the given time and title. Type 0 keeps only the duty days inside the inclusive start-to-end
     * range. Type 1 takes every day that TimeUtils.betweenDays returns for that range. Any other
     * type yields an empty list.
     */
    public List<AppCalendarBean> getAppCalendarLists(String time,String title) {
        List<AppCalendarBean> appCalendarBeans = new ArrayList<>();
        if (dakaViewHolder.timeType == 0) {
            List<Long> workDays = new ArrayList<>();
            for (Long aLong : dutyDays) {
                // Both bounds are inclusive, so a duty day equal to selectStartTime or
                // selectEndTime is kept.
                if (aLong >= dakaViewHolder.selectStartTime && aLong <= dakaViewHolder.selectEndTime) {
                    workDays.add(aLong);
                }
            }
            for (Long day : workDays) {
                appCalendarBeans.add(getAppCalendarBean(day, time,title));
            }
        }
        if (dakaViewHolder.timeType == 1) {
            List<Long> workDays = TimeUtils.betweenDays(dakaViewHolder.selectStartTime, dakaViewHolder.selectEndTime);
            for (Long day : workDays) {
                appCalendarBeans.add(getAppCalendarBean(day,time,title));
            }
        }
        return appCalendarBeans;
    }


    /**
     * Enables the save text only when both dates are set and, if a saved config exists, at least
     * one compared field differs from it. With no saved config, a complete range alone enables it.
     * Fields are compared in this order: the clock-in switch, clock-in time, clock-out switch,
     * clock-out time, period type, start date and end date. A date of 0 counts as not picked.
     */
    public void saveButtonAction() {
        // A reminder is switched on but the date range is incomplete
        if ((dakaViewHolder.xiabanNotice || dakaViewHolder.shangbanNotice)
                && (dakaViewHolder.selectStartTime == 0 || dakaViewHolder.selectEndTime == 0)) {
            switchButton(false);
        } else {
            // Reached either when both dates are set or when no reminder flag is on. The inner
            // checks still disable the text unless both dates are set.
            DutyDayHistoryResponse.DutyDayContentEntity dutyDayContentEntity = dakaViewHolder.getDutyDayContentEntity();
            if (dutyDayContentEntity != null) {
                if (dakaViewHolder.selectStartTime != 0 && dakaViewHolder.selectEndTime != 0) {
                    // The clock-in switch becomes 1 or 0 so that it can be compared with the saved
                    // clockInRemind.
                    int shangbanRemiderSuitch = dakaViewHolder.s1.isChecked() ? 1 : 0;
                    if (shangbanRemiderSuitch != dutyDayContentEntity.clockInRemind) {
                        switchButton(true);
                    } else if (!dakaViewHolder.shangbanTime.equals(dutyDayContentEntity.clockInTime)) {
                        //上班时间
                        switchButton(true);
                    } else {
                        int xiaban = dakaViewHolder.s2.isChecked() ? 1 : 0;
                        if (xiaban != dutyDayContentEntity.clockOutRemind) {
                            switchButton(true);
                        } else if (!dakaViewHolder.xiabanTime.equals(dutyDayContentEntity.clockOutTime)) {
                            switchButton(true);
                        } else if (!dakaViewHolder.xiabanTime.equals(dutyDayContentEntity.clockOutTime)) {
                            switchButton(true);
                        } else if (dakaViewHolder.timeType != dutyDayContentEntity.remindPeriod) {
                            switchButton(true);
                        } else if (dakaViewHolder.selectStartTime != dutyDayContentEntity.startDate) {
                            switchButton(true);
                        } else if (dakaViewHolder.selectEndTime != dutyDayContentEntity.endDate) {
                            switchButton(true);
                        } else {
                            switchButton(false);
                        }
                    }

                } else {
                    switchButton(false);
                }
            } else {
                if (dakaViewHolder.selectStartTime != 0 && dakaViewHolder.selectEndTime != 0) {
                    switchButton(true);
                } else {
                    switchButton(false);
                }
            }
        }
    }

    /**
     * Toggles whether the header's right text can be clicked. It shows green when enabled and grey
     * when disabled.
     */
    private void switchButton(boolean ifClick) {
        TextView rightTextView = headTitleBuilder.getRightTextView();
        rightTextView.setEnabled(ifClick);
        if (ifClick) {
            rightTextView.setTextColor(Color.parseColor("#00C792"));
        } else {
            rightTextView.setTextColor(Color.parseColor("#8F9296"));
        }
    }

    /**
     * Builds one calendar entry for the given day. The day's date text and the time string are
     * joined with a space and parsed as a date and minute. Start and end are set to the same
     * instant, so the event has no length. If parsing throws, start_play and end_play are left
     * unset and the entry is still returned.
     */
    public AppCalendarBean getAppCalendarBean(long dayLong, String time, String title) {
        AppCalendarBean appCalendarBean = new AppCalendarBean();
        appCalendarBean.period_title = "图钉上下班打卡";
        appCalendarBean.course_title = title;
        appCalendarBean.eventLocation = title;

        try {
            String timeStart = TimeUtils.timeStampToYMD(dayLong) + " " + time;
            long startLong = TimeUtils.dateToStampWithYMDHM(timeStart);
            appCalendarBean.start_play = startLong;
            appCalendarBean.end_play = startLong;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return appCalendarBean;
    }
}
