/*
 * Shows a calendar of dates and the attendance of senior staff on the selected date, and lets the
 * user change a past day's status to leave or business trip. Picking a date in the calendar sets
 * currentTime and calls refreshData. refreshData loads the list through StaffDataService and
 * passes it to ScheduleAdapter, together with a map of who is on duty. A row action can open a
 * choice page and a dialog, then calls changeStatusAction, which reloads the list when it
 * succeeds. On first window focus the activity also puts a floating GIF at the anchor image's
 * position, which opens the salary login screen when tapped.
 */
package com.melnono.oa.ui.home.executiveAgenda;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.baijiayun.glide.Glide;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.entity.entity.AttendanceRepairEntity;
import com.melnono.oa.manage.entity.entity.CheckVersionEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.service.impl.IObjectRequestListener;
import com.melnono.oa.manage.service.impl.follow.IFollowDataListener;
import com.melnono.oa.manage.service.impl.follow.StaffDataService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.me.realsetting.IRealSettingContract;
import com.melnono.oa.ui.home.me.realsetting.RealSettinPresenter;
import com.melnono.oa.ui.home.me.salary.SalaryLoginActivity;
import com.melnono.oa.ui.login.LoginActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.SonnyJackDragView;
import com.melnono.oa.ui.view.calendar.calendar.BaseCalendar;
import com.melnono.oa.ui.view.calendar.enumeration.CalendarState;
import com.melnono.oa.ui.view.calendar.enumeration.DateChangeBehavior;
import com.melnono.oa.ui.view.calendar.listener.OnCalendarChangedListener;
import com.melnono.oa.ui.view.calendar.listener.OnCalendarStateChangedListener;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.popwindow.SelectBtnUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * 高管日程
 */

public class ExecutiveAgendagerActivity extends BaseActivity<IRealSettingContract.IRealSettingView, RealSettinPresenter> implements IRealSettingContract.IRealSettingView {

    /**
     * Assigned in initViewBean. initControl dereferences it right away, so it depends on
     * initViewBean having run before it.
     */
    private CalendarViewHolder calendarViewHolder;
    public ScheduleAdapter scheduleAdapter;
    private StaffDataService staffDataService;
    /**
     * Epoch millis of the selected day's start. Zero means no day is picked yet, and refreshData
     * then sends no request.
     */
    private long currentTime = 0;//当前选中的日期
    /**
     * Maps userId to 1 for each user whose first status is 在岗. It is cleared and rebuilt on every
     * successful load.
     */
    private HashMap<Long,Integer> currentDate=new HashMap<>();//存放在岗人员
    /**
     * These two fields are filled only in onWindowFocusChanged and are used there to place the
     * floating view.
     */
    private int statusBarHeight;//状态栏高度
    private int[] currentLocation;

    /**
     * Switches between week and month view. Any state other than WEEK, including month, leads to
     * toWeek.
     */
    public void fold() {
        if(calendarViewHolder.miui10Calendar.getCalendarState() == CalendarState.WEEK){
            calendarViewHolder.miui10Calendar.toMonth();
        }else {
            calendarViewHolder.miui10Calendar.toWeek();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void initControl() {
        // The screen opens in week view, which matches the first arrow the state listener shows.
        calendarViewHolder.miui10Calendar.toWeek();
        staffDataService = new StaffDataService();
        //改变日期更新
        calendarViewHolder.miui10Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior behavior) {
                // toDate takes the LocalDate at local midnight, so currentTime is that midnight in
                // millis.
                currentTime = localDate.toDate().getTime();
                refreshData();
                // The label takes the form （year年month月）, built from the values the calendar
                // passes in.
                calendarViewHolder.selectTimeTv.setText("（"+year+"年"+month+"月）");
            }
        });

