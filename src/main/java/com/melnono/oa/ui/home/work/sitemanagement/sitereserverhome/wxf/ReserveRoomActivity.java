/*
 * Lets the user book a meeting room or, when the intent extra "isLive" is true, a live-streaming
 * room, by filling a form, picking a time range from a grid of slots and choosing participants.
 * The presenter loads room details first, and getMeetRoomMessage then asks for the slot list of
 * the current date, so the date picker and meeting-type popup only work after that load. The form
 * state builds up in reserveRoomRequireBean, which the appointment button validates and hands to
 * the presenter. Participants come back through the event bus from SelectParticipantActivity.
 * Popups dim the window through the shared params object and restore its alpha in their callbacks.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.sitemanagement.DateTimeUtil;
import com.melnono.oa.ui.home.work.sitemanagement.adapter.SelectedTimeAdapter;
import com.melnono.oa.ui.home.work.sitemanagement.bean.IntentStaffsBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.MeetRoomBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.MeetTypeBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ReserveRoomRequireBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ReserverRoomResponse;
import com.melnono.oa.ui.home.work.sitemanagement.bean.RoomTimeBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.SelectParticipantBean;
import com.melnono.oa.ui.home.work.sitemanagement.popwindow.MeetingTypePop;
import com.melnono.oa.ui.home.work.sitemanagement.popwindow.OneselfConflictPop;
import com.melnono.oa.ui.home.work.sitemanagement.popwindow.OtherConflictPop;
import com.melnono.oa.ui.home.work.sitemanagement.popwindow.RemindMeetingPop;
import com.melnono.oa.ui.home.work.sitemanagement.popwindow.SharePop;
import com.melnono.oa.ui.home.work.sitemanagement.selectparticipant.SelectParticipantActivity;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.bigpicture.PhotoViewActivity;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.popw.CalendarSelectPopw;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.util.ActionDialog;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 预定会议
 */
public class ReserveRoomActivity extends BaseActivity<ReserveRoomContract.ReserveRoomView, ReserveRoomPresenter> implements ReserveRoomContract.ReserveRoomView, View.OnClickListener {

    /**
     * View holder created in initViewBean. initView and every callback read their widgets from it,
     * so it must be set before initView runs.
     */
    private ReserveRoomHolder reserveRoomHolder;
    /**
     * Toggle states of the two message icons, copied into the request as the message and notice
     * types when the user books.
     */
    private boolean isSelectMessageUp, isSelectMessageDown;
    /**
     * Builds up the whole booking form across callbacks and is sent to the presenter as is. Its
     * userInfo supplies the contact name and the email used in slot-list requests.
     */
    private ReserveRoomRequireBean reserveRoomRequireBean = new ReserveRoomRequireBean();
    /**
     * Popups cached after first creation so later clicks reuse them. meetingTypePop is built only
     * in getMeetRoomMessage.
     */
    private PopupWindow meetingTypePop, sharePop, remindMedtingPop;
    private CalendarSelectPopw calendarSelectPopw;
    /**
     * Read once from the intent. It picks the live layout, the room type string sent to the
     * presenter and which validation branch runs.
     */
    private boolean isLive = false;
    /**
     * Current booking date as "yyyy-MM-dd". Used for every slot-list request, including the reload
     * after a booking is deleted.
     */
    private String date;
    private String joinPerson = "";
    private EquiAdapter equiAdapter;
    /**
     * Date that the calendar popup opens on. It starts as today and follows each pick.
     */
    private Date selectedDate =  Calendar.getInstance().getTime();

    /**
     * Window attributes shared by all popups: alpha 0.6 dims the screen while a popup is open and
     * 1 restores it.
     */
    private WindowManager.LayoutParams params;
    /**
     * Slot list backing selectedTimeAdapter. getRoomTimeList replaces it on each load, and the
     * start/end positions from the adapter index into it.
     */
    private List<RoomTimeBean> roomTimeBeanList;
    /**
     * Null until getMeetRoomMessage runs. The date picker, deletion reload and dial action read
     * its email and phone.
     */
    private MeetRoomBean meetRoomBean;

    private SelectedTimeAdapter selectedTimeAdapter;

