/*
 * Shows a month of check-in records, either for the signed-in user or, when the intent sets
 * otherPerson, for another staff member on a chosen date. Creation reads the intent, builds the
 * adapter and asks the server for its current time. That time fixes today's date and sends the
 * first record request. Later date picks in the adapter, and each resume, send new requests
 * through requestSignList, which calls the personal or the member method on the presenter. The
 * presenter answers through the view callbacks, which feed the adapter and set the header,
 * including a team button for leaders and admins.
 */
package com.melnono.oa.ui.home.work.checkin.myCheckIn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.checkin.CommonUtils;
import com.melnono.oa.ui.home.work.checkin.Entity.CheckInInfoEntity;
import com.melnono.oa.ui.home.work.checkin.myteam.MyTeamActivity;
import com.melnono.oa.ui.home.work.checkin.request.MyCheckInApply;
import com.melnono.oa.ui.home.work.checkin.response.MemCheckInResponse;
import com.melnono.oa.ui.home.work.checkin.response.MyCheckInResponse;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyCheckInActivity extends BaseActivity<IMyCheckIn.IMyCheckInView, MyCheckInPresenter> implements IMyCheckIn.IMyCheckInView {

    private MyCheckInPresenter myCheckInPresenter;
    private MyCheckInViewHolder myCheckInViewHolder;
    private MyCheckInAdapter myCheckInAdapter;
    private Intent getItent;
    private HeadTitleBuilder headTitleBuilder;
    /**
     * Last personal response; the team button reads its admin flag when clicked.
     */
    private MyCheckInResponse myCheckInResponse;
    /**
     * Boxed so onResume can tell whether a date exists yet: it stays null until a server time
     * request succeeds or the adapter reports a pick.
     */
    private Integer year;
    private Integer month;
    private Integer day;
    /**
     * Set once the first server-time request finishes, whether it succeeded or failed, so the
     * onResume that follows creation does not start a second time request while the first is still
     * pending.
     */
    private boolean isFristGetTimeStamp = false;
    //他人签到
    private boolean otherPerson = false;
    /**
     * 他人签到年、月、日
     */
    private int otherDay;
    private int otherMonth;
    private int otherYear;
    /**
     * Whose records are fetched when otherPerson is set; -1 when the intent carries none.
     */
    private Long staffId;
    private String picUrl;
    private String staffName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Intent fields are read first so that otherPerson, picUrl and staffName are ready when
        // initControl sets up the adapter.
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }


    /**
     * 跳转过来的数据序列化
     */
    private void getIntentData() {
        getItent = getIntent();
        otherPerson = getItent.getBooleanExtra("otherPerson", false);
        if (otherPerson) {
            // Year, month and day are read only for another person's view and default to 0 when
            // absent.
            otherYear = getItent.getIntExtra("year", 0);
            otherMonth = getItent.getIntExtra("month", 0);
            otherDay = getItent.getIntExtra("day", 0);
        }
        staffId = getItent.getLongExtra("staffId", -1);
        picUrl = getItent.getStringExtra("picUrl");
        staffName = getItent.getStringExtra("staffName");
    }


    private void getTimes() {
        showLoadingDialog();
        // The server's clock, not the device's, decides today's date and the time shown.
        CommonUtils.getCurrentServiceTime(new CommonUtils.ITimeStampListener() {

            @Override
            public void getTimeStampSuccess(Long timeStamp) {
                dismissLoadingDialog();
                myCheckInViewHolder.netErrorFragment.setVisibility(View.GONE);

                isFristGetTimeStamp = true;

                SimpleDateFormat sdf_current = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                //格式化服务器时间
                String current = sdf_current.format(timeStamp);
                try {
                    // Formatting to seconds and parsing back drops the milliseconds before
                    // Calendar splits the instant into fields.
                    Date currentDate = sdf_current.parse(current);
                    //日历类
                    Calendar c_current = Calendar.getInstance();
                    c_current.setTime(currentDate);
                    //获取当前年份
                    year = c_current.get(Calendar.YEAR);//年份
                    //获取当前月份
                    month = c_current.get(Calendar.MONTH) + 1;//月份

                    day = c_current.get(Calendar.DAY_OF_MONTH);//日期
                    //获取 小时 分钟 秒
                    int hour = c_current.get(Calendar.HOUR_OF_DAY);
                    int minute = c_current.get(Calendar.MINUTE);
                    int second = c_current.get(Calendar.SECOND);

                    if (!otherPerson) {
                        // The own view passes -1 as the day, which requestSignList ignores because
                        // it only formats a day for another person.
                        requestSignList(year, month, -1);
                    } else {
                        // The adapter still learns the real current date before year, month and
                        // day are replaced by the date from the intent.
                        myCheckInAdapter.setCurrentYearAndMonthAndDay(year, month, day);
                        //封存选中时间为 选中的指定时间
                        year = otherYear;
                        month = otherMonth;
                        day = otherDay;

                        // For example, opened for day 5 of month 3, the request asks for month
                        // "03" and day "05".
                        requestSignList(year, month, day);
                    }
                    //打标记 当前年份 月份
                    myCheckInAdapter.setSelectedYearAndMonth(year, month, day,
                            hour, minute, second
                    );
                    // Only the own view gets the live clock from the server timestamp here.
                    if (!otherPerson) {
                        myCheckInAdapter.updateHourAndMint(timeStamp);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getTimeStampFailure(String errorMsg) {
                dismissLoadingDialog();
                // Marked as done on failure too, so the next onResume tries the time request
                // again.
                isFristGetTimeStamp = true;
                // Only the network-not-connected message shows the error panel with a retry that
                // reruns getTimes; every failure also shows the message in a dialog.
                if (errorMsg.contains("网络未连接")) {
                    myCheckInViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
                    myCheckInViewHolder.reUploadDataTv
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getTimes();
                                }
                            });
                }
                AlertDialogUtils.showAlertDialog(MyCheckInActivity.this, errorMsg);
            }
        });


    }


    private void initControl() {
        User userInfo = BeanManager.getInstance().getUserInfo();
        if (userInfo != null) {
            // The user's id and name are cached under the keys that requestSignList reads back for
            // the own view; nothing is written when the id is 0 or the name is null.
            if (userInfo.userId != 0 && userInfo.userName != null) {
                SharedPreferencesUtil.getNewIntance().saveLong("staffId111", userInfo.userId);
                SharedPreferencesUtil.getNewIntance().saveString("staffName111", userInfo.userName);
            }
        }
        myCheckInAdapter = new MyCheckInAdapter(this);
        myCheckInAdapter.setOtherPerson(otherPerson);
        //个人信息
        CheckInInfoEntity checkInInfoEntity = new CheckInInfoEntity();
        // Header info comes from the intent's picUrl and staffName, which are null when the intent
        // has no such extras.
        checkInInfoEntity.userPicUrl = picUrl;
        checkInInfoEntity.userName = staffName;
        myCheckInAdapter.setCheckInInfoEntity(checkInInfoEntity);

        myCheckInViewHolder.recyclerView
                .setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        myCheckInViewHolder.recyclerView.setAdapter(myCheckInAdapter);

        myCheckInAdapter.setYearAndMonthListener(new MyCheckInAdapter.YearAndMonthListener() {

            @Override
            public void getYearAndMonth(int selectedYear, int selectedMonth, int selectedDay) {
                // A date picked in the adapter replaces the stored date and refetches, so a later
                // onResume asks again for that same date.
                year = selectedYear;
                month = selectedMonth;
                day = selectedDay;
                requestSignList(year, month, day);
            }
        });
        // Runs last, after the adapter and its listener exist, because the time callback writes
        // into the adapter.
        getTimes();
    }

    private void requestSignList(int year, int month, int day) {
        showLoadingDialog();
        MyCheckInApply myCheckInApply = new MyCheckInApply();
        // The own view uses the cached staffId111 preference; another person's view uses the
        // staffId from the intent.
        if (!otherPerson) {
            myCheckInApply.staffId = SharedPreferencesUtil.getNewIntance().readLong("staffId111");
        } else {
            myCheckInApply.staffId = staffId;
        }

        myCheckInApply.year = year + "";
        // Month is zero-padded to two digits: 3 becomes "03", 11 stays "11".
        if (month < 10) {
            myCheckInApply.month = "0" + month;
        } else {
            myCheckInApply.month = month + "";
        }
        // Day is sent, padded the same way, only for another person's records.
        if (otherPerson) {
            if (day < 10) {
                myCheckInApply.day = "0" + day;
            } else {
                myCheckInApply.day = day + "";
            }
        }
        // Member records go through listMemSign and own records through listDaliySign; each
        // answers through its own pair of view callbacks.
        if (otherPerson) {
            myCheckInPresenter.listMemSign(myCheckInApply);
        } else {
            myCheckInPresenter.listDaliySign(myCheckInApply);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped until the first time request has finished, so the resume right after creation
        // does not fetch twice.
        if (isFristGetTimeStamp) {
            CommonUtils.getCurrentServiceTime(new CommonUtils.ITimeStampListener() {

                @Override
                public void getTimeStampSuccess(
                        Long timeStamp) {
                    // year is still null if the first time request failed and no date was picked;
                    // month and day are always assigned together with year.
                    if (year != null) {
                        requestSignList(year, month, day);
                    }
                    if (myCheckInAdapter != null) {
                        myCheckInAdapter.updateHourAndMint(timeStamp);
                    }
                }

                @Override
                public void getTimeStampFailure(String errorMsg) {
                    AlertDialogUtils.showAlertDialog(MyCheckInActivity.this, errorMsg);
                }
            });
        }
    }


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_mycheckin;
    }

    @Override
    protected MyCheckInPresenter initPresenter() {
        myCheckInPresenter = new MyCheckInPresenter(this);
        return myCheckInPresenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        myCheckInViewHolder = new MyCheckInViewHolder(rootView);
        return myCheckInViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        this.headTitleBuilder = builder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before initControl created the adapter.
        if (myCheckInAdapter != null) {
            myCheckInAdapter.close();
        }
    }


    @Override
    public void listDaliySignSuccess(MyCheckInResponse myCheckInResponse) {
        this.myCheckInResponse = myCheckInResponse;
        myCheckInAdapter.setMyCheckInResponse(myCheckInResponse);
        // A leader, or a response with admin equal to 1, gets the team button; anyone else gets
        // the plain header.
        if (myCheckInResponse.leader || myCheckInResponse.admin == 1) {
            viewMyTeam(true);
        } else {
            viewMyTeam(false);
        }
        dismissLoadingDialog();
    }

    @Override
    public void listDaliySignFailure(String errorMsg) {
        dismissLoadingDialog();
        // The header is set back to the plain title when the request fails.
        viewMyTeam(false);
        ToastAlert.showShortForNewOa(errorMsg);
    }

    @Override
    public void listMemSignSuccess(MemCheckInResponse memCheckInResponse) {
        // Member records are wrapped in a MyCheckInResponse so the adapter takes both views
        // through one setter; only staffDaliySignInfos is filled in.
        myCheckInResponse = new MyCheckInResponse();
        myCheckInResponse.staffDaliySignInfos = memCheckInResponse.data;

        myCheckInAdapter.setMyCheckInResponse(myCheckInResponse);

        // Another person's records never offer the team button.
        viewMyTeam(false);
        dismissLoadingDialog();
    }

    @Override
    public void listMemSignFailure(String errorMsg) {
        dismissLoadingDialog();
        viewMyTeam(false);
        ToastAlert.showShortForNewOa(errorMsg);
    }


    private void viewMyTeam(boolean isViewMyTeam) {
        if (isViewMyTeam) {
            headTitleBuilder
                    .setLeftText("返回")
                    .setMidtText("我的签到")
                    .setRightText("我的团队")
                    .setRightTextViewViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the team screen as leader, adding the admin extra only when
                            // the stored response has admin equal to 1.
                            Intent intent = new Intent(MyCheckInActivity.this, MyTeamActivity.class);
                            intent.putExtra("leader", true);
                            if (myCheckInResponse.admin == 1) {
                                intent.putExtra("admin", true);
                            }
                            startActivity(intent);
                        }
                    });
        } else {
            headTitleBuilder
                    .setLeftText("返回")
                    .setMidtText("我的签到");
        }
        // Applied after either branch, so another person's view ends with the staff name in the
        // title and the right text hidden.
        if (otherPerson) {
            headTitleBuilder
                    .setLeftText("返回")
                    .setMidtText(staffName + "的签到")
                    .setRightTextInVisibility();
        }
    }

}
