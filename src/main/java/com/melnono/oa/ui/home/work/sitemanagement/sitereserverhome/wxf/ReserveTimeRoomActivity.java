/*
 * Collects the fields of a room booking and submits it through ReserveTimeRoomPresenter, either as
 * a meeting room or, when isLive is set, as a live room. The same screen also edits an existing
 * booking when a BookDetailBean.DataBean arrives under COMPILE_DATA. Every picker, popup, result
 * and EventBus message writes into the single reserveRoomRequireBean, and the tv_appointment tap
 * validates that bean before calling reserveRoom or roomEdit. The presenter answers through
 * setMeetType, reserveRoomBack, reserveRoomBackFail and mFinish. The popups dim the window by
 * changing params.alpha, and their callbacks set it back to 1.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ReserveEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.sitemanagement.DateTimeUtil;
import com.melnono.oa.ui.home.work.sitemanagement.bean.BookDetailBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.IntentStaffsBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.MeetTypeBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ReserveRoomRequireBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ReserverRoomResponse;
import com.melnono.oa.ui.home.work.sitemanagement.bean.SelectParticipantBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.SelectedTimeBean;
import com.melnono.oa.ui.home.work.sitemanagement.popwindow.MeetingTypePop;
import com.melnono.oa.ui.home.work.sitemanagement.popwindow.RemindMeetingPop;
import com.melnono.oa.ui.home.work.sitemanagement.selectparticipant.SelectParticipantActivity;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.popw.CalendarSelectPopw;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.util.ActionDialog;
import com.melnono.oa.ui.view.dialog.TimeDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * View half of the ReserverTimeRoomContract pair. The presenter it creates in initPresenter
 * reports back only through the contract callbacks implemented below, and onClick serves every
 * clickable view that initView registers.
 */
public class ReserveTimeRoomActivity extends BaseActivity<ReserverTimeRoomContract.ReserverTimeRoomView, ReserveTimeRoomPresenter> implements ReserverTimeRoomContract.ReserverTimeRoomView, View.OnClickListener {
    /**
     * Request code for the SelectPlaceActivity launch; onActivityResult also requires
     * SelectPlaceActivity.RESULT_CODE before it reads the returned address.
     */
    public static int ADDR_CODE = 1;
    private ReservetimeRoomHolder reservetimeRoomHolder;

    // 参与人:
    private String joinPerson = "";

    private RoomStringAdapter roomStringAdapter;

    private PopupWindow meetingTypePop;
    private PopupWindow remindMedtingPop;

    private TimeDialog calendarDialog;
    private CalendarSelectPopw calendarSelectPopw;
    /**
     * Seeds each new CalendarSelectPopw, so the calendar reopens on the last picked day; it starts
     * as the moment the activity is created.
     */
    private Date selectedDate = Calendar.getInstance().getTime();

    private User userInfo;
    /**
     * Shared copy of the window attributes; the type and remind popups lower alpha to 0.6 to dim
     * the screen, and their callbacks restore 1f.
     */
    private WindowManager.LayoutParams params;

    /**
     * Starts from the "isLive" intent extra; compileShowData overrides it when the edited booking
     * has roomType 41 or 40. It selects which fields are validated and read on submit.
     */
    private boolean isLive = false;

    /**
     * The single request object that every picker writes into and that is handed to the presenter
     * on submit; it also holds the room adapter and the selected addresses.
     */
    private ReserveRoomRequireBean reserveRoomRequireBean = new ReserveRoomRequireBean();

    /**
     * Reused wrapper that carries the current participants to SelectParticipantActivity so that
     * screen can show them as preselected.
     */
    private IntentStaffsBean intentStaffsBean;
    private List<SelectParticipantBean> selectStaffsBeans;
    private SelectedTimeBean selectedTimeBean;

    //  编辑入口标识符
    private String intentState = "";
    /**
     * Intent extra key for the booking being edited; its presence switches the screen into edit
     * mode in getIntentData.
     */
    public static final String COMPILE_DATA = "compile_data";
    private BookDetailBean.DataBean dataBean;