    private IntentStaffsBean intentStaffsBean;
    /**
     * Last participant list from the event bus. It is sent back to the picker so the picker can
     * show the earlier choice.
     */
    private List<SelectParticipantBean> selectStaffsBeans;//已选人员

    /**
     * Handles only the "IntentSelectPrarticipant" event. A null or empty list is ignored, so the
     * earlier selection and label stay.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        if (eventBusMsg.getTypeStr().equals("IntentSelectPrarticipant")) {
            selectStaffsBeans = (List<SelectParticipantBean>) eventBusMsg.getObject();
            if (selectStaffsBeans != null && selectStaffsBeans.size() != 0) {
                // Label shows at most two names, then a count. With names A, B, C the text is "A
                // B  等3人". With just A and B it is "A  B  " and no count is added.
                String joinText = "";
                for (int i = 0; i < selectStaffsBeans.size(); i++) {
                    if (i >= 2) {
                        joinText = joinText + "等" + selectStaffsBeans.size() + "人";
                        break;
                    } else {
                        joinText = joinText + selectStaffsBeans.get(i).name + "  ";
                    }
                }
                joinPerson = "";
                joinPerson = reserveRoomRequireBean.userInfo.userName + reserveRoomRequireBean.userInfo.staffNo;
                for (int j = 0; j < selectStaffsBeans.size(); j++) {
                    joinPerson += "、" + selectStaffsBeans.get(j).name + selectStaffsBeans.get(j).id;
                }
                reserveRoomHolder.tv_meeting_participants.setText(joinText);
                // The same list fills both attendee fields of the request. The appointment check
                // later tests attendee_json against an empty string.
                reserveRoomRequireBean.setAttendee_json(selectStaffsBeans);
                reserveRoomRequireBean.setAttendee_str(selectStaffsBeans);
            }
        }
    }

    @Override
    protected ReserveRoomPresenter initPresenter() {
        return new ReserveRoomPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        reserveRoomHolder = new ReserveRoomHolder(view, this);
        return reserveRoomHolder;
    }

    /**
     * initView needs reserveRoomHolder, which initViewBean assigns, so it runs after
     * super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusLayout(getResources().getColor(R.color.blue_FF4A88FB));
        initView();
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

    }

    /**
     * Sets up the layout for live or regular mode, wires the click listeners and the slot grid,
     * then requests room details. The slot list is requested only once those details arrive.
     */
    private void initView() {
        isLive = getIntent().getBooleanExtra("isLive", false);
        // Placeholder texts for the times. They are overwritten from the selected slots when the
        // user books.
        reserveRoomRequireBean.start_time = "开始时间";
        reserveRoomRequireBean.end_time = "结束时间";
        if (isLive) {
            reserveRoomHolder.etLiveThem.setVisibility(View.VISIBLE);
            reserveRoomHolder.llNotLive.setVisibility(View.GONE);
            reserveRoomHolder.tv_title.setText("预约直播间");
        } else {
            reserveRoomHolder.etLiveThem.setVisibility(View.GONE);
            reserveRoomHolder.llNotLive.setVisibility(View.VISIBLE);
        }
        params = getWindow().getAttributes();
        reserveRoomHolder.ivTitleReturn.setOnClickListener(this);
        reserveRoomHolder.llMeetType.setOnClickListener(this);
        reserveRoomHolder.ivMessage.setOnClickListener(this);
        reserveRoomHolder.ivMessagedown.setOnClickListener(this);
        reserveRoomHolder.llRemindMeet.setOnClickListener(this);
        reserveRoomHolder.ivTitleShare.setOnClickListener(this);
        reserveRoomHolder.tvAppointment.setOnClickListener(this);
        reserveRoomHolder.tv_meeting_participants.setOnClickListener(this);

        reserveRoomHolder.tv_meeting_contact.setText(reserveRoomRequireBean.userInfo.userName);
        // A missing or empty "date" extra falls back to today formatted as "yyyy-MM-dd".
        date = getIntent().getStringExtra("date");
        if (TextUtils.isEmpty(date)) {
            date = DateTimeUtil.dateToStr(DateTimeUtil.gainCurrentDate(), "yyyy-MM-dd");
        }
        reserveRoomHolder.tvDate.setText(date);

        roomTimeBeanList = new ArrayList<>();

        // The adapter calls back with index 2 for a tap on a booked slot. Any other index means
        // the selection changed, and the list is re-read from the adapter.
        selectedTimeAdapter = new SelectedTimeAdapter(this, roomTimeBeanList, new SelectedTimeAdapter.CallBack() {
            @Override
            public void callBack(final int position, final int index) {
                if (index == 2) {
                    final RoomTimeBean.BookInfoBean book_info = roomTimeBeanList.get(position).getBook_info();
                    // Dim before the popup opens. Each popup callback resets alpha to 1, otherwise
                    // the screen stays dimmed.
                    params.alpha = 0.6f;
                    getWindow().setAttributes(params);
                    // Only a booking whose is_owner is 1 and status is 0 gets the popup that
                    // offers cancelling. Cancelling calls delbook, and delbookSuccess then reloads
                    // the slots.
                    if (book_info.getIs_owner() == 1 && book_info.getStatus()==0) {
                        new OneselfConflictPop(ReserveRoomActivity.this, isLive, book_info, new OneselfConflictPop.CallBack() {
                            @Override
                            public void cancle(boolean isCancle) {
                                params.alpha = 1f;
                                getWindow().setAttributes(params);
                                if (isCancle) { // 调用取消接口
                                    mPresenter.delbook(book_info.getRecord_id());
                                }
                            }
                        }).getPopupWindow().showAtLocation(reserveRoomHolder.llActivity, Gravity.BOTTOM, 0, 0);
                    } else {
                        new OtherConflictPop(ReserveRoomActivity.this, isLive, book_info, new OtherConflictPop.CallBack() {
                            @Override
                            public void cancle() {
                                params.alpha = 1f;
                                getWindow().setAttributes(params);
                            }
                        }).getPopupWindow().showAtLocation(reserveRoomHolder.llActivity, Gravity.BOTTOM, 0, 0);
                    }

                } else {
                    roomTimeBeanList = selectedTimeAdapter.getData();
                }
            }

            // Called after the selection changes. Shows "start~end" from the first and last chosen
            // slots, or the prompt text when either end is -1.
            @Override
            public void changeUI() {
                int start = selectedTimeAdapter.getStartPosition();
                int end = selectedTimeAdapter.getEndPosition();
                if (start != -1 && end != -1) {
                    reserveRoomHolder.tvTime.setText(roomTimeBeanList.get(start).getStart_time() + "~" + roomTimeBeanList.get(end).getEnd_time());
                } else {
                    reserveRoomHolder.tvTime.setText("请选择时间");
                }
            }
        });
        // With HORIZONTAL orientation the span count of 7 is the number of rows, so slots fill
        // columns of seven and scroll sideways.
        reserveRoomHolder.rcvTime.setLayoutManager(new GridLayoutManager(reserveRoomHolder.rcvTime.getContext(), 7, RecyclerView.HORIZONTAL, false));
        reserveRoomHolder.rcvTime.setAdapter(selectedTimeAdapter);
        reserveRoomHolder.rcvTime.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            // The arrow hints update only when the scroll state changes, showing each arrow only
            // while the grid can still scroll that way.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                final boolean canScrollLeft = recyclerView.canScrollHorizontally(-1);
                final boolean canScrollRight = recyclerView.canScrollHorizontally(1);
                reserveRoomHolder.ivLeft.setVisibility(canScrollLeft ? View.VISIBLE : View.GONE);
                reserveRoomHolder.ivRight.setVisibility(canScrollRight ? View.VISIBLE : View.GONE);
            }
        });

        // Room type string sent with the room id: "41" in live mode, "40" otherwise.
        String type = isLive?"41":"40";
        mPresenter.getMeetRoomMessage(getIntent().getStringExtra("room_id"), type);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_return:
                finish();
                break;
            // The first click creates the share popup and shows it as a drop-down under the
            // appointment button. Later clicks reuse it at the bottom, and only if it is not
            // already showing.
            case R.id.iv_title_share:
                params.alpha = 0.6f;
                getWindow().setAttributes(params);
                if (sharePop == null) {
                    sharePop = new SharePop(this, new SharePop.CallBack() {
                        @Override
                        public void cancle() {
                            params.alpha = 1f;
                            getWindow().setAttributes(params);
                        }
                    }).getPopupWindow();
                    sharePop.showAsDropDown(reserveRoomHolder.tvAppointment);
                } else {
                    if (!sharePop.isShowing()) {
                        sharePop.showAtLocation(reserveRoomHolder.llActivity, Gravity.BOTTOM, 0, 0);
                    }
                }
                break;
            // Both message icons flip their flag and selected state together, so the flag always
            // matches what the icon shows.
            case R.id.ivMessage:
                if (isSelectMessageUp) {
                    isSelectMessageUp = false;
                    reserveRoomHolder.ivMessage.setSelected(false);
                } else {
                    isSelectMessageUp = true;
                    reserveRoomHolder.ivMessage.setSelected(true);
                }
                break;
            case R.id.ivMessagedown:
                if (isSelectMessageDown) {
                    isSelectMessageDown = false;
                    reserveRoomHolder.ivMessagedown.setSelected(false);
                } else {
                    isSelectMessageDown = true;
                    reserveRoomHolder.ivMessagedown.setSelected(true);
                }
                break;
            case R.id.llRemindMeet:
                params.alpha = 0.6f;
                getWindow().setAttributes(params);
                if (remindMedtingPop == null) {
                    remindMedtingPop = new RemindMeetingPop(ReserveRoomActivity.this, new RemindMeetingPop.CallBack() {

                        // The type number is stored as a string. If labelOf returns null the
                        // displayed reminder text stays unchanged, but remind_time_type is still
                        // updated.
                        @Override
                        public void selectType(int type) {
                            //1-提前10分钟提醒，2-提前半小时提醒，3-提前1小时提醒, 4-提前2小时提醒, 5-提前一天提醒

                            reserveRoomRequireBean.remind_time_type = type + "";
                            String label = RemindMeetingPop.labelOf(type);
                            if (label != null) {
                                reserveRoomHolder.tvMeetingTime.setText(label);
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
                    remindMedtingPop.showAtLocation(reserveRoomHolder.llActivity, Gravity.BOTTOM, 0, 0);
                } else {
                    if (!remindMedtingPop.isShowing()) {
                        remindMedtingPop.showAtLocation(reserveRoomHolder.llActivity, Gravity.BOTTOM, 0, 0);
                    }
                }
                break;
            // A new calendar popup is created on each click, opening on the last picked date.
            // Picking a date updates both choice_date and date, then reloads the slots.
            // getRoomTimeList clears the old selection.
            case R.id.llDate:
                calendarSelectPopw = new CalendarSelectPopw(this, new CalendarSelectPopw.CalendarSelectedListener() {
                    @Override
                    public void selectedListener(Date date) {
                        selectedDate=date;
                        reserveRoomRequireBean.choice_date = DateTimeUtil.dateToStr(date, "yyyy-MM-dd");// 添加选择时间
                        reserveRoomHolder.tvDate.setText(reserveRoomRequireBean.choice_date);
                        ReserveRoomActivity.this.date = DateTimeUtil.dateToStr(date, "yyyy-MM-dd");// 跟随上面变化
                        mPresenter.getMeetRoomTimeList(ReserveRoomActivity.this.date, meetRoomBean.getBook_room_email(), reserveRoomRequireBean.userInfo.email);
                    }
                },selectedDate);
                calendarSelectPopw.showAtBottom(reserveRoomHolder.llActivity);
                break;
            // Gathers the form, then validates it in a fixed order and shows only the first
            // failure. Regular mode checks type, topic, body length, times, past start and
            // attendees. Live mode skips type and body.
            case R.id.tv_appointment:
                // choice_date is taken from the date label, so it is set even when the calendar
                // was never opened.
                reserveRoomRequireBean.choice_date = reserveRoomHolder.tvDate.getText().toString();
                if (isLive){
                    reserveRoomRequireBean.conference_topic = reserveRoomHolder.etLiveThem.getText().toString();
                }else {
                    reserveRoomRequireBean.conference_topic = reserveRoomHolder.edMeeetingTitle.getText().toString();
                }

                if (!isLive) {
                    reserveRoomRequireBean.body = reserveRoomHolder.edMeetingContent.getText().toString();
                }
                reserveRoomRequireBean.setBook_message_typestr(isSelectMessageUp);
                reserveRoomRequireBean.setBook_notice_typestr(isSelectMessageDown);
                // Times are copied only when a start slot exists. Otherwise the placeholders stay,
                // and the time check below stops the booking.
                if (selectedTimeAdapter.getStartPosition()!=-1){
                    reserveRoomRequireBean.start_time = roomTimeBeanList.get(selectedTimeAdapter.getStartPosition()).getStart_time(); // 开始时间
                    reserveRoomRequireBean.end_time = roomTimeBeanList.get(selectedTimeAdapter.getEndPosition()).getEnd_time(); // 结束时间
                    // Single-digit hours are left-padded so "9:00" becomes "09:00". The start then
                    // matches the "yyyy-MM-dd HH:mm" string it is compared against below.
                    if (reserveRoomRequireBean.start_time.length()==4){
                        reserveRoomRequireBean.start_time = "0"+reserveRoomRequireBean.start_time;
                    }
                    if (reserveRoomRequireBean.end_time.length()==4){
                        reserveRoomRequireBean.end_time = "0"+reserveRoomRequireBean.end_time;
                    }
                }

                if (!isLive) {
                    // conference_type stays null until a type is picked in the popup built by
                    // getMeetRoomMessage.
                    if (reserveRoomRequireBean.conference_type == null) {
                        ToastUtils.showToast(this, "请选择会议类型");

                    } else if ("请输入会议主题（必填,1-20字）".equals(reserveRoomRequireBean.conference_topic) || "".equals(reserveRoomRequireBean.conference_topic)) {
                        ToastUtils.showToast(this, "请输入会议主题");
                    } else if (reserveRoomRequireBean.body.length() > 100) {
                        ToastUtils.showToast(this, "会议内容最多100字");
                    } else if (selectedTimeAdapter.getStartPosition() == -1 || selectedTimeAdapter.getEndPosition()==-1 ) {
                        ToastUtils.showToast(this, "请选择开始时间和结束时间");
                    } else if (DateTimeUtil.compareDate(reserveRoomRequireBean.choice_date + " " + reserveRoomRequireBean.start_time, DateTimeUtil.getCurrentDate("yyyy-MM-dd HH:mm"))) {
                        new ActionDialog(this).tvTitle("错误提示").tvContent("预订开始时间早于当前时间。").oneButtonName("知道了").show();
                    } else if ("".equals(reserveRoomRequireBean.attendee_json)) {
                        ToastUtils.showToast(this, "请选择参与人");
                    } else {
                        // The loading dialog is dismissed in reserveRoomBack or
                        // reserveRoomBackFail.
                        showLoadingDialog();
                        mPresenter.reserveRoom(reserveRoomRequireBean);
                    }
                } else {
                    if ("请输入直播主题,（必填，1-20字）".equals(reserveRoomRequireBean.conference_topic) || "".equals(reserveRoomRequireBean.conference_topic)) {
                        ToastUtils.showToast(this, "请输入直播主题");
                    } else if (selectedTimeAdapter.getStartPosition() == -1 || selectedTimeAdapter.getEndPosition()==-1 ) {
                        ToastUtils.showToast(this, "请选择开始时间和结束时间");
                    } else if (DateTimeUtil.compareDate(reserveRoomRequireBean.choice_date + " " + reserveRoomRequireBean.start_time, DateTimeUtil.getCurrentDate("yyyy-MM-dd HH:mm"))) {
                        new ActionDialog(this).tvTitle("错误提示").tvContent("预订开始时间早于当前时间。").oneButtonName("知道了").show();
                    }  else if ("".equals(reserveRoomRequireBean.attendee_json)) {
                        ToastUtils.showToast(this, "请选择参与人");
                    } else {
                        showLoadingDialog();
                        mPresenter.reserveRoom(reserveRoomRequireBean);
                    }
                }
                break;
            // The popup exists only after the room details load, so before that a click dims the
            // window and shows nothing.
            case R.id.llMeetType://选择会议类型
                params.alpha = 0.6f;
                getWindow().setAttributes(params);
                if (meetingTypePop != null) {
                    meetingTypePop.showAtLocation(reserveRoomHolder.llActivity, Gravity.BOTTOM, 0, 0);
                }

                break;
            // The picker receives the chosen start and end times, plus the current participants
            // when there are any. Its result returns through handleEventBus, not onActivityResult.
            case R.id.tv_meeting_participants:  // 选择参与人
                // 获取选择的时间
                if (selectedTimeAdapter.getStartPosition() == -1 || selectedTimeAdapter.getEndPosition()==-1 ) {
                    ToastUtils.showToast(mContext, "请选择起止时间！");
                    return;
                }
                String start_time = roomTimeBeanList.get(selectedTimeAdapter.getStartPosition()).getStart_time();
                String end_time = roomTimeBeanList.get(selectedTimeAdapter.getEndPosition()).getEnd_time();
                Intent intent = new Intent(this, SelectParticipantActivity.class);
                intent.putExtra("startTime", start_time);
                intent.putExtra("endTime", end_time);
                if (intentStaffsBean == null) {
                    intentStaffsBean = new IntentStaffsBean();
                }
                if (selectStaffsBeans != null && selectStaffsBeans.size() != 0) {
                    intentStaffsBean.selectStaffsBeans = selectStaffsBeans;
                    intent.putExtra("IntentSelectPrarticipant", intentStaffsBean);
                }
                startActivity(intent);
                break;
            // The dial intent uses the room phone from meetRoomBean, so it needs room details to
            // have loaded.
            case R.id.tv_room_phone://拨号
                Intent intentRoomPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + meetRoomBean.getAddress_phone()));
                intentRoomPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentRoomPhone);
                break;
        }
    }

    /**
     * Code 0 shows the server message and closes the screen after 1000 ms so the toast can be
     * seen. The three listed error codes show the message in a dialog. Any other code shows a
     * generic failure toast.
     */
    @Override
    public void reserveRoomBack(ReserverRoomResponse reserverRoomResponse) {
        dismissLoadingDialog();
        if (reserverRoomResponse.code == 0) {
            ToastUtils.showToast(mContext, reserverRoomResponse.msg);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);

        } else if (reserverRoomResponse.code == 1310002) {
            new ActionDialog(this).tvTitle("错误提示").tvContent(reserverRoomResponse.msg).oneButtonName("知道了").show();
        } else if (reserverRoomResponse.code == 1310001) {
            // For code 1310001 the place name is put before the message when the response data has
            // one. For example, place "A" gives "您预定的A", a newline, then the message.
            String msg = reserverRoomResponse.data != null && !TextUtils.isEmpty(reserverRoomResponse.data.placeName) ? "您预定的" + reserverRoomResponse.data.placeName + "\n" + reserverRoomResponse.msg : reserverRoomResponse.msg;
            new ActionDialog(this).tvTitle("错误提示").tvContent(msg).oneButtonName("知道了").show();
        } else if (reserverRoomResponse.code == 130004) {
            new ActionDialog(this).tvTitle("错误提示").tvContent(reserverRoomResponse.msg).oneButtonName("知道了").show();
        } else {
            ToastUtils.showToast(mContext, "申请失败");
        }
    }

    /**
     * Shows the server message, or "数据异常" when that message is empty.
     */
    @Override
    public void reserveRoomBackFail(NetError netError) {
        dismissLoadingDialog();
        new ActionDialog(this).tvTitle("错误提示").tvContent(TextUtils.isEmpty(netError.getmServerMessage()) ? "数据异常" : netError.getmServerMessage()).oneButtonName("知道了").show();

    }

    /**
     * Reloads the slots for the same date so the cancelled slot shows as free. The reload also
     * clears any selection in progress.
     */
    @Override
    public void delbookSuccess() {
        mPresenter.getMeetRoomTimeList(date, meetRoomBean.getBook_room_email(), reserveRoomRequireBean.userInfo.email);
    }

    @Override
    public void delbookFail(String err) {
        ToastUtils.showToast(this, "" + err);
    }

    /**
     * A null list is ignored and the grid keeps its old slots. Otherwise the list is replaced, the
     * selection reset to -1/-1 and the grid scrolled near the first slot whose status is not 3.
     */
    @Override
    public void getRoomTimeList(List<RoomTimeBean> mRoomTimeBeans) {
        if (mRoomTimeBeans != null) { // 刷新
            roomTimeBeanList = mRoomTimeBeans;
            selectedTimeAdapter.setData(mRoomTimeBeans);
            selectedTimeAdapter.setEndPosition(-1);
            selectedTimeAdapter.setStartPosition(-1);
            selectedTimeAdapter.notifyDataSetChanged();
            // 定位到第一个可用的时间段
            int index = 0;
            for (int i = 0; i < mRoomTimeBeans.size(); i++) {
                if (mRoomTimeBeans.get(i).getStatus() != 3) {
                    index = i;
                    break;
                }
            }
            // Adjusts the scroll target. 95 becomes 165. For 10, it becomes 11, and since 11 % 6
            // is 5 it becomes (1 + 1) * 6 + 1 = 13. For 5, it becomes 6, and since 6 % 6 is 0 it
            // stays 6.
            if (index > 90) {
                index = 165;
            } else if (index != 0) {
                index++;
                if (index % 6 != 0) {
                    index = (index / 6 + 1) * 6 + 1;
                }
            }
            reserveRoomHolder.rcvTime.scrollToPosition(index);
        }

    }

    /**
     * Entry point after room details load. It stores the room, requests the slot list and enables
     * the date and phone clicks, which both need meetRoomBean. It also fills the room labels,
     * picture and equipment chips and builds the meeting-type popup.
     */
    @Override
    public void getMeetRoomMessage(final MeetRoomBean meetRoomBean) {
        this.meetRoomBean = meetRoomBean;
        mPresenter.getMeetRoomTimeList(date, meetRoomBean.getBook_room_email(), reserveRoomRequireBean.userInfo.email);
        reserveRoomHolder.llDate.setOnClickListener(this);
        // Copies the room's address data into the request so the booking refers to this room.
        reserveRoomRequireBean.setAddr(meetRoomBean);
        reserveRoomHolder.tvRoomName.setText(meetRoomBean.getPlace_name());
        reserveRoomHolder.tvRoomLocation.setText(meetRoomBean.getAddress_name() + "-" + meetRoomBean.floors + "楼-" + meetRoomBean.class_no);
        reserveRoomHolder.tvRoomManagement.setText("管理员：" + meetRoomBean.getContacts() + " (");
        reserveRoomHolder.tvPhone.setText(meetRoomBean.getAddress_phone());
        reserveRoomHolder.tvPhone.setOnClickListener(this);

        // Only the first picture is shown. Tapping it opens the viewer with the full list. A null
        // or empty list shows the default image and sets no click handler.
        if (meetRoomBean.monitor_img_arr != null && meetRoomBean.monitor_img_arr.size() != 0) {
            GlideUtils.setNetImage(this, meetRoomBean.monitor_img_arr.get(0), reserveRoomHolder.ivRoomPicture, R.drawable.room_default_img);
            reserveRoomHolder.ivRoomPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoViewActivity.Companion.intentPhotoViewActivity(ReserveRoomActivity.this, (ArrayList) meetRoomBean.monitor_img_arr);
                }
            });
        } else {
            reserveRoomHolder.ivRoomPicture.setImageResource(R.drawable.room_default_img);
        }
        List<String> list = new ArrayList<>();
        int seats = 0;
        // A seat value that fails to parse leaves seats at 0, so the capacity chip is left out, as
        // it is for 0 or negative counts.
        try {
            seats = Integer.parseInt(meetRoomBean.getSeats());
        } catch (Exception e) {
        }
        if (seats > 0) {
            list.add("容纳 ：" + meetRoomBean.getSeats());
        }

        list.addAll(meetRoomBean.getEquip_list());
        equiAdapter = new EquiAdapter(this, list);
        // One horizontal row, so the capacity chip and equipment chips scroll sideways in one
        // line.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        reserveRoomHolder.rclEqui.setLayoutManager(staggeredGridLayoutManager);
        reserveRoomHolder.rclEqui.setAdapter(equiAdapter);

        // The popup offers the room's conference types. Picking one stores its id, which the
        // appointment check needs, and closes the popup. Both callbacks restore alpha.
        meetingTypePop = new MeetingTypePop(this, meetRoomBean.getConferen_type(), new MeetingTypePop.CallBack() {
            @Override
            public void selectType(MeetTypeBean meetTypeBean) {
                reserveRoomRequireBean.conference_type = meetTypeBean.getId();// 会议类型
                reserveRoomHolder.tvRoomtype.setText(meetTypeBean.getName());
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

    /**
     * Layout inflated by the base class, which passes its root to initViewBean.
     */
    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_reserveroom;
    }

}