        calendarViewHolder.exportTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //导出
                startActivityWithOutExtras(ReportExportActivity.class);
            }
        });

        calendarViewHolder.miui10Calendar.setTouchScroll(false);
        calendarViewHolder.miui10Calendar.setOnCalendarStateChangedListener(new OnCalendarStateChangedListener() {
            @Override
            public void onCalendarStateChange(CalendarState currentState) {
                // Only the state values 100 and 101 change the arrow; any other value leaves it as
                // it is.
                switch (currentState.getValue()) {
                    case 100:
                        calendarViewHolder.iconDownUpIv.setBackgroundResource(R.drawable.icon_down);
                        break;
                    case 101:
                        calendarViewHolder.iconDownUpIv.setBackgroundResource(R.drawable.icon_up);
                        break;
                }
            }
        });

        calendarViewHolder.iconDownUpBgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进行月 周的切换
                fold();
            }
        });

        scheduleAdapter = new ScheduleAdapter(this);
        calendarViewHolder.seniorExecutiveRv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        calendarViewHolder.seniorExecutiveRv.setAdapter(scheduleAdapter);

        scheduleAdapter.setActionListener(new ScheduleAdapter.ActionListener() {
            @Override
            public void changeStatus(final FollowDataResponse.FollowDataItem item) {
                // This local shadows the field. It holds today's midnight stamp. If parsing fails
                // it stays 0, and the check below then fails for any real selected date, so no
                // change is offered.
                long currentTime = 0;
                try {
                    currentTime = TimeUtils.dateToStamp(TimeUtils.getYMD());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only days before today can be changed. The selected day and today are both
                // midnight stamps, so selecting today is excluded too.
                if(ExecutiveAgendagerActivity.this.currentTime < currentTime){
                    //上班日期小于当前日期
                    List<FollowDataResponse.SttendanceStatus> statusList = item.attendanceStatus;
                    if(statusList!=null && statusList.size()>0){
                        // Only the first status entry is looked at, and only when its
                        // attendanceType is 0.
                        FollowDataResponse.SttendanceStatus status = statusList.get(0);
                        if(status.attendanceType == 0){
                            List<AttendanceRepairEntity> info = new ArrayList<>();
                            // All three names give the same two choices, 请假 and 出差. For any other
                            // name the list stays empty, but the choice page is still shown.
                            switch (status.name){
                                case "在岗":
                                    AttendanceRepairEntity entity5 = new AttendanceRepairEntity();
                                    entity5.name = "请假";
                                    info.add(entity5);

                                    AttendanceRepairEntity entity6 = new AttendanceRepairEntity();
                                    entity6.name = "出差";
                                    info.add(entity6);
                                    break;
                                case "请假":
                                    AttendanceRepairEntity entity7 = new AttendanceRepairEntity();
                                    entity7.name = "请假";
                                    info.add(entity7);

                                    AttendanceRepairEntity entity8 = new AttendanceRepairEntity();
                                    entity8.name = "出差";
                                    info.add(entity8);
                                    break;
                                case "出差":
                                    AttendanceRepairEntity entity9 = new AttendanceRepairEntity();
                                    entity9.name = "请假";
                                    info.add(entity9);

                                    AttendanceRepairEntity entity10 = new AttendanceRepairEntity();
                                    entity10.name = "出差";
                                    info.add(entity10);
                                    break;
                            }
                            //展示选择页面
                            SelectBtnUtils.showSelectPage2(info, ExecutiveAgendagerActivity.this.mContext, new SelectBtnUtils.SelectListener() {
                                @Override
                                public void getSelectResult(int poition, String result) {
                                    // The choice is matched by its label text. A label that
                                    // matches neither case does nothing.
                                    switch (result){
                                        case "出差":
                                            //输入出差地对话框
                                            AlertDialogUtils.showAlertTwoBTDialog3(ExecutiveAgendagerActivity.this, "该输入出差地", new AlertDialogUtils.AlerDialogListener2() {
                                                @Override
                                                public void pressCommit(String editString) {
                                                    // Runs of spaces shrink to one, then each space
                                                    // becomes a comma. For example, "A  B C" becomes
                                                    // "A,B,C".
                                                    String tripArea = editString.replaceAll(" +"," ").replace(" ",",");
                                                    // The state codes are sent as strings. The user id
                                                    // is turned into a string by concatenation.
                                                    changeStatusAction("15",tripArea,item.userId+"");
                                                }

                                                @Override
                                                public void pressCancel() {
                                                }
                                            });
                                            break;
                                        case "请假":
                                            //提示用户确定
                                            AlertDialogUtils.showAlertTwoBTDialog2(ExecutiveAgendagerActivity.this, "该操作将会影响考勤状态!", new AlertDialogUtils.AlerDialogListener() {
                                                @Override
                                                public void pressCommit() {
                                                    changeStatusAction("6","",item.userId+"");
                                                }
                                                @Override
                                                public void pressCancel() {
                                                }
                                            });
                                            break;
                                    }
                                }
                            },"取消");
                        }
                    }
                }
            }
        });
    }

    /**
     * Applies the change to the selected day, using the field currentTime, not today. A loading
     * dialog stays up until either callback closes it. On success the list is reloaded so the new
     * status shows.
     */
    private void changeStatusAction(String state, String tripArea, String userId) {
        showLoadingDialog();
        staffDataService.changeSeniorAttendance(state, userId + "", tripArea, currentTime, new IObjectRequestListener() {
            @Override
            public void requestSuccess(Object obj) {
                dismissLoadingDialog();
                refreshData();
            }

            @Override
            public void requestFailure(NetError error) {
                dismissLoadingDialog();
                // On failure the list is left as it was, and only the server's message is shown.
                ToastAlert.showShort(error.getmServerMessage());
            }
        });
    }

    /**
     * Loads attendance for currentTime and rebuilds the on-duty map before handing both to the
     * adapter.
     */
    private void refreshData() {
        //未选择日期时不请求
        if(currentTime == 0)
            return;

        showLoadingDialog();
        staffDataService.getAttendanceData(currentTime, new IFollowDataListener() {
            @Override
            public void success(List<FollowDataResponse.FollowDataItem> followDataItemList, Boolean isEnableLoadMore) {
                // Clearing first means users who are no longer on duty do not stay in the map from
                // an earlier day.
                currentDate.clear();
                //记录在岗人员
                for (FollowDataResponse.FollowDataItem followDataItem:followDataItemList){
                    List<FollowDataResponse.SttendanceStatus> statusList = followDataItem.attendanceStatus;
                    if(statusList!=null && statusList.size()>0) {
                        // Only the first status counts. Users with a null or empty status list
                        // never appear in the map.
                        if("在岗".equals(statusList.get(0).name))
                            currentDate.put(followDataItem.userId,1);
                    }
                }
                scheduleAdapter.setSchedules(followDataItemList,currentDate);
                dismissLoadingDialog();
            }

            @Override
            public void failure(NetError error) {
                dismissLoadingDialog();
                ToastAlert.showShort(error.getmServerMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads each time the screen comes back, for example after list maintenance. Before any
        // date is picked, currentTime is 0 and nothing is requested.
        refreshData();
    }

    public RealSettinPresenter realSettinPresenter;

    @Override
    protected RealSettinPresenter initPresenter() {
        // The presenter is also kept in a public field so other code can reach it.
        return realSettinPresenter = new RealSettinPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // The holder is stored and also returned, so the base class and this activity share the
        // same instance.
        return calendarViewHolder = new CalendarViewHolder(rootView);
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_executive_agenda;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitle) {
        // Left text closes the screen. The first right text view is made visible and opens list
        // maintenance with an empty bundle.
        TextView textView = headTitle.setLeftTextViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExecutiveAgendagerActivity.this.finish();
            }
        }).setMidtText("高管日程").getRightTextView1();
        textView.setVisibility(View.VISIBLE);
        textView.setText("名单维护");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转名单维护界面
                startActivityWithExtras(ListMaintenanceActivity.class,new Bundle());
            }
        });
    }

    /**
     * This screen does nothing with the version check or email notify results from the presenter.
     */
    @Override
    public void checkVersionSuccess(CheckVersionEntity checkVersionEntity) {

    }

    @Override
    public void checkVersionFailure() {

    }

    @Override
    public void switchEmailNotifySuccess(int isSend) {

    }

    @Override
    public void switchEmailNotifyFailure(int isSend) {

    }

    @Override
    public void jumpToLoginPage() {
        // The login screen is started and this activity is finished, so back does not return here.
        startActivityWithOutExtras(LoginActivity.class);
        finish();
    }

    @Override
    protected void handleEventBus(EventBusEntity event) {

    }

    /**
     * Makes sure the floating view is built only on the first time the window gains focus.
     */
    private boolean isFristUse = true;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // By the time the window has focus, layout is done, so getLocationInWindow gives real
        // coordinates rather than zeros.
        if(hasFocus && isFristUse){
            isFristUse = false;

            currentLocation = new int[2];
            calendarViewHolder.noViewIv.getLocationInWindow(currentLocation);
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // frame.top is the height the status bar takes up. Window coordinates include it, so
            // it is subtracted below. For example, an anchor at y 500 with top 60 gives a default
            // top of 440.
            statusBarHeight = frame.top;

            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The GIF resource is loaded into the new image view, which the drag view then wraps.
            Glide.with(this).asGif().load(R.drawable.fuli_gif).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, SalaryLoginActivity.class);
                    // The isFromFuli flag tells SalaryLoginActivity that it was opened from this
                    // image.
                    intent.putExtra("isFromFuli", true);
                    mContext.startActivity(intent);
                }
            });

            final SonnyJackDragView sonnyJackDragView = new SonnyJackDragView.Builder()
                    .setActivity(this)
                    .setDefaultLeft(currentLocation[0])
                    .setDefaultTop(currentLocation[1]-statusBarHeight)
                    .setNeedNearEdge(false)
                    .setSize(DensityUtil.dip2px(this, 60))
                    .setView(imageView).build();

            // The view is built with near-edge set to false. It is switched to true 1000 ms later,
            // so the view first appears at the anchor position.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sonnyJackDragView.setNeedNearEdge(true);
                }
            }, 1000);
        }
    }
}