    /**
     * Extra keys under which the displayed date and times are passed to SelectParticipantActivity.
     */
    public static final String STAR_TTIME = "startTime";
    public static final String END_TIME = "endTime";
    public static final String DATE = "date";

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Participant picks come back through EventBus rather than onActivityResult, because
        // tv_meeting_participants opens SelectParticipantActivity with startActivity. A null or
        // empty list replaces selectStaffsBeans but leaves the label and the request bean as they
        // were.
        if (eventBusMsg.getTypeStr().equals("IntentSelectPrarticipant")) {
            List<SelectParticipantBean> list = (List<SelectParticipantBean>) eventBusMsg.getObject();
            selectStaffsBeans = list;
            if (selectStaffsBeans != null && selectStaffsBeans.size() != 0) {
                String temp = "";

                // Summary shows at most two names, then a count. For picks A, B, C: i=0 gives "A
                // ", i=1 gives "A  B  ", and i=2 appends "等3人" and stops. With only A and B, the
                // text is "A  B  ".
                for (int i = 0; i < selectStaffsBeans.size(); i++) {
                    if (i >= 2) {
                        temp += "等" + selectStaffsBeans.size() + "人";
                        break;
                    }
                    temp = temp + selectStaffsBeans.get(i).name + "  ";
                }
                joinPerson = "";
                // joinPerson starts with the request bean's own user name and staff number, then
                // gets "、" plus name plus id for each pick. For one pick it is creator, then "、",
                // then that pick's name and id.
                joinPerson = reserveRoomRequireBean.userInfo.userName + reserveRoomRequireBean.userInfo.staffNo;
                for (int i = 0; i < selectStaffsBeans.size(); i++) {
                    joinPerson += "、" + selectStaffsBeans.get(i).name + selectStaffsBeans.get(i).id;
                }
                reservetimeRoomHolder.tv_meeting_participants.setText(temp);
                // The same list feeds both the attendee JSON and the attendee string of the
                // request; submit later treats an empty attendee_json as no participants.
                reserveRoomRequireBean.setAttendee_json(selectStaffsBeans);
                reserveRoomRequireBean.setAttendee_str(selectStaffsBeans);
            }
        }
    }


    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {

    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_reservetimeroom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView dereferences reservetimeRoomHolder and mPresenter, so both must be set by
        // initViewBean and initPresenter before super.onCreate returns.
        super.onCreate(savedInstanceState);
        setStatusLayout(getResources().getColor(R.color.N_pointColor));
        initView();
    }

    /**
     * 初始化View的监听
     */
    private void initView() {
        // The live flag swaps which input block is visible and the address hint; the edit path can
        // later switch it again from the booking's roomType.
        isLive = getIntent().getBooleanExtra("isLive", false);
        if (isLive) {
            reservetimeRoomHolder.etLiveThem.setVisibility(View.VISIBLE);
            reservetimeRoomHolder.llNotLive.setVisibility(View.GONE);
            reservetimeRoomHolder.tv_title.setText("预约直播间");
            reservetimeRoomHolder.tvSelectAddr.setText("请添加直播间");
        } else {
            reservetimeRoomHolder.etLiveThem.setVisibility(View.GONE);
            reservetimeRoomHolder.llNotLive.setVisibility(View.VISIBLE);
            reservetimeRoomHolder.tvSelectAddr.setText("请添加会议室");
        }
        // userInfo is read here without a null check and supplies the default contact name.
        userInfo = BeanManager.getInstance().getUserInfo();
        params = getWindow().getAttributes();

        // 监听初始化
        reservetimeRoomHolder.ivTitleReturn.setOnClickListener(this);
        reservetimeRoomHolder.llMeetType.setOnClickListener(this);
        reservetimeRoomHolder.ivTitleReturn.setOnClickListener(this);
        reservetimeRoomHolder.ivMessage.setOnClickListener(this);
        reservetimeRoomHolder.ivMessagedown.setOnClickListener(this);
        reservetimeRoomHolder.llRemindMeet.setOnClickListener(this);
        reservetimeRoomHolder.llDate.setOnClickListener(this);
        reservetimeRoomHolder.tvTimeStart.setOnClickListener(this);
        reservetimeRoomHolder.tvTimeEnd.setOnClickListener(this);
        reservetimeRoomHolder.llAddr.setOnClickListener(this);
        reservetimeRoomHolder.tv_appointment.setOnClickListener(this);
        reservetimeRoomHolder.llMeetType.setOnClickListener(this);
        reservetimeRoomHolder.tv_meeting_participants.setOnClickListener(this);
        reservetimeRoomHolder.tvSelectAddrShow.setOnClickListener(this);


        // 页面初始化，默认值
        reservetimeRoomHolder.tv_meeting_contact.setText(userInfo.userName);

        // Both times default to the current hour and minute and the date to today. Only the
        // TextViews still show the 开始时间/结束时间 placeholders, which is how the rest of the screen
        // tells whether a time was picked.
        reserveRoomRequireBean.start_time = DateTimeUtil.getHourAndMinute();
        reserveRoomRequireBean.end_time = DateTimeUtil.getHourAndMinute();
        reserveRoomRequireBean.choice_date = DateTimeUtil.getCurrentDate();
        reservetimeRoomHolder.tvDate.setText(reserveRoomRequireBean.choice_date);


        // 动态加载可选会议室；
        roomStringAdapter = new RoomStringAdapter(this);
        reservetimeRoomHolder.gvAddrGridView.setAdapter(roomStringAdapter);

        // The request bean keeps the adapter so that setting addresses on it can update the room
        // grid.
        reserveRoomRequireBean.setRoomStringAdapter(roomStringAdapter);

        // Asynchronous; meetingTypePop stays null until the presenter answers through setMeetType.
        mPresenter.getMeetType();

        // Runs last so that edit data overwrites the defaults set above, including contact, date,
        // times and the live layout.
        getIntentData();

    }


    @Override
    protected ReserveTimeRoomPresenter initPresenter() {
        return new ReserveTimeRoomPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        reservetimeRoomHolder = new ReservetimeRoomHolder(view, this);
        return reservetimeRoomHolder;
    }


    /**
     * Mirror the selected state of ivMessage and ivMessagedown; on submit they are passed to
     * setBook_message_typestr and setBook_notice_typestr.
     */
    private boolean isSelectMessageUp = false;
    private boolean isSelectMessageDown = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llMeetType:
                // The window is dimmed before the null check. The popup shows only once
                // setMeetType has built it, and its selectType or cancle callback restores alpha.
                params.alpha = 0.6f;
                getWindow().setAttributes(params);
                // showAtLocation anchors on llActivity at the bottom; meetingTypePop is created in
                // setMeetType, not here.
                if (meetingTypePop != null) {
                    meetingTypePop.showAtLocation(reservetimeRoomHolder.llActivity, Gravity.BOTTOM, 0, 0);

                }
                break;
            case R.id.iv_title_return:
                finish();
                break;
            case R.id.ivMessage:
                if (isSelectMessageUp) {
                    reservetimeRoomHolder.ivMessage.setSelected(false);
                    isSelectMessageUp = false;
                } else {
                    reservetimeRoomHolder.ivMessage.setSelected(true);
                    isSelectMessageUp = true;
                }
                break;
            case R.id.ivMessagedown:
                if (isSelectMessageDown) {
                    reservetimeRoomHolder.ivMessagedown.setSelected(false);
                    isSelectMessageDown = false;
                } else {
                    reservetimeRoomHolder.ivMessagedown.setSelected(true);
                    isSelectMessageDown = true;
                }

                break;
            case R.id.llRemindMeet:
                params.alpha = 0.6f;
                getWindow().setAttributes(params);
                // The remind popup is built once and reused; later taps show it only if it is not
                // already showing.
                if (remindMedtingPop == null) {
                    remindMedtingPop = new RemindMeetingPop(this, new RemindMeetingPop.CallBack() {

                        @Override
                        public void selectType(int type) {
                            // The type is stored as its decimal string. Types 1 to 5 map to the
                            // labels of RemindMeetingPop.labelOf, and any other value leaves the
                            // label as it was.
                            reserveRoomRequireBean.remind_time_type = type + "";
                            String label = RemindMeetingPop.labelOf(type);
                            if (label != null) {
                                reservetimeRoomHolder.tv_meeting_time.setText(label);
                            }
                            params.alpha = 1f;
                            getWindow().setAttributes(params);
                        }

                        @Override
                        public void cancle() {
                            params.alpha = 1f;
                            getWindow().setAttributes(params);
                        }
                    }).getPopupWindow();
                    remindMedtingPop.showAtLocation(reservetimeRoomHolder.llActivity, Gravity.BOTTOM, 0, 0);

                } else {
                    if (!remindMedtingPop.isShowing()) {
                        remindMedtingPop.showAtLocation(reservetimeRoomHolder.llActivity, Gravity.BOTTOM, 0, 0);
                    }
                }
                break;
            case R.id.llDate:
                // A new calendar popup is made on every tap, seeded with selectedDate. A pick
                // updates both selectedDate and choice_date, formatted as yyyy-MM-dd.
                calendarSelectPopw = new CalendarSelectPopw(this, new CalendarSelectPopw.CalendarSelectedListener() {
                    @Override
                    public void selectedListener(Date date) {
                        selectedDate = date;
                        reserveRoomRequireBean.choice_date = DateTimeUtil.dateToStr(date, "yyyy-MM-dd");
                        reservetimeRoomHolder.tvDate.setText(reserveRoomRequireBean.choice_date);
                    }
                }, selectedDate);
                calendarSelectPopw.showAtBottom(reservetimeRoomHolder.llActivity);
                break;
            case R.id.tvTimeStart:
                // The dialog's reference time is choice_date plus the current hour:minute, parsed
                // with "yyyy-MM-dd HH:mm" into a long. The current start_time is passed as the
                // preset value.
                calendarDialogStart = new SelectTimeDateDialog(mContext, DateTimeUtil.getLongTime(reserveRoomRequireBean.choice_date + " " + DateTimeUtil.getHourAndMinute(), "yyyy-MM-dd HH:mm"), reserveRoomRequireBean.start_time, new SelectTimeDateDialog.Callback() {
                    @Override
                    public void timeSelected(Calendar val, String time) {
                        // Once an end is shown, the new start is kept only when compareDate
                        // returns true for (picked start, current end). Otherwise a toast asks for
                        // a start earlier than the end and nothing changes.
                        if (!"结束时间".equals(reservetimeRoomHolder.tvTimeEnd.getText().toString())) {
                            Date time1 = DateTimeUtil.StrToDate(reserveRoomRequireBean.choice_date + " " + reserveRoomRequireBean.end_time);
                            if (DateTimeUtil.compareDate(val.getTime(), time1)) {
                                reserveRoomRequireBean.start_time = time;
                                reserveRoomRequireBean.setTime();
                                reservetimeRoomHolder.tvTimeStart.setText(reserveRoomRequireBean.start_time);
                            } else {
                                ToastAlert.showShort("开始时间必须小于结束时间，请重新选择");
                            }
                        } else {
                            reserveRoomRequireBean.start_time = time;
                            reserveRoomRequireBean.setTime();
                            reservetimeRoomHolder.tvTimeStart.setText(reserveRoomRequireBean.start_time);
                        }
                    }

                    @Override
                    public void timeChosen(Calendar val, String time) {

                    }

                    @Override
                    public void changeDate() {

                    }
                }, 3, null, true);
                calendarDialogStart.show();
                break;
            case R.id.tvTimeEnd:

                // The end dialog's reference time is the chosen date plus the current start_time,
                // not the current clock.
                calendarDialogEnd = new SelectTimeDateDialog(mContext, DateTimeUtil.getLongTime(reserveRoomRequireBean.choice_date + " " + reserveRoomRequireBean.start_time, "yyyy-MM-dd HH:mm"), reserveRoomRequireBean.end_time, new SelectTimeDateDialog.Callback() {
                    @Override
                    public void timeSelected(Calendar val, String time) {
                        Date select_time = val.getTime();
                        // 检测结束时间晚于开始时间；
                        if (!"开始时间".equals(reservetimeRoomHolder.tvTimeStart.getText().toString())) {
                            Date time1 = DateTimeUtil.StrToDate(reserveRoomRequireBean.choice_date + " " + reserveRoomRequireBean.start_time);
                            // compareDate is called with start first here, the reverse of the
                            // start picker's call; the end is stored only when it returns true.
                            if (DateTimeUtil.compareDate(time1, select_time)) {
                                reserveRoomRequireBean.end_time = time;
                                reservetimeRoomHolder.tvTimeEnd.setText(reserveRoomRequireBean.end_time);
                            } else {
                                ToastAlert.showShort("结束时间必须晚于开始时间，请重新选择");
                            }
                        } else {
                            reserveRoomRequireBean.end_time = time;
                            reservetimeRoomHolder.tvTimeEnd.setText(reserveRoomRequireBean.end_time);
                        }
                    }

                    @Override
                    public void timeChosen(Calendar val, String time) {

                    }

                    @Override
                    public void changeDate() {

                    }
                }, 3, null, false);
                calendarDialogEnd.show();


                break;
            case R.id.llAddr:

                // The address picker needs both times, since they are sent on to
                // SelectPlaceActivity; either placeholder still showing aborts with a toast.
                String startTime = reservetimeRoomHolder.tvTimeStart.getText().toString();
                String endTime = reservetimeRoomHolder.tvTimeEnd.getText().toString();
                if ("开始时间".equals(startTime)) {
                    ToastUtils.showToast(mContext, "请选择开始时间！");
                    break;
                }
                if ("结束时间".equals(endTime)) {
                    ToastUtils.showToast(mContext, "请选择结束时间！");
                    break;
                }
                // The place id and room type are forwarded unchanged from this activity's own
                // launch intent; the date comes from the displayed tvDate text.
                Intent intent = new Intent(this, SelectPlaceActivity.class);
                intent.putExtra("isLive", isLive);
                intent.putExtra("current_place_id", getIntent().getStringExtra("current_place_id"));
                intent.putExtra("room_type", getIntent().getStringExtra("room_type"));
                intent.putExtra("choose_date", reservetimeRoomHolder.tvDate.getText().toString());
                intent.putExtra("start_time", reserveRoomRequireBean.start_time);
                intent.putExtra("end_time", reserveRoomRequireBean.end_time);
                startActivityForResult(intent, ADDR_CODE);

                break;

            case R.id.tv_appointment:
                // Topic comes from a different EditText per mode, and body is read only for
                // meetings, so in live mode body keeps whatever it held before.
                if (isLive) {
                    reserveRoomRequireBean.conference_topic = reservetimeRoomHolder.etLiveThem.getText().toString();
                } else {
                    reserveRoomRequireBean.conference_topic = reservetimeRoomHolder.edMeeetingTitle.getText().toString();
                }

                if (!isLive) {
                    reserveRoomRequireBean.body = reservetimeRoomHolder.edMeetingContent.getText().toString();
                }

                // Pass the two toggle flags into the request before validation so both submit
                // paths send the same notification settings.
                reserveRoomRequireBean.setBook_message_typestr(isSelectMessageUp);
                reserveRoomRequireBean.setBook_notice_typestr(isSelectMessageDown);
                // 检查预约日期不得早于当前日期
                if (isLive) {


                    // Live checks run in order: topic, times, start not before now, at least one
                    // address, participants. The first failure shows its message and stops, and
                    // the placeholder text counts as an empty topic.
                    if ("请输入直播主题,（必填，1-20字）".equals(reserveRoomRequireBean.conference_topic) || "".equals(reserveRoomRequireBean.conference_topic)) {
                        ToastUtils.showToast(ReserveTimeRoomActivity.this, "请输入直播主题");
                    } else {

                        if (("开始时间".equals(reserveRoomRequireBean.start_time)) || ("结束时间".equals(reserveRoomRequireBean.end_time))) {
                            ToastUtils.showToast(ReserveTimeRoomActivity.this, "请选择开始时间和结束时间");
                        } else {
                            // The booking start is built as choice_date plus " " plus start_time
                            // and compared with now in "yyyy-MM-dd HH:mm". When compareDate
                            // returns true, an error dialog blocks submission.
                            if (DateTimeUtil.compareDate(reserveRoomRequireBean.choice_date + " " + reserveRoomRequireBean.start_time, DateTimeUtil.getCurrentDate("yyyy-MM-dd HH:mm"))) {
                                new ActionDialog(ReserveTimeRoomActivity.this).tvTitle("错误提示").tvContent("预订开始时间早于当前时间。").oneButtonName("知道了").show();
                            } else {
                                // addrs is filled only through onActivityResult or by regroupData
                                // in edit mode; null and empty are both rejected.
                                if (reserveRoomRequireBean.addrs == null || reserveRoomRequireBean.addrs.size() == 0) {
                                    ToastUtils.showToast(ReserveTimeRoomActivity.this, "请选择预订地点");
                                } else {
                                    // Only an exactly empty attendee_json string is rejected here.
                                    if ("".equals(reserveRoomRequireBean.attendee_json)) {
                                        ToastUtils.showToast(ReserveTimeRoomActivity.this, "请选择参与人");
                                    } else {
                                        // The loading dialog is dismissed by reserveRoomBack,
                                        // reserveRoomBackFail or mFinish. intentState "edit"
                                        // routes the same bean to roomEdit instead of reserveRoom.
                                        showLoadingDialog();
                                        if ("edit".equals(intentState)) {
                                            mPresenter.roomEdit(reserveRoomRequireBean);
                                        } else {
                                            mPresenter.reserveRoom(reserveRoomRequireBean);
                                        }
                                    }
                                }
                            }
                        }

                    }


                } else {
                    // Meeting checks add two steps before the live sequence: a chosen type, which
                    // is non-null only after MeetingTypePop or regroupData sets it, and body of at
                    // most 100 characters.
                    if (reserveRoomRequireBean.conference_type == null) {
                        ToastUtils.showToast(ReserveTimeRoomActivity.this, "请选择会议类型");
                    } else {
                        if ("请输入会议主题（必填,1-20字）".equals(reserveRoomRequireBean.conference_topic) || "".equals(reserveRoomRequireBean.conference_topic)) {
                            ToastUtils.showToast(ReserveTimeRoomActivity.this, "请输入会议主题");
                        } else {
                            // body was read from edMeetingContent just above, so length() here
                            // runs on the text taken from that EditText.
                            if (reserveRoomRequireBean.body.length() > 100) {
                                ToastUtils.showToast(ReserveTimeRoomActivity.this, "会议内容最多100字");
                            } else {
                                if (("开始时间".equals(reserveRoomRequireBean.start_time)) || ("结束时间".equals(reserveRoomRequireBean.end_time))) {
                                    ToastUtils.showToast(ReserveTimeRoomActivity.this, "请选择开始时间和结束时间");
                                } else {
                                    if (DateTimeUtil.compareDate(reserveRoomRequireBean.choice_date + " " + reserveRoomRequireBean.start_time, DateTimeUtil.getCurrentDate("yyyy-MM-dd HH:mm"))) {
                                        new ActionDialog(ReserveTimeRoomActivity.this).tvTitle("错误提示").tvContent("预订开始时间早于当前时间。").oneButtonName("知道了").show();
                                    } else {
                                        if (reserveRoomRequireBean.addrs == null || reserveRoomRequireBean.addrs.size() == 0) {
                                            ToastUtils.showToast(ReserveTimeRoomActivity.this, "请选择预订地点");
                                        } else {
                                            if ("".equals(reserveRoomRequireBean.attendee_json)) {
                                                ToastUtils.showToast(ReserveTimeRoomActivity.this, "请选择参与人");
                                            } else {
                                                showLoadingDialog();
                                                if ("edit".equals(intentState)) {
                                                    mPresenter.roomEdit(reserveRoomRequireBean);
                                                } else {
                                                    mPresenter.reserveRoom(reserveRoomRequireBean);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }


                break;
            case R.id.tv_meeting_participants:
                // Participant availability depends on the time window, so both times must be
                // chosen before SelectParticipantActivity opens.
                String startTime1 = reservetimeRoomHolder.tvTimeStart.getText().toString();
                String endTime1 = reservetimeRoomHolder.tvTimeEnd.getText().toString();
                if ("开始时间".equals(startTime1)) {
                    ToastUtils.showToast(mContext, "请选择开始时间！");
                    break;
                }
                if ("结束时间".equals(endTime1)) {
                    ToastUtils.showToast(mContext, "请选择结束时间！");
                    break;
                }
                Intent intent1 = new Intent(this, SelectParticipantActivity.class);
                intent1.putExtra(STAR_TTIME, startTime1);
                intent1.putExtra(END_TIME, endTime1);
                intent1.putExtra(DATE, reservetimeRoomHolder.tvDate.getText().toString());

                // 选中的参与人员；
                if (intentStaffsBean == null) intentStaffsBean = new IntentStaffsBean();
                // Existing picks are attached only when non-empty; otherwise the participant
                // screen gets no preselection extra.
                if (selectStaffsBeans != null && selectStaffsBeans.size() != 0) {
                    intentStaffsBean.selectStaffsBeans = selectStaffsBeans;
                    intent1.putExtra("IntentSelectPrarticipant", intentStaffsBean);
                }
                // No result code is used; the picks return as an "IntentSelectPrarticipant"
                // EventBus message handled in handleEventBus.
                startActivity(intent1);
                break;
            case R.id.tvSelectAddrShow:
                // A height under 10 px is taken as collapsed, since collapsing sets it to 1.
                // Expanding recomputes the full height, and the button text flips between 收起 and
                // 展开.
                if (reservetimeRoomHolder.gvAddrGridView.getHeight() < 10) {
                    updateGridViewHeight();
                    reservetimeRoomHolder.tvSelectAddrShow.setText("收起");
                } else {
                    // A height of 1 rather than 0 keeps the grid laid out while hiding it, and
                    // keeps the under-10 test above true.
                    reservetimeRoomHolder.gvAddrGridView.getLayoutParams().height = 1;
                    reservetimeRoomHolder.gvAddrGridView.requestLayout();
                    reservetimeRoomHolder.tvSelectAddrShow.setText("展开");
                }
                break;
            default:
        }
    }

    /**
     * 更新高度
     */
    private void updateGridViewHeight() {
        // 刷新会议室列表高度；
        if (reserveRoomRequireBean.addrs != null) {
            // Height counts rows of three for all addresses but the first, rounded up, at 30dp
            // each. For 5 addresses, (4/3)=1 plus (4%3 is not 0, so 1) gives 2 rows. For 4
            // addresses it gives 1 row, and for 1 address 0 rows.
            int h = (((reserveRoomRequireBean.addrs.size() - 1) / 3 + ((reserveRoomRequireBean.addrs.size() - 1) % 3 == 0 ? 0 : 1)) * DensityUtil.dip2px(ReserveTimeRoomActivity.this, 30));
            // A computed height under 10 falls back to 1, the same collapsed value the toggle
            // uses.
            reservetimeRoomHolder.gvAddrGridView.getLayoutParams().height = h >= 10 ? h : 1;
            reservetimeRoomHolder.gvAddrGridView.requestLayout();
        }
    }

    private SelectTimeDateDialog calendarDialogStart;
    private SelectTimeDateDialog calendarDialogEnd;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and SelectPlaceActivity.RESULT_CODE must match; a cancel or other
        // result leaves the addresses unchanged.
        if (requestCode == ADDR_CODE && resultCode == SelectPlaceActivity.RESULT_CODE) {
            // addrs.get(0) is read right after setAddr, so the returned DataBean must leave at
            // least one address in the bean. The first address's name fills the summary line.
            reserveRoomRequireBean.setAddr((ReserveEntity.DataBean) data.getExtras().get("back"));
            reservetimeRoomHolder.tvSelectAddr.setText(reserveRoomRequireBean.addrs.get(0).place_name);
            updateGridViewHeight();
            // The expand/collapse button only appears for more than one address; it starts as 收起
            // because updateGridViewHeight has just expanded the grid.
            if (reserveRoomRequireBean.addrs.size() > 1) {
                reservetimeRoomHolder.tvSelectAddrShow.setVisibility(View.VISIBLE);
                reservetimeRoomHolder.tvSelectAddrShow.setText("收起");
            } else {
                reservetimeRoomHolder.tvSelectAddrShow.setVisibility(View.GONE);
                reservetimeRoomHolder.tvSelectAddrShow.setText("展开");
            }
        }
    }


    /**
     * 会议类型选择框
     */
    @Override
    public void setMeetType(List<MeetTypeBean> list) {
        // Called by the presenter after getMeetType; replaces any earlier popup. Picking a type
        // stores its id as conference_type, which the meeting-mode submit requires to be non-null.
        meetingTypePop = new MeetingTypePop(this, list, new MeetingTypePop.CallBack() {

            @Override
            public void selectType(MeetTypeBean type) {
                // Unlike the remind popup, this callback dismisses the popup itself before
                // restoring the window alpha.
                reserveRoomRequireBean.conference_type = type.getId();
                reservetimeRoomHolder.tv_meeting_type.setText(type.getName());
                meetingTypePop.dismiss();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }

            @Override
            public void cancle() {
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        }).getPopupWindow();

    }

    @Override
    public void reserveRoomBack(ReserverRoomResponse serverRoomResponse) {
        dismissLoadingDialog();
        // Success posts "mine_reserve_detail_compile_succeed" so other screens can refresh, shows
        // the server message, then closes after a 1000 ms delay so the toast is visible first.
        if (serverRoomResponse.code == 0) {


            EventBus.getDefault().post(new EventBusEntity("mine_reserve_detail_compile_succeed", ""));

            ToastUtils.showToast(mContext, serverRoomResponse.msg);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    finish();
                }
            }, 1000); //延迟1秒
        } else if (serverRoomResponse.code == 1310002) {
            new ActionDialog(this).tvTitle("错误提示").tvContent(serverRoomResponse.msg).oneButtonName("知道了").show();
        } else if (serverRoomResponse.code == 1310001) {
            String placeName;
            String msg;
            // For code 1310001 the place name from data is put on its own line before the server
            // message when present. For example, placeName X and msg M give "您预定的X", a newline,
            // then M.
            if (serverRoomResponse.data != null && !TextUtils.isEmpty(serverRoomResponse.data.placeName)) {
                placeName = serverRoomResponse.data.placeName;
                msg = "您预定的" + placeName + "\n" + serverRoomResponse.msg;
            } else {
                msg = serverRoomResponse.msg;
            }
            new ActionDialog(this).tvTitle("错误提示").tvContent(msg).oneButtonName("知道了").show();
        } else if (serverRoomResponse.code == 130004) {
            new ActionDialog(this).tvTitle("错误提示").tvContent(serverRoomResponse.msg).oneButtonName("知道了").show();
        } else {
            // Any code not handled above falls back to a generic failure toast and keeps the
            // screen open for another attempt.
            ToastUtils.showToast(mContext, "申请失败");
        }
    }

    @Override
    public void reserveRoomBackFail(NetError error) {
        dismissLoadingDialog();
        // Falls back to "数据异常" when the error carries no server message, so the dialog never shows
        // empty text.
        String msg = TextUtils.isEmpty(error.getmServerMessage()) ? "数据异常" : error.getmServerMessage();
        new ActionDialog(this).tvTitle("错误提示").tvContent(msg).oneButtonName("知道了").show();
    }

    @Override
    public void mFinish() {
        // Presenter-driven close; the loading dialog is dismissed first so it does not outlive the
        // activity.
        dismissLoadingDialog();
        finish();
    }


    /**
     * 定义一个公共的判断流程，展示编辑信息；
     */
    public void getIntentData() {
        Intent intent = getIntent();
        // Edit mode is decided only by this extra being present; without it intentState stays ""
        // and submit creates a new booking.
        dataBean = (BookDetailBean.DataBean) intent.getSerializableExtra(COMPILE_DATA);
        if (dataBean != null) {
            compileShowData(dataBean);
            // intentState is set after compileShowData, and only its value "edit" sends submit to
            // roomEdit.
            intentState = "edit";
            reservetimeRoomHolder.tv_title.setText("编辑预定");
            reservetimeRoomHolder.tv_appointment.setText("保存");
        }


    }

    /**
     * 展示编辑信息数据；
     */
    public void compileShowData(BookDetailBean.DataBean bean) {
        // Hiding llAddr removes the address picker entry in edit mode, so the booked place cannot
        // be changed from here.
        reservetimeRoomHolder.llAddr.setVisibility(View.GONE);
        reservetimeRoomHolder.tvSelectAddr.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

        // regroupData fills the request from the booking first. The explicit start_time, end_time
        // and choice_date assignments below come after it, so their values are what the request
        // carries.
        reserveRoomRequireBean.regroupData(bean);
        // The toggles start as the booking had them, or saving would take its reminders out.
        isSelectMessageUp = bean.bookMessageTypestr != null && bean.bookMessageTypestr.contains("2");
        isSelectMessageDown = bean.bookNoticeTypestr != null && bean.bookNoticeTypestr.contains("2");
        reservetimeRoomHolder.ivMessage.setSelected(isSelectMessageUp);
        reservetimeRoomHolder.ivMessagedown.setSelected(isSelectMessageDown);
        // Only roomType 41 and 40 change the layout; any other value keeps the layout and isLive
        // chosen in initView from the launch intent.
        if (bean.roomType == 41) {
            isLive = true;
            reservetimeRoomHolder.etLiveThem.setVisibility(View.VISIBLE);
            reservetimeRoomHolder.etLiveThem.setText(bean.conferenceTopic);
            reservetimeRoomHolder.llNotLive.setVisibility(View.GONE);
        } else if (bean.roomType == 40) {
            isLive = false;
            reservetimeRoomHolder.etLiveThem.setVisibility(View.GONE);
            reservetimeRoomHolder.llNotLive.setVisibility(View.VISIBLE);
            reservetimeRoomHolder.tv_meeting_type.setText(bean.conferenceTypeName);
            reservetimeRoomHolder.edMeeetingTitle.setText(bean.conferenceTopic);
            reservetimeRoomHolder.edMeetingContent.setText(bean.conferenceContent);
        }

        reservetimeRoomHolder.tvDate.setText(bean.bookDate);
        reservetimeRoomHolder.tvTimeStart.setText(bean.startTime);
        reservetimeRoomHolder.tvTimeEnd.setText(bean.endTime);
        reservetimeRoomHolder.tvSelectAddr.setText(bean.placeName);
        reservetimeRoomHolder.tv_meeting_contact.setText(bean.creator);
        // The TextViews now hold real times instead of placeholders, so the time pickers and the
        // address and participant checks treat them as already chosen.
        reserveRoomRequireBean.start_time = bean.startTime;
        reserveRoomRequireBean.end_time = bean.endTime;
        reserveRoomRequireBean.choice_date = bean.bookDate;

        String temp = "";
        // Clearing first keeps recombination_selectStaffsBeans from appending to earlier picks,
        // since that method only adds.
        if (selectStaffsBeans != null) {
            selectStaffsBeans.clear();
        }
        // The label uses the same two-names-then-count rule as handleEventBus. When there are no
        // attendees, temp stays empty and the label keeps its current text.
        if (bean.attendeeJson != null && bean.attendeeJson.size() != 0) {

            recombination_selectStaffsBeans(bean.attendeeJson);
            for (int i = 0; i < bean.attendeeJson.size(); i++) {
                if (i >= 2) {
                    temp = temp + "等" + bean.attendeeJson.size() + "人";
                    break;
                }
                temp = temp + bean.attendeeJson.get(i).name + "  ";
            }
        }
        if (!TextUtils.isEmpty(temp)) {
            reservetimeRoomHolder.tv_meeting_participants.setText(temp);
        }
        // The label follows the same mapping as the remind picker; other values show remindTimeType times 10 minutes.
        String remindLabel = RemindMeetingPop.labelOf(bean.remindTimeType);
        reservetimeRoomHolder.tv_meeting_time.setText(remindLabel != null ? remindLabel : "提前" + bean.remindTimeType * 10 + "分钟");

    }

    /**
     * 将所选参与人（已有信息）重新组合到新数据结构；
     */
    public void recombination_selectStaffsBeans(List<BookDetailBean.DataBean.AttendeeJsonBean> list) {
        // Creates the list lazily and appends without clearing; callers that need a fresh list
        // must clear it first, as compileShowData does.
        if (selectStaffsBeans == null) {
            selectStaffsBeans = new ArrayList<>();
        }
        // Each attendee is copied field by field into a SelectParticipantBean with id, email and
        // name, and avatar set to an empty string.
        for (BookDetailBean.DataBean.AttendeeJsonBean item : list) {
            SelectParticipantBean newItem = new SelectParticipantBean();
            newItem.avatar = "";
            newItem.id = item.id;
            newItem.email = item.email;
            newItem.name = item.name;

            selectStaffsBeans.add(newItem);
        }


    }
}
