/*
 * Shows one day's check-in status for a team as two tabbed lists, signed and not signed, for a
 * date chosen in a calendar dialog. Startup first fetches the server time, which sets the selected
 * day. goToGetDate then sends the signed query through MyTeamPresenter. Its success callback fills
 * the header, the tab counts and the signed list, then chains the unsigned query for the same day
 * and team. A SWITCH_TEAM event swaps in another team's ids and reloads, while DELETE_MEM just
 * reloads. The switch-team and member-management buttons pass on the switched team's ids, or the
 * last signed response's ids when no switch happened.
 */
package com.melnono.oa.ui.home.work.checkin.myteam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.ApproveMsViewPageAdapter;
import com.melnono.oa.ui.home.work.checkin.CommonUtils;
import com.melnono.oa.ui.home.work.checkin.memberManagement.MemberManageActivity;
import com.melnono.oa.ui.home.work.checkin.request.MyCheckInApply;
import com.melnono.oa.ui.home.work.checkin.response.MyCheckInResponse;
import com.melnono.oa.ui.home.work.checkin.switchTeam.SwitchTeamActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.dialog.TimeDialogForEhr;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyTeamActivity extends BaseActivity<IMyTeam.IMyTeamView, MyTeamPresenter> implements IMyTeam.IMyTeamView {


    private MyTeamViewHolder myTeamViewHolder;
    private HeadTitleBuilder headTitleBuilder;
    private ApproveMsViewPageAdapter myTeamAdapter;
    private HaveCheckInFragment haveCheckInFragment;
    private HaveNoCheckInFragment haveNoCheckInFragment;
    //保存的时间
    private int selectedYear;
    /**
     * 1-based month (Calendar.MONTH + 1), the form used by the date text, the request and the
     * calendar window checks.
     */
    private int selectedMonth;
    private int selectedDay;
    /**
     * Bounds of the months the calendar dialog may show. They stay null until the dialog is first
     * opened, then stay fixed for the life of the activity.
     */
    private Integer startYear;
    private Integer startMonth;
    private Integer endYear;
    private Integer endMonth;
    /**
     * Created lazily on the first date tap, and only once currentTime has arrived.
     */
    private TimeDialogForEhr calendarDialog;
    /**
     * True until the first dialog open has computed the start/end window.
     */
    private boolean isFrist = true;
    private MyTeamPresenter myTeamPresenter;
    //我的团队数据
    private MyCheckInResponse switchCheckInResponse;
    /**
     * Overwritten by every successful signed response, including ones for a switched team. The
     * buttons fall back to it when no switch has happened.
     */
    private MyCheckInResponse commonCheckInResponse;
    /**
     * Once a SWITCH_TEAM event sets this, nothing clears it, so every later reload sends
     * switchCheckInResponse's ids.
     */
    private boolean isSwitchTeam = false;//记录是否切换了团队
    /**
     * Shown in the header and handed to SwitchTeamActivity. It stays empty until the first signed
     * response arrives.
     */
    private String teamName = "";
    //获取服务器时间
    private Long currentTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntentData();
        super.onCreate(savedInstanceState);
        // initControl reads myTeamViewHolder, which is assigned only in initViewBean, so it must
        // run after super.onCreate has built the views.
        initControl();

    }
    /**
     * Builds the two list fragments and the tabs, wires the buttons, and starts the server-time
     * fetch that drives the first load.
     */
    private void initControl() {
        haveCheckInFragment = new HaveCheckInFragment();
        haveNoCheckInFragment = new HaveNoCheckInFragment();
        List<Fragment> list = new ArrayList<>();
        list.add(haveCheckInFragment);
        list.add(haveNoCheckInFragment);
        myTeamAdapter = new ApproveMsViewPageAdapter(getSupportFragmentManager(), list);
        myTeamViewHolder.switchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(MyTeamActivity.this, SwitchTeamActivity.class);
                    intent.putExtra("teamName",teamName);
                    // A switch event without a payload falls back to the last signed response's
                    // ids.
                    if (isSwitchTeam && switchCheckInResponse != null) {//切换了团队
                        intent.putExtra("leaderId", switchCheckInResponse.leaderId);
                        intent.putExtra("nodeId", switchCheckInResponse.nodeId);
                    }else{
                        intent.putExtra("leaderId", commonCheckInResponse.leaderId);
                        intent.putExtra("nodeId", commonCheckInResponse.nodeId);
                    }
                    // Before any signed response, commonCheckInResponse is null; the exception
                    // that follows is caught, so the tap does nothing.
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        myTeamViewHolder.memberManageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyTeamActivity.this, MemberManageActivity.class);
                // The activity is started only if the chosen response exists, so a tap before any
                // data has loaded is ignored.
                if(isSwitchTeam){//切换了团队,传递切换的团队信息
                    if( switchCheckInResponse != null){
                        // staffIds is cast so it can go into the Intent as a Serializable extra.
                        intent.putExtra("staffIds", (Serializable) switchCheckInResponse.staffIds);
                        intent.putExtra("leaderId", switchCheckInResponse.leaderId);
                        intent.putExtra("nodeId", switchCheckInResponse.nodeId);
                        intent.putExtra("teamName", switchCheckInResponse.teamName);
                        startActivity(intent);
                    }
                }else{//保存初始化时的团队信息
                    if( commonCheckInResponse != null){
                        intent.putExtra("staffIds", (Serializable) commonCheckInResponse.staffIds);
                        intent.putExtra("leaderId", commonCheckInResponse.leaderId);
                        intent.putExtra("nodeId", commonCheckInResponse.nodeId);
                        intent.putExtra("teamName", commonCheckInResponse.teamName);
                        startActivity(intent);
                    }
                }
            }
        });
        myTeamViewHolder.viewPager.setAdapter(myTeamAdapter);
        myTeamViewHolder.tabLayout.setupWithViewPager(myTeamViewHolder.viewPager);
        // With two pages the limit is 1, which keeps both fragments alive while swiping.
        myTeamViewHolder.viewPager.setOffscreenPageLimit(list.size() - 1);

        int tab_count = myTeamAdapter.getCount();

        for (int i = 0; i < tab_count; i++) {
            TabLayout.Tab tab = myTeamViewHolder.tabLayout.getTabAt(i);
            // Each tab gets a custom view holding a count and a label. teamDaliySignSuccess later
            // writes the counts into these views by tab index.
            tab.setCustomView(R.layout.checkin_tabitem);
            TextView countTv = tab.getCustomView().findViewById(R.id.count_tv);
            TextView nameTv = tab.getCustomView().findViewById(R.id.name_tv);
            View lineView = tab.getCustomView().findViewById(R.id.line);
            // Tab 0 starts selected, so only its texts get the highlight colour here; the listener
            // below recolours on later changes.
            if (i == 0) {
                countTv.setTextColor(getResources().getColor(R.color.banner_select_color));
                nameTv.setTextColor(getResources().getColor(R.color.banner_select_color));
                nameTv.setText("已签到");
            } else {
                nameTv.setText("未签到");
            }
        }

        myTeamViewHolder.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView countTv = tab.getCustomView().findViewById(R.id.count_tv);
                TextView nameTv = tab.getCustomView().findViewById(R.id.name_tv);
                countTv.setTextColor(getResources().getColor(R.color.banner_select_color));
                nameTv.setTextColor(getResources().getColor(R.color.banner_select_color));

                // Keeps the pager in step with tab taps.
                myTeamViewHolder.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView countTv = tab.getCustomView().findViewById(R.id.count_tv);
                TextView nameTv = tab.getCustomView().findViewById(R.id.name_tv);
                countTv.setTextColor(getResources().getColor(R.color.cp_color_gray_dark));
                nameTv.setTextColor(getResources().getColor(R.color.cp_color_gray_dark));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Every data load depends on this: the selected date and currentTime are only set once the
        // server time arrives.
        getTimes();

        myTeamViewHolder.selectDateLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a server time the dialog is not built, because it needs currentTime, so
                // the tap only shows a retry toast.
                if(calendarDialog == null) {//弹框内对象
                    if (currentTime!=null) {
                        calendarDialog = new TimeDialogForEhr(MyTeamActivity.this, new TimeDialogForEhr.Callback() {
                            @Override
                            public void timeChosen(Calendar cal, String date) {
                                cal.set(Calendar.SECOND, 0);
                                cal.set(Calendar.MILLISECOND, 0);
                                selectedYear = cal.get(Calendar.YEAR);
                                // A date picked in the dialog replaces the selected day and
                                // reloads both lists for it.
                                selectedMonth = cal.get(Calendar.MONTH) + 1;
                                selectedDay = cal.get(Calendar.DAY_OF_MONTH);
                                goToGetDate();
                            }
                        }, 0, currentTime, null);
                    } else {
                        ToastAlert.showShortForNewOa( "获取时间失败,请退出页面后重试");
                        return;
                    }
                }
                if (isFrist) {
                    isFrist = false;
                    // The window runs from the selected month one year back to the selected month
                    // now, using the date selected at the first open.
                    startMonth = selectedMonth;
                    endMonth = selectedMonth;
                    // Example: selected March 2020 gives a start of March 2019 and an end of March
                    // 2020. Since 2019 is the start year and 3 < 11, the start becomes November
                    // 2019, so the window is Nov 2019 – Mar 2020.
                    startYear = selectedYear - 1;
                    endYear = selectedYear;
                    //控制时间跨度
                    if (startYear < 2019) {
                        // No month before November 2019 can be shown. A start year earlier than
                        // 2019 is moved up to November 2019.
                        startYear = 2019;
                        startMonth = 11;
                    } else if (startYear == 2019 && startMonth < 11) {
                        startMonth = 11;
                    }
                }
                // Runs whenever the calendar shows a month. If that month lies outside the window,
                // the listener pages one month back toward it.
                calendarDialog.setCalendarViewSuccessListener(new TimeDialogForEhr.CalendarViewSuccessListener() {
                    @Override
                    public void calendarViewSuccess(MaterialCalendarView widget, CalendarDay date) {
                        int year = date.getYear();
                        // The shown month gets +1 so it compares in the same 1-based form as
                        // startMonth and endMonth.
                        int month = date.getMonth() + 1;
                        if (year <= endYear && year >= startYear) {
                            if (month <= endMonth && month >= startMonth) {
                                //在范围之内
                            } else {
                                // Example with a Nov 2019 – Mar 2020 window: showing October 2019
                                // meets year == startYear and 10 < 11, so the widget moves
                                // forward.
                                if (year == startYear && month < startMonth) {
                                    widget.goToNext();
                                }
                                if (year == endYear && month > endMonth) {
                                    widget.goToPrevious();
                                }
                            }
                        } else if (year < startYear) {
                            // A whole year before or after the range moves one page in the
                            // opposite direction.
                            widget.goToNext();
                        } else if (year > endYear) {
                            widget.goToPrevious();
                        }
                    }
                });
                calendarDialog.show();
            }
        });
    }

    /**
     * Fetches the server time; on success it sets the selected day to that date and loads both
     * lists. On failure it shows the network-error view and an alert with the message.
     */
    private void getTimes() {
        CommonUtils.getCurrentServiceTime(new CommonUtils.ITimeStampListener() {
            @Override
            public void getTimeStampSuccess(Long currentTimestamp) {
                myTeamViewHolder.netErrorFragment.setVisibility(View.GONE);
                currentTime = currentTimestamp;

                // Formatting and re-parsing drops the milliseconds before the Calendar splits out
                // year, month and day in the default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = sdf.format(currentTimestamp);
                Date d = null;
                try {
                    d = sdf.parse(date);
                    //设置当前时间
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(d);
                    selectedYear = cal.get(Calendar.YEAR);
                    selectedMonth = cal.get(Calendar.MONTH) + 1;
                    selectedDay = cal.get(Calendar.DAY_OF_MONTH);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // This runs even if parsing failed, which then loads whatever date was selected
                // before.
                goToGetDate();
            }
            @Override
            public void getTimeStampFailure(String msg) {
                myTeamViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
                // The retry button is wired only when the message contains the
                // network-not-connected text. Retrying repeats the whole time fetch.
                if(msg.contains("网络未连接")){
                    myTeamViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
                    myTeamViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getTimes();
                        }
                    });
                }
                // The alert shows for every failure, whether or not a retry is offered.
                AlertDialogUtils.showAlertDialog(MyTeamActivity.this, msg);
            }
        });
    }

    /**
     * Shows the selected date, then starts the signed query with a zero-padded month and day.
     */
    private void goToGetDate() {
        myTeamViewHolder.dateTv.setText(selectedYear + "年" + selectedMonth + "月" + selectedDay + "日");
        // Two-digit padding, e.g. month 3 becomes "03" and 12 stays "12"; the year is sent as
        // plain decimal.
        String month="";
        if(selectedMonth<10){
            month = "0" + selectedMonth;
        }else{
            month = "" + selectedMonth;
        }
        String day="";
        if(selectedDay<10){
            day= "0" + selectedDay;
        }else{
            day=""+selectedDay;
        }
        getTeamDaliySign(selectedYear+"",month,day);//获取已签到信息
    }

    /**
     * 获取 已签到情况
     * @param year
     * @param month
     * @param day
     */
    private void getTeamDaliySign(String year, String month, String day) {
        showLoadingDialog();
        // The fragment gets this same request object, so the fields set below are on the object it
        // holds as well.
        MyCheckInApply myCheckInApply = new MyCheckInApply();
        myCheckInApply.year = year;
        myCheckInApply.month = month;
        myCheckInApply.day = day;
        //设置查看全部登录人信息
        haveCheckInFragment.setMyCheckInApply(myCheckInApply);
        /**
         * 团队考勤
         */
        myCheckInApply.staffId = BeanManager.getInstance().getUserInfo().userId;
        // Without a switch, leaderId, nodeId and staffIds are left unset here, and the server's
        // reply supplies the team.
        if(isSwitchTeam){//表示切换了团队
            if(switchCheckInResponse != null){
                myCheckInApply.leaderId = switchCheckInResponse.leaderId;
                myCheckInApply.nodeId = switchCheckInResponse.nodeId;
                myCheckInApply.staffIds = switchCheckInResponse.staffIds;
            }
        }
        // The reply arrives in teamDaliySignSuccess or teamDaliySignFailure.
        myTeamPresenter.teamDaliySign(myCheckInApply);
    }

    /**
     * 获取未签到情况
     */
    private void getTeamDaliyUnSign(String year, String month, String day, MyCheckInResponse myCheckInResponse) {
        showLoadingDialog();
        MyCheckInApply myCheckInApply = new MyCheckInApply();
        myCheckInApply.year = year;
        myCheckInApply.month = month;
        myCheckInApply.day = day;
        /**
         * 团队考勤
         */
        myCheckInApply.staffId = BeanManager.getInstance().getUserInfo().userId;
        //都用初始化的
        myCheckInApply.leaderId = myCheckInResponse.leaderId;
        myCheckInApply.nodeId = myCheckInResponse.nodeId;
        myCheckInApply.staffIds = myCheckInResponse.staffIds;
        // The reply arrives in teamDaliyUnSignSuccess or teamDaliyUnSignFailure.
        myTeamPresenter.teamDaliyUnSign(myCheckInApply);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // SWITCH_TEAM carries the new team's MyCheckInResponse as its payload.
        if(eventBusMsg.getTypeStr().equals("SWITCH_TEAM")){//切换了
            switchCheckInResponse = (MyCheckInResponse) eventBusMsg.getObject();
            isSwitchTeam = true;
            // Reloads the currently selected day for the new team; the date does not change.
            goToGetDate();
        }else if(eventBusMsg.getTypeStr().equals("DELETE_MEM")){
            //删除了某团队成员
            goToGetDate();
        }
    }
    @Override
    protected MyTeamPresenter initPresenter() {
        myTeamPresenter = new MyTeamPresenter(this);
        return myTeamPresenter;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_myteam_checkin;
    }
    @Override
    protected BaseViewHolder initViewBean(View view) {
        // Saved so initControl and the callbacks can reach the views; this must happen before
        // initControl.
        myTeamViewHolder = new MyTeamViewHolder(view);
        return myTeamViewHolder;
    }
    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        this.headTitleBuilder = builder;
        builder.setLeftText("返回").setMidtText("我的团队");
    }

    @Override
    public void teamDaliySignSuccess(MyCheckInResponse test) {
        dismissLoadingDialog();
        if(isSwitchTeam){
            myTeamViewHolder.deptNameTv.setText(switchCheckInResponse.teamName);//部门名称
            teamName = switchCheckInResponse.teamName;
        }else{
            myTeamViewHolder.deptNameTv.setText(test.teamName);//部门名称
            teamName = test.teamName;
        }
        // Saved even after a switch, so the buttons' fallback always reflects the latest answer.
        commonCheckInResponse = test;//保存信息
        // Tab 0 shows signCount and tab 1 shows unSignCount, using the custom views set in
        // initControl.
        TextView countTv0 = myTeamViewHolder.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.count_tv);
        countTv0.setText(test.signCount+"");
        TextView countTv1 = myTeamViewHolder.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.count_tv);
        countTv1.setText(test.unSignCount+"");
        //登录人和领导人的id比较,看是否可添加成员
        if(test.leaderId.longValue() == BeanManager.getInstance().getUserInfo().userId){
            // Only the team leader sees member management; the unboxed leaderId is compared with
            // the logged-in userId.
            myTeamViewHolder.memberManageTv.setVisibility(View.VISIBLE);
        }else{
            myTeamViewHolder.memberManageTv.setVisibility(View.GONE);
        }
        // A missing list becomes an empty one, so the fragment always receives a non-null list.
        if(test.staffDaliySignInfos != null) {
            haveCheckInFragment.setStaffDaliySignInfos(test.staffDaliySignInfos);
        }else{
            test.staffDaliySignInfos = new ArrayList<>();
            haveCheckInFragment.setStaffDaliySignInfos(test.staffDaliySignInfos);
        }
        // Second step of the load: the same padded date and this response's team ids go to the
        // unsigned query.
        showLoadingDialog();
        String month = "";
        if (selectedMonth < 10) {
            month = "0" + selectedMonth;
        } else {
            month = "" + selectedMonth;
        }
        String day = "";
        if (selectedDay < 10) {
            day = "0" + selectedDay;
        } else {
            day = "" + selectedDay;
        }
        getTeamDaliyUnSign(selectedYear + "", month, day, test);//获取未签到信息
    }

    @Override
    public void teamDaliySignFailure(String msg) {
        dismissLoadingDialog();
        // A failed signed query hides member management and skips the unsigned query.
        myTeamViewHolder.memberManageTv.setVisibility(View.GONE);
        ToastAlert.showShortForNewOa( msg);
    }
    @Override
    public void teamDaliyUnSignSuccess(MyCheckInResponse test) {
        // A null list is replaced with an empty one, so the fragment always gets a non-null list.
        if(test.staffSimpleInfos != null) {
            haveNoCheckInFragment.setStaffSimpleInfos(test.staffSimpleInfos);
        }else{
            test.staffSimpleInfos = new ArrayList<>();
            haveNoCheckInFragment.setStaffSimpleInfos(test.staffSimpleInfos);
        }
        dismissLoadingDialog();
    }
    @Override
    public void teamDaliyUnSignFailure(String msg) {
        dismissLoadingDialog();
        ToastAlert.showShortForNewOa( msg);
    }

    private void getIntentData() {
    }
}
