/*
 * Builds the form for creating a new video meeting or editing an existing one, and sends the
 * result through CreateVideoMeetingPresenter. Every picker, dialog and activity result writes into
 * one shared CreateMeetingRequest, and the matching row of the view holder is updated at the same
 * time. onCreate reads the modify flag and the meeting from the intent before initControl runs,
 * because initControl copies that meeting into the request and the views. When the form is
 * submitted, judgeRequestValide checks the request before the presenter is called. The presenter's
 * success and failure callbacks close the loading dialog, and on success they post a list-refresh
 * event and finish the screen. The attendee limit is fetched asynchronously at startup, and until
 * it arrives the attendee pickers will not open.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.createvideomeeting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.MeetingEntity;
import com.melnono.oa.manage.entity.request.CreateMeetingRequest;
import com.melnono.oa.manage.entity.request.UsePositionGetStaffRequest;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.LimitCountResponse;
import com.melnono.oa.manage.entity.response.MailFuzzyQueryResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.commonui.selectemailgroup.SelectMailGroupActivity;
import com.melnono.oa.ui.home.work.videomeetingmanage.PeopleViewAdapter;
import com.melnono.oa.ui.home.work.videomeetingmanage.meetingguide.MeetingGuideActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.VideoMeetingSpeakWayUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.TimeDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.dialog.listener.OnViewClickListener;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.popwindow.SelectBtnUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class CreateVideoMeetingActivity extends BaseActivity<ICreateVideoMeetingContract.ICreateVideoMeetingView, CreateVideoMeetingPresenter> implements ICreateVideoMeetingContract.ICreateVideoMeetingView, View.OnClickListener {
    /**
     * Request codes for the single-choice tutor and speaker pickers and the mail-group picker
     * (12097, 12098, 12099). They are distinct from the literal codes 111 and 222 used for the
     * attendee pickers, so onActivityResult can tell all five apart.
     */
    public static final int SELECT_TOUTOR = 12097;//助理
    public static final int SELECT_SPEAKER = SELECT_TOUTOR + 1;//选择主讲人
    public static final int SELECT_EMAILGROUP = SELECT_TOUTOR + 2;//选择邮件组
    private CreateVideoMeetingViewHolder createVideoMeetingViewBean;
    private LinearLayoutManager hLinearLayoutManager;
    /**
     * Mail groups chosen so far, shown in the horizontal recycler. Entries are unique by mail
     * string because isContainer filters them, and this list is the source from which
     * createMeetingRequest.mails is rebuilt after each group pick.
     */
    private List<MailFuzzyQueryResponse.MailFuzzyQueryEntity> mailFuzzyQueryEntityList = new ArrayList<>();
    private CreateVideoMeetingAdapter createVideoMeetingAdapter;
    private OptionsPickerView optionsPickerView;
    /**
     * Form state shared by every listener in this screen; it is the object passed to createMeeting
     * or modifyMeeting on submit.
     */
    private CreateMeetingRequest createMeetingRequest = new CreateMeetingRequest();
    /**
     * Minute-precision pattern used both to display chosen start and end times and to show the
     * times of an edited meeting.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private Long mBeginTime = null; // 选中开始时间的毫秒数，没选中前时null
    private Long mEndTime = null;  // 选中结束时间的毫秒数，没选中前时null
    /**
     * True when the screen was opened to edit an existing meeting; it decides which buttons show
     * and whether meetingEntity is copied into the request.
     */
    private Boolean isModifyAction = false;
    /**
     * Meeting being edited, read from the intent only in modify mode; it stays null when creating.
     */
    private MeetingEntity meetingEntity;
    private OptionsPickerView speakerWayOPV;
    private CreateVideoMeetingPresenter createVideoMeetingPresenter;

    /**
     * Handle to the attendee dialog built by showSelectPeoples; it is replaced each time that
     * dialog is shown.
     */
    private TDialog currentTDialog;
    /**
     * Adapter of the attendee dialog that is open now. It is reassigned on every bind, and
     * onActivityResult (code 111) and the delete countdown both work through it.
     */
    private PeopleViewAdapter currentPeopleViewAdapter;

    /**
     * Countdown for the pending delete in the attendee dialog. It is cancelled before a new one
     * starts and when the dialog is dismissed, so at most one countdown runs at a time.
     */
    public CountDownTimer timer;
    /**
     * 限制会议人数,等于-1的时候代表没有获取
     */
    private int limitCount = -1;
    /**
     * Index into currentPeopleViewAdapter's list that tv_delete will remove; it is -1 until a
     * delete icon is tapped.
     */
    public int deletePosition = -1;

    /**
     * Asks the server for the attendee limit with request type 1. The call returns at once, and
     * limitCount is set only later in onSuccess, so the attendee pickers check for -1 and refuse
     * to open until the value has arrived.
     */
    public synchronized void getLimitCount() {
        UsePositionGetStaffRequest request = new UsePositionGetStaffRequest();
        request.type = 1;

        Call call = ServiceFactory.getInstance().getIehrService().getLimitCount(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                LimitCountResponse limitCountResponse = (LimitCountResponse) data;
                // A response with null data leaves limitCount at -1 and shows the same message as
                // a network failure, so the user is told to reopen the screen in both cases.
                if (limitCountResponse.data != null) {
                    limitCount = limitCountResponse.data;
                } else {
                    ToastAlert.showShortForNewOa("初始化数据获取失败,请退出重进");
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                ToastAlert.showShortForNewOa("初始化数据获取失败,请退出重进");
            }
        });
    }

    @Override
    protected CreateVideoMeetingPresenter initPresenter() {
        // Kept in a field as well as returned, so click handlers can call createMeeting,
        // modifyMeeting and deleteMeeting on it directly.
        createVideoMeetingPresenter = new CreateVideoMeetingPresenter(this);
        return createVideoMeetingPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        createVideoMeetingViewBean = new CreateVideoMeetingViewHolder(contentView);
        return createVideoMeetingViewBean;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder build) {
        build.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("视频会议");
        // The right header icon opens MeetingGuideActivity and does nothing else on this screen.
        build.getRightImageView().setImageResource(R.drawable.description);
        build.getRightImageView().setVisibility(View.VISIBLE);
        build.getRightImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, MeetingGuideActivity.class));
            }
        });
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_createvideomeeting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The modify flag and meeting must be read before initControl, which branches on
        // isModifyAction and dereferences meetingEntity in modify mode; a modify intent without a
        // meetingEntity extra would fail there.
        isModifyAction = getIntent().getBooleanExtra("isModifyAction", false);
        if (isModifyAction) {
            meetingEntity = (MeetingEntity) getIntent().getSerializableExtra("meetingEntity");
        }
        initControl();
    }

    private void initControl() {
        // Starts the limit request first so it has the most time to return before the user taps an
        // attendee picker.
        getLimitCount();
        // Default join type is 1, the type whose label in this screen is JoinWayEnum.EMAILGROUP;
        // in modify mode this is overwritten with the meeting's own value further down.
        createMeetingRequest.joinType = 1;
        createVideoMeetingAdapter = new CreateVideoMeetingAdapter(this);
        hLinearLayoutManager = new LinearLayoutManager(CreateVideoMeetingActivity.this, LinearLayoutManager.HORIZONTAL, false);
        // The mail-group row and its recycler start hidden; the group row is shown only when the
        // email-group join type is picked, and the recycler only once groups have been chosen.
        createVideoMeetingViewBean.emailGroupLL.setVisibility(View.GONE);
        createVideoMeetingViewBean.recyclerView.setVisibility(View.GONE);
        createVideoMeetingViewBean.recyclerView.setLayoutManager(hLinearLayoutManager);
        createVideoMeetingViewBean.recyclerView.setAdapter(createVideoMeetingAdapter);
        // Attendee row tap. With attendees already chosen it opens the editable attendee dialog;
        // with none chosen it opens the multi-choice staff picker under request code 222.
        createVideoMeetingViewBean.clickSelectLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Makes sure mails is non-null so size() and later add() calls cannot hit a null
                // list.
                if (createMeetingRequest.mails == null) {
                    createMeetingRequest.mails = new ArrayList<>();
                }
                int currentAttendentAmount = createMeetingRequest.mails.size();
                if(currentAttendentAmount > 0){
                    //已经选择过人员时，弹出已选人员列表
                    List<FollowDataResponse.FollowDataItem> originList = new ArrayList<>();
                    // Converts each request mail entry back into a FollowDataItem because
                    // PeopleViewAdapter works on that type; the field pairs are the reverse of the
                    // ones used when results come back.
                    for(MeetingEntity.MailEntity mailEntity : createMeetingRequest.mails){
                        FollowDataResponse.FollowDataItem item = new FollowDataResponse.FollowDataItem();
                        item.userId = mailEntity.id;
                        item.name = mailEntity.name;
                        item.staffNo = mailEntity.staffNo;
                        item.avatar = mailEntity.headImageUrl;
                        item.workEmail = mailEntity.mail;
                        originList.add(item);
                    }
                    showSelectPeoples(true,originList);
                } else {
                    // Picker is blocked while the limit is unknown, so it never opens with a
                    // negative allowance.
                    if(limitCount == -1){
                        ToastAlert.showShortForNewOa("初始化数据获取失败,请退出重进");
                        return;
                    }
                    // This branch only runs with zero attendees, so the test is (0 - 1) >=
                    // limitCount, which holds only for a negative limit; the -1 case has already
                    // returned above.
                    if((currentAttendentAmount - 1)>= limitCount){
                        ToastAlert.showShortForNewOa("视频会议人数已达上限，如有需要，请联系技术扩大会议人数");
                        return;
                    }
                    //剩余所能添加人数
                    int canAddInView = limitCount  - currentAttendentAmount + 1 ;
                    //一个都没有选择过时取上限
                    if(currentAttendentAmount == 0){
                        // With nothing chosen yet the whole limit is allowed; for example
                        // limitCount 50 gives the picker a maximum of 50 people.
                        canAddInView = limitCount;
                    }
                    // The "people" extra tells NewSelectStaffActivity how many people may be
                    // picked. Request code 222 marks the result as an initial attendee pick, so
                    // the avatar row is refreshed instead of the dialog.
                    Intent intent = new Intent(CreateVideoMeetingActivity.this, NewSelectStaffActivity.class);
                    intent.putExtra("head_title", "选择参会人");
                    intent.putExtra("is_multiple_choice", true);
                    intent.putExtra("people",canAddInView);
                    CreateVideoMeetingActivity.this.startActivityForResult(intent, 222);
                }

            }
        });
        //发言方式选择初始化
        List<SpeakerWayEnum> speakerWayEnumList = new ArrayList<>();
        speakerWayEnumList.add(SpeakerWayEnum.UPHAND_SPEAK);
        speakerWayEnumList.add(SpeakerWayEnum.FREE_SPEAK);
        // Builds an options picker holding the two speaking modes. Its callback writes the chosen
        // label to the row and the mode's code into speakWay, but the tap on the row is handled by
        // the SelectBtnUtils page in onClick.
        speakerWayOPV = VideoMeetingSpeakWayUtils.initVideoMeetingSpeakWay(this, speakerWayEnumList, new VideoMeetingSpeakWayUtils.SpeakWayListener() {
            @Override
            public void getSelectResult(SpeakerWayEnum speakerWayEnum) {
                createVideoMeetingViewBean.speakTypeTv.setText(speakerWayEnum.getMsg());
                createMeetingRequest.speakWay = speakerWayEnum.getCode();
                createVideoMeetingViewBean.speakTypeTv.setTextColor(Color.parseColor("#FF5C5E63"));
            }
        });
        // All the remaining form rows and buttons route to onClick, which switches on the view id.
        createVideoMeetingViewBean.emialSelectTv.setOnClickListener(this);
        createVideoMeetingViewBean.joinTypeTv.setOnClickListener(this);
        createVideoMeetingViewBean.meetingPresenterTv.setOnClickListener(this);
        createVideoMeetingViewBean.meetingBeginTimeTv.setOnClickListener(this);
        createVideoMeetingViewBean.meetingEndTimeTv.setOnClickListener(this);
        createVideoMeetingViewBean.meetingAssistantTv.setOnClickListener(this);
        createVideoMeetingViewBean.recallBtn.setOnClickListener(this);
        createVideoMeetingViewBean.saveModifyBtn.setOnClickListener(this);
        createVideoMeetingViewBean.nextBtn.setOnClickListener(this);
        createVideoMeetingViewBean.speakTypeTv.setOnClickListener(this);
        // Modify mode shows the edit actions (save and recall) in place of the single next button
        // used for creation.
        if (isModifyAction) {
            createVideoMeetingViewBean.nextBtn.setVisibility(View.GONE);
            createVideoMeetingViewBean.modifyActionLl.setVisibility(View.VISIBLE);
        } else {
            createVideoMeetingViewBean.nextBtn.setVisibility(View.VISIBLE);
            createVideoMeetingViewBean.modifyActionLl.setVisibility(View.GONE);
        }
        // Copies every editable field of the meeting into the request, so an unchanged form can be
        // saved as is. The mail, tutor and speaker objects are shared with meetingEntity rather
        // than duplicated.
        if (isModifyAction) {
            createMeetingRequest.id = meetingEntity.id;
            createMeetingRequest.mails = meetingEntity.mails;
            createMeetingRequest.toutorMail = meetingEntity.toutorMail;
            if (createMeetingRequest.toutorMail != null) {
                // The request and meetingEntity point to the same tutor object, so nulling id here
                // also clears it on meetingEntity; the same holds for the speaker below.
                createMeetingRequest.toutorMail.id = null;
            }
            createMeetingRequest.speakerMail = meetingEntity.speakerMail;
            if (createMeetingRequest.speakerMail != null) {
                createMeetingRequest.speakerMail.id = null;
            }
            createMeetingRequest.startTime = meetingEntity.startTime;
            createMeetingRequest.conferenceType = meetingEntity.conferenceType;
            createMeetingRequest.mails = meetingEntity.mails;
            createMeetingRequest.conferenceTheme = meetingEntity.conferenceTheme;
            createMeetingRequest.joinType = meetingEntity.joinType;
            createMeetingRequest.endTime = meetingEntity.endTime;
            createMeetingRequest.speakWay = meetingEntity.speakWay;
        }
        // Fills the views from the edited meeting. A field with no value gets the "请选择"
        // placeholder in the grey colour #FFC1C2C5, and a field with a value uses the dark colour
        // #FF5C5E63, the same pair used by every picker in this screen.
        if (meetingEntity != null) {
            if (meetingEntity.conferenceTheme != null)
                createVideoMeetingViewBean.themeEdit.setText(meetingEntity.conferenceTheme);
            else
                createVideoMeetingViewBean.themeEdit.setText("");
            // SimpleDateFormat.format accepts the epoch-millisecond number directly. mBeginTime
            // and mEndTime are not set here, so the time dialogs still open at now plus 30 minutes
            // when editing.
            createVideoMeetingViewBean.meetingBeginTimeTv.setText(format.format(meetingEntity.startTime));
            createVideoMeetingViewBean.meetingBeginTimeTv.setTextColor(Color.parseColor("#FF5C5E63"));
            createVideoMeetingViewBean.meetingEndTimeTv.setText(format.format(meetingEntity.endTime));
            createVideoMeetingViewBean.meetingEndTimeTv.setTextColor(Color.parseColor("#FF5C5E63"));
            if (meetingEntity.speakerMail != null) {
                createVideoMeetingViewBean.meetingPresenterTv.setText(meetingEntity.speakerMail.name);
                createVideoMeetingViewBean.meetingPresenterTv.setTextColor(Color.parseColor("#FF5C5E63"));
            } else {
                createVideoMeetingViewBean.meetingPresenterTv.setText("请选择");
                createVideoMeetingViewBean.meetingPresenterTv.setTextColor(Color.parseColor("#FFC1C2C5"));
            }
            if (meetingEntity.toutorMail != null) {
                createVideoMeetingViewBean.meetingAssistantTv.setText(meetingEntity.toutorMail.name);
                createVideoMeetingViewBean.meetingAssistantTv.setTextColor(Color.parseColor("#FF5C5E63"));
            } else {
                createVideoMeetingViewBean.meetingAssistantTv.setText("请选择");
                createVideoMeetingViewBean.meetingAssistantTv.setTextColor(Color.parseColor("#FFC1C2C5"));
            }
            if (meetingEntity.speakWay != null) {
                // Maps the stored speakWay code back to its display label through
                // SpeakerWayEnum.getInfo.
                createVideoMeetingViewBean.speakTypeTv.setText(SpeakerWayEnum.getInfo(meetingEntity.speakWay));
                createVideoMeetingViewBean.speakTypeTv.setTextColor(Color.parseColor("#FF5C5E63"));
            } else {
                createVideoMeetingViewBean.speakTypeTv.setText("请选择");
                createVideoMeetingViewBean.speakTypeTv.setTextColor(Color.parseColor("#FFC1C2C5"));
            }
            // Join type 1 is shown with the email-group label and 2 with the invite-code label;
            // any other value gets the placeholder. The group row stays hidden in every case
            // because it was set to GONE above.
            if (meetingEntity.joinType == 1) {
                createVideoMeetingViewBean.joinTypeTv.setText(JoinWayEnum.EMAILGROUP.getMsg());
                createVideoMeetingViewBean.joinTypeTv.setTextColor(Color.parseColor("#FF5C5E63"));
            } else if (meetingEntity.joinType == 2) {
                createVideoMeetingViewBean.emailGroupLL.setVisibility(View.GONE);
                createVideoMeetingViewBean.joinTypeTv.setText(JoinWayEnum.INVITECODE.getMsg());
                createVideoMeetingViewBean.joinTypeTv.setTextColor(Color.parseColor("#FF5C5E63"));
            } else {
                createVideoMeetingViewBean.joinTypeTv.setText("请选择");
                createVideoMeetingViewBean.joinTypeTv.setTextColor(Color.parseColor("#FFC1C2C5"));
            }
            // Draws avatars for the meeting's existing attendees, which were copied into
            // createMeetingRequest.mails above.
            refreshSelectPeople();
        }
        //会议主题输入框的监听事件
        createVideoMeetingViewBean.themeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors every edit into the request, so conferenceTheme stays null only until
                // the user first changes the field.
                createMeetingRequest.conferenceTheme = editable.toString();
            }
        });
    }

    @Override
    protected void handleEventBus(EventBusEntity msg) {
        // Handles two events. A mail group removed on the search page is dropped from the
        // displayed list. An "add attendee" request from the attendee dialog opens the staff
        // picker under code 111, with sign carrying the current count.
        String type = msg.getTypeStr();
        if (type.equals("SEARCH_MAILGROUP_PAGE_REMOVE_ITEM")) {
            MailFuzzyQueryResponse.MailFuzzyQueryEntity mailFuzzyQueryEntity = (MailFuzzyQueryResponse.MailFuzzyQueryEntity) msg.getObject();
            // Only the displayed group list and adapter change here; createMeetingRequest.mails is
            // rebuilt from this list on the next SELECT_EMAILGROUP result.
            if (mailFuzzyQueryEntityList != null && mailFuzzyQueryEntityList.contains(mailFuzzyQueryEntity)) {
                mailFuzzyQueryEntityList.remove(mailFuzzyQueryEntity);
                createVideoMeetingAdapter.setData(mailFuzzyQueryEntityList);
            }
        } else if (type.equals("SELECT_METTING_ADDER_CREATE")) {
            int currentAttendentAmount = msg.getSign();
            if(limitCount == -1){
                ToastAlert.showShortForNewOa("初始化数据获取失败,请退出重进");
                return;
            }
            // The count arrives through getSign. Example: with limitCount 50, a sign of 51 gives
            // 50 >= 50 and is refused, while a sign of 50 passes.
            if((currentAttendentAmount - 1)>= limitCount){
                ToastAlert.showShortForNewOa("视频会议人数已达上限，如有需要，请联系技术扩大会议人数");
                return;
            }
            // Remaining allowance as limit minus count plus one; limitCount 50 with sign 10 lets
            // the picker choose up to 41.
            int canAddInView = limitCount - currentAttendentAmount + 1;
            Intent intent = new Intent(CreateVideoMeetingActivity.this, NewSelectStaffActivity.class);
            intent.putExtra("head_title", "选择参会人");
            intent.putExtra("is_multiple_choice", true);
            intent.putExtra("people", canAddInView);
            // Code 111 makes onActivityResult push the picked people into the open dialog's
            // adapter instead of redrawing the avatar row.
            CreateVideoMeetingActivity.this.startActivityForResult(intent, 111);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recall_btn:
                // Confirmation dialog for recalling the meeting. Only tv_commit sends the request,
                // and it first dismisses the dialog and shows the loading dialog, which
                // deleteMeetingSuccess or deleteMeetingFailure closes.
                new TDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.alert_dialog_dialog)
                        .setScreenWidthAspect(this, 0.64f)
                        .setScreenHeightAspect(this, 0.18f)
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
                                TextView tvTitle = viewHolder.getView(R.id.tv_title);
                                tvTitle.setText("是否撤销会议？");
                            }
                        })
                        .addOnClickListener(R.id.tv_cancel, R.id.tv_commit)
                        .setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                switch (view.getId()) {
                                    case R.id.tv_cancel:
                                        tDialog.dismiss();
                                        break;
                                    case R.id.tv_commit:
                                        tDialog.dismiss();
                                        try {
                                            showLoadingDialog();
                                            // Uses the edited meeting's id, so this path depends
                                            // on meetingEntity being set, which happens only in
                                            // modify mode.
                                            createVideoMeetingPresenter.deleteMeeting(meetingEntity.id);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.save_modify_btn:
                // Save sends the request with whatever id, conference type and join type were
                // copied from the meeting, after the same validation used for creation.
                if (judgeRequestValide(createMeetingRequest)) {
                    showLoadingDialog();
                    createVideoMeetingPresenter.modifyMeeting(createMeetingRequest);
                }
                break;
            case R.id.next_step_btn:
                if (judgeRequestValide(createMeetingRequest)) {
                    // For a new meeting, conferenceType is always set to 1, and joinType is forced
                    // to 1 after validation has already checked the request against its earlier
                    // join type.
                    Integer currentConferenceType = 1;
                    createMeetingRequest.conferenceType = currentConferenceType;
                    showLoadingDialog();
                    createMeetingRequest.joinType = 1;
                    createVideoMeetingPresenter.createMeeting(createMeetingRequest);
                }
                break;
            case R.id.meeting_endtime_content_tv:
                TimeDialog dialogEndTime = new TimeDialog(mContext, new TimeDialog.Callback() {
                    @Override
                    public void timeChosen(Calendar ca, String time) {
                        // Both the chosen time and the current time are cut down to whole minutes
                        // before they are compared, so seconds cannot push a choice across the
                        // 30-minute boundary.
                        Date d = ca.getTime();
                        long currentEndTimeMilliSecond = d.getTime();
                        long currentEndTimeSecond = currentEndTimeMilliSecond / 1000;
                        long currentEndTimeMinute = currentEndTimeSecond / 60;
                        long nowtimeMilliSecond = System.currentTimeMillis();
                        long nowTimeSecond = nowtimeMilliSecond / 1000;
                        long nowTimeMinute = nowTimeSecond / 60;
                        long lessThanHalf = currentEndTimeMinute - nowTimeMinute;
                        // Example: now at 10:00:45 and an end of 10:30 give 30 minutes and pass,
                        // while 10:29 gives 29 and is refused. On refusal, endTime is cleared and
                        // the row is reset to the placeholder.
                        boolean isLessThanHalf = (lessThanHalf) < 30;
                        if (isLessThanHalf) {
                            ToastAlert.showShort("结束时间应该在半小时之后");
                            createMeetingRequest.endTime = null;
                            createVideoMeetingViewBean.meetingEndTimeTv.setText("请选择");
                            createVideoMeetingViewBean.meetingEndTimeTv.setTextColor(Color.parseColor("#FFC1C2C5"));
                            return;
                        }
                        // The end must be strictly after a chosen start; an end equal to the start
                        // is refused, and both endTime and mEndTime are cleared.
                        if (createMeetingRequest.startTime != null && d.getTime() <= createMeetingRequest.startTime) {
                            ToastAlert.showShort("开始时间应该小于结束时间");
                            createMeetingRequest.endTime = null;
                            mEndTime = null;
                            createVideoMeetingViewBean.meetingEndTimeTv.setText("请选择");
                            createVideoMeetingViewBean.meetingEndTimeTv.setTextColor(Color.parseColor("#FFC1C2C5"));
                        } else {
                            // endTime keeps any milliseconds the Calendar carried, while mEndTime
                            // is truncated to the whole minute and only seeds the next opening of
                            // the dialog.
                            createMeetingRequest.endTime = d.getTime();
                            String endTime = format.format(d);
                            createVideoMeetingViewBean.meetingEndTimeTv.setText(endTime);
                            createVideoMeetingViewBean.meetingEndTimeTv.setTextColor(Color.parseColor("#FF5C5E63"));
                            ca.set(Calendar.SECOND, 0);
                            ca.set(Calendar.MILLISECOND, 0);
                            mEndTime = ca.getTimeInMillis();
                        }
                    }
                }, 2, mEndTime == null ? System.currentTimeMillis() + 30 * 60000 : mEndTime, null);
                dialogEndTime.show();
                break;
            case R.id.meeting_begintime_content_tv:
                TimeDialog dialog = new TimeDialog(mContext, new TimeDialog.Callback() {
                    @Override
                    public void timeChosen(Calendar ca, String time) {
                        Date d = ca.getTime();
                        // This changes only the Date copy returned by getTime; the Calendar's
                        // seconds are zeroed separately below for mBeginTime.
                        d.setSeconds(0);
                        long currentStartTimeMilliSecond = d.getTime();
                        long currentStartTimeSecond = currentStartTimeMilliSecond / 1000;
                        long currentStartTimeMinute = currentStartTimeSecond / 60;
                        long nowtimeMilliSecond = System.currentTimeMillis();
                        long nowTimeSecond = nowtimeMilliSecond / 1000;
                        long nowTimeMinute = nowTimeSecond / 60;
                        // Same whole-minute rule as the end time: the start must be at least 30
                        // minutes ahead of the current minute, or it is cleared and the row reset.
                        boolean isLessThanHalf = (currentStartTimeMinute - nowTimeMinute) < 30;
                        if (isLessThanHalf) {
                            ToastAlert.showShort("开始时间应该在半小时之后");
                            createMeetingRequest.startTime = null;
                            createVideoMeetingViewBean.meetingBeginTimeTv.setText("请选择");
                            createVideoMeetingViewBean.meetingBeginTimeTv.setTextColor(Color.parseColor("#FFC1C2C5"));
                            return;
                        }
                        // A start at or after a chosen end is refused, and both startTime and
                        // mBeginTime are cleared, which mirrors the end-time check.
                        if (createMeetingRequest.endTime != null && d.getTime() >= createMeetingRequest.endTime) {
                            createMeetingRequest.startTime = null;
                            mBeginTime = null;
                            ToastAlert.showShort("开始时间应该小于结束时间");
                            createVideoMeetingViewBean.meetingBeginTimeTv.setText("请选择");
                            createVideoMeetingViewBean.meetingBeginTimeTv.setTextColor(Color.parseColor("#FFC1C2C5"));
                        } else {
                            // startTime is the seconds-zeroed Date value, while mBeginTime is the
                            // Calendar value with seconds and milliseconds both zeroed.
                            createMeetingRequest.startTime = d.getTime();
                            String startTime = format.format(d);
                            createVideoMeetingViewBean.meetingBeginTimeTv.setText(startTime);
                            createVideoMeetingViewBean.meetingBeginTimeTv.setTextColor(Color.parseColor("#FF5C5E63"));
                            ca.set(Calendar.SECOND, 0);
                            ca.set(Calendar.MILLISECOND, 0);
                            mBeginTime = ca.getTimeInMillis();
                        }
                    }
                }, 2, mBeginTime == null ? System.currentTimeMillis() + 30 * 60000 : mBeginTime, null);
                dialog.show();
                break;
            case R.id.meeting_speaktype_content_tv:
                // The option order here must match the position switch below: 0 is raise-hand
                // speaking and 1 is free speaking.
                List<String> speakWayString = new ArrayList<>();
                speakWayString.add(SpeakerWayEnum.UPHAND_SPEAK.getMsg());
                speakWayString.add(SpeakerWayEnum.FREE_SPEAK.getMsg());
                SelectBtnUtils.showSelectPage(speakWayString, mContext, new SelectBtnUtils.SelectListener() {
                    @Override
                    public void getSelectResult(int position, String selectString) {
                        SpeakerWayEnum selectEnum = null;
                        // Any position outside 0 and 1 returns without touching the row or
                        // speakWay.
                        switch (position) {
                            case 0:
                                selectEnum = SpeakerWayEnum.UPHAND_SPEAK;
                                break;
                            case 1:
                                selectEnum = SpeakerWayEnum.FREE_SPEAK;
                                break;
                            default:
                                return;
                        }
                        createVideoMeetingViewBean.speakTypeTv.setText(selectEnum.getMsg());
                        createMeetingRequest.speakWay = selectEnum.getCode();
                        createVideoMeetingViewBean.speakTypeTv.setTextColor(Color.parseColor("#FF5C5E63"));
                    }
                });

                break;
            case R.id.meeting_jointype_content_tv:
                // The join-type page opens only when optionsPickerView is non-null; otherwise the
                // user gets a toast saying the join type cannot be switched while editing.
                if (optionsPickerView != null) {
                    List<String> jwsList = new ArrayList<>();
                    jwsList.add(JoinWayEnum.INVITECODE.getMsg());
                    jwsList.add(JoinWayEnum.EMAILGROUP.getMsg());
                    SelectBtnUtils.showSelectPage(jwsList, mContext, new SelectBtnUtils.SelectListener() {
                        @Override
                        public void getSelectResult(int position, String selectString) {
                            JoinWayEnum selectEnum = null;
                            switch (position) {
                                case 0:
                                    selectEnum = JoinWayEnum.INVITECODE;
                                    break;
                                case 1:
                                    selectEnum = JoinWayEnum.EMAILGROUP;
                                    break;
                                default:
                                    return;
                            }
                            createVideoMeetingViewBean.joinTypeTv.setText(selectEnum.getMsg());
                            createVideoMeetingViewBean.joinTypeTv.setTextColor(Color.parseColor("#FF5C5E63"));
                            // Email group sets join type 1 and shows the group row; invite code
                            // sets 2 and hides it. This is the same code-to-label mapping used
                            // when the edited meeting is shown.
                            if (selectEnum == JoinWayEnum.EMAILGROUP) {
                                createVideoMeetingViewBean.emailGroupLL.setVisibility(View.VISIBLE);
                                createMeetingRequest.joinType = 1;
                            } else if (selectEnum == JoinWayEnum.INVITECODE) {
                                createVideoMeetingViewBean.emailGroupLL.setVisibility(View.GONE);
                                createMeetingRequest.joinType = 2;
                            }
                        }
                    });
                } else
                    ToastAlert.showShort("编辑状态不能切换参与方式");

                break;
            case R.id.meeting_email_select_btn_tv:
                Intent intent = new Intent(mContext, SelectMailGroupActivity.class);
                // Passes the whole request to the group picker under the "value" key.
                intent.putExtra("value", createMeetingRequest);
                startActivityForResult(intent, SELECT_EMAILGROUP);
                break;
            case R.id.meeting_presenter_content_tv:
                // Speaker and tutor both use the staff picker in single-choice mode, and the
                // request code alone tells their results apart.
                Intent speakerIntent = new Intent(mContext, NewSelectStaffActivity.class);
                speakerIntent.putExtra("head_title", "选择主讲人");
                speakerIntent.putExtra("is_multiple_choice", false);
                startActivityForResult(speakerIntent, SELECT_SPEAKER);
                break;
            case R.id.meeting_assistant_content_tv:
                Intent assistantIntent = new Intent(mContext, NewSelectStaffActivity.class);
                assistantIntent.putExtra("head_title", "选择助理");
                assistantIntent.putExtra("is_multiple_choice", false);
                startActivityForResult(assistantIntent, SELECT_TOUTOR);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The speaker and tutor results are handled for any resultCode as long as data is present,
        // unlike the attendee codes below, which also require RESULT_OK.
        if (requestCode == SELECT_SPEAKER && data != null) {
            List<FollowDataResponse.FollowDataItem> resultList = null;
            try {
                resultList = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A missing, empty or null-first result clears the speaker and restores the
            // placeholder, so cancelling a pick removes a previously chosen speaker.
            if (resultList == null || resultList.size() == 0 || resultList.get(0) == null) {
                createVideoMeetingViewBean.meetingPresenterTv.setText("请选择");
                createVideoMeetingViewBean.meetingPresenterTv.setTextColor(Color.parseColor("#FFC1C2C5"));
                createMeetingRequest.speakerMail = null;
                return;
            }
            createVideoMeetingViewBean.meetingPresenterTv.setText(resultList.get(0).name);
            createVideoMeetingViewBean.meetingPresenterTv.setTextColor(Color.parseColor("#FF5C5E63"));
            // Only the first picked person is used. The person's userId goes into cascadeId and
            // type is set to 0, and the tutor branch below builds its entity the same way.
            MeetingEntity.SpeakEntity mailEntity = new MeetingEntity.SpeakEntity();
            mailEntity.cascadeId = resultList.get(0).userId;
            mailEntity.mail = resultList.get(0).workEmail;
            mailEntity.name = resultList.get(0).name;
            mailEntity.type = 0;
            createMeetingRequest.speakerMail = mailEntity;
        } else if (requestCode == SELECT_TOUTOR && data != null) {
            List<FollowDataResponse.FollowDataItem> resultList = null;
            try {
                resultList = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Same clearing rule as the speaker: an empty tutor result nulls toutorMail and resets
            // the row.
            if (resultList == null || resultList.size() == 0 || resultList.get(0) == null) {
                createVideoMeetingViewBean.meetingAssistantTv.setText("请选择");
                createVideoMeetingViewBean.meetingAssistantTv.setTextColor(Color.parseColor("#FFC1C2C5"));
                createMeetingRequest.toutorMail = null;
                return;
            }
            createVideoMeetingViewBean.meetingAssistantTv.setText(resultList.get(0).name);
            createVideoMeetingViewBean.meetingAssistantTv.setTextColor(Color.parseColor("#FF5C5E63"));
            MeetingEntity.SpeakEntity mailEntity = new MeetingEntity.SpeakEntity();
            mailEntity.cascadeId = resultList.get(0).userId;
            mailEntity.mail = resultList.get(0).workEmail;
            mailEntity.name = resultList.get(0).name;
            mailEntity.type = 0;
            createMeetingRequest.toutorMail = mailEntity;
        } else if (requestCode == SELECT_EMAILGROUP && data != null) {
            // New groups are merged into the kept list, skipping any whose mail string is already
            // present, so picking the same group twice adds it once.
            List<MailFuzzyQueryResponse.MailFuzzyQueryEntity> selected = (List<MailFuzzyQueryResponse.MailFuzzyQueryEntity>) data.getSerializableExtra("result");
            if (selected != null && selected.size() > 0) {
                for (int i = 0; i < selected.size(); i++) {
                    if (!isContainer(mailFuzzyQueryEntityList, selected.get(i)))
                        mailFuzzyQueryEntityList.add(selected.get(i));
                }

            }
            // Replaces createMeetingRequest.mails with one entry per kept group and drops null
            // entries. Any individual attendees previously in mails are overwritten by this list.
            if (mailFuzzyQueryEntityList != null && mailFuzzyQueryEntityList.size() > 0) {
                createVideoMeetingAdapter.setData(mailFuzzyQueryEntityList);
                createVideoMeetingViewBean.recyclerView.setVisibility(View.VISIBLE);
                List<MeetingEntity.MailEntity> mailEntityList = new ArrayList<>();
                for (int i = 0; i < mailFuzzyQueryEntityList.size(); i++) {
                    MailFuzzyQueryResponse.MailFuzzyQueryEntity entity = mailFuzzyQueryEntityList.get(i);
                    if (entity != null) {
                        MeetingEntity.MailEntity mailEntity = new MeetingEntity.MailEntity();
                        mailEntity.id = entity.id;
                        mailEntity.mail = entity.mail;
                        mailEntity.name = entity.name;
                        mailEntity.type = entity.type;
                        mailEntityList.add(mailEntity);
                    }
                }
                createMeetingRequest.mails = mailEntityList;
            }
        } else if ((requestCode == 111 || requestCode == 222) && data != null && resultCode == Activity.RESULT_OK) {

            List<FollowDataResponse.FollowDataItem> list = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
            // When the result extra is empty, the static BE_SELECTED_PERSON_INFO on
            // NewSelectStaffActivity is used as a fallback source for the picked people.
            if (list == null || list.size() == 0) {
                list = NewSelectStaffActivity.BE_SELECTED_PERSON_INFO;
            }

            if (list != null && list.size() > 0) {
                //参会人选择处理
                if (createMeetingRequest.mails == null) {
                    createMeetingRequest.mails = new ArrayList<>();
                }
                // Set of ids already in mails, used to skip duplicates. Ids that are null or 0 are
                // not recorded, so they never block an incoming person.
                Map<Long, Integer> originBeSelected = new HashMap<>();
                for (MeetingEntity.MailEntity mailEntity : createMeetingRequest.mails) {
                    if (mailEntity.id != null && mailEntity.id != 0) {
                        originBeSelected.put(mailEntity.id, 1);
                    }
                }
                for (FollowDataResponse.FollowDataItem item : list) {
                    // Adds only people whose userId is not yet recorded. Example: with mails
                    // holding ids 5 and 7 and a pick of 7 and 9, only 9 is appended.
                    if (null == originBeSelected.get(item.userId)) {
                        MeetingEntity.MailEntity mailEntity = new MeetingEntity.MailEntity();
                        mailEntity.id = item.userId;
                        mailEntity.name = item.name;
                        mailEntity.staffNo = item.staffNo;
                        mailEntity.headImageUrl = item.avatar;
                        mailEntity.mail = item.workEmail;
                        mailEntity.type = 0;
                        createMeetingRequest.mails.add(mailEntity);
                    }
                }
                // Code 222 came from the avatar row and redraws it. Code 111 came from the
                // dialog's add action and hands the picked list to the open dialog's adapter.
                if (requestCode == 222) {
                    refreshSelectPeople();
                } else {
                    currentPeopleViewAdapter.setData(list, true);
                }
            }
            // Clears the static selection after every attendee result, so a later pick cannot fall
            // back to people chosen in an earlier one.
            NewSelectStaffActivity.BE_SELECTED_PERSON_INFO = null;
        }
    }

    /**
     * 展示已选参会人弹窗，isEdit 为 true 时可编辑
     *
     * @param isEdit
     * @param followDataItems
     */
    public void showSelectPeoples(boolean isEdit, List<FollowDataResponse.FollowDataItem> followDataItems) {
        // Shows the chosen attendees in a 4-column grid. In edit mode the button row allows
        // deletion and commit; otherwise only a close row is shown. Committing rebuilds
        // createMeetingRequest.mails from the adapter's list and redraws the avatars.
        currentTDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.add_metting_peoples)
                .setScreenWidthAspect(this, 0.8f)
                .setHeight(DensityUtil.dip2px(this, 340))
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setCancelableOutside(true)
                .setCancelable(true)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Stopping the countdown on dismiss keeps its onFinish from touching the
                        // views of a dialog that is no longer showing.
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                })
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView recyclerView = viewHolder.getView(R.id.person_rv);
                        GridLayoutManager layoutManager = new GridLayoutManager(CreateVideoMeetingActivity.this, 4);
                        LinearLayout buttonLL = viewHolder.getView(R.id.button_ll);
                        LinearLayout closeLL = viewHolder.getView(R.id.close_ll);
                        TextView tvDelete = viewHolder.getView(R.id.tv_delete);
                        buttonLL.setVisibility(View.GONE);
                        closeLL.setVisibility(View.GONE);
                        // Both rows are hidden first, and then exactly one is shown according to
                        // isEdit.
                        if (isEdit) {
                            buttonLL.setVisibility(View.VISIBLE);
                        } else {
                            closeLL.setVisibility(View.VISIBLE);
                        }
                        recyclerView.setLayoutManager(layoutManager);
                        PeopleViewAdapter peopleViewAdapter = new PeopleViewAdapter(CreateVideoMeetingActivity.this);
                        peopleViewAdapter.setFromCreate(true);
                        // Published to the field so the click handlers below and onActivityResult
                        // code 111 reach this dialog's adapter.
                        currentPeopleViewAdapter = peopleViewAdapter;
                        peopleViewAdapter.setEdit(isEdit);
                        peopleViewAdapter.setData(followDataItems, isEdit);
                        peopleViewAdapter.setClickDeleteListenerl(new PeopleViewAdapter.ClickDeleteListener() {
                            @Override
                            public void clickDetele(int position) {
                                // Starts a two-step delete. The tapped item's close icon is
                                // hidden, its index is remembered, and tv_delete is shown as a
                                // confirmation button for 10 seconds.
                                currentPeopleViewAdapter.currentPeopleItemViewHolder.closeIv.setVisibility(View.GONE);
                                deletePosition = position;
                                tvDelete.setVisibility(View.VISIBLE);
                                // A tap on another item restarts the countdown and overwrites
                                // deletePosition, so only the most recent item stays pending.
                                if (timer != null) {
                                    timer.cancel();
                                }
                                // Runs for 10000 ms and ticks every 1000 ms.
                                timer = new CountDownTimer(10000, 1000) {
                                    @Override
                                    public void onTick(long l) {
                                        // Shows whole seconds left, computed by integer division;
                                        // for example 9500 ms remaining shows 9.
                                        tvDelete.setText("点此删除(" + (l / 1000) + ")秒");

                                    }

                                    @Override
                                    public void onFinish() {
                                        tvDelete.setVisibility(View.GONE);
                                        currentPeopleViewAdapter.currentPeopleItemViewHolder.closeIv.setVisibility(View.VISIBLE);
                                        currentPeopleViewAdapter.setCanDelete(true);
                                    }
                                };
                                timer.start();
                            }
                        });
                        recyclerView.setAdapter(peopleViewAdapter);
                    }
                })
                .addOnClickListener(R.id.tv_cancel, R.id.tv_commit, R.id.close_iv, R.id.tv_delete)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                            case R.id.close_iv:
                                tDialog.dismiss();
                                break;
                            case R.id.tv_delete:
                                // Removes the pending item by index from the adapter's own list
                                // and redraws the grid. Nothing changes in createMeetingRequest
                                // until tv_commit.
                                currentPeopleViewAdapter.getFollowDataItems().remove(deletePosition);
                                currentPeopleViewAdapter.notifyDataSetChanged();
                                currentPeopleViewAdapter.setCanDelete(true);
                                view.setVisibility(View.GONE);
                                break;
                            case R.id.tv_commit:
                                List<FollowDataResponse.FollowDataItem> currentPeoples = currentPeopleViewAdapter.getFollowDataItems();
                                // Committing with no attendees is refused and the dialog stays
                                // open.
                                if (currentPeoples.size() == 0) {
                                    ToastAlert.showShortForNewOa("参会人不能为空");
                                    return;
                                }
                                //在这里清空原来的数据，不然会影响这结果的
                                createMeetingRequest.mails.clear();
                                for (FollowDataResponse.FollowDataItem item : currentPeoples) {
                                    // People with a null or 0 userId are left out of the rebuilt
                                    // mails list.
                                    if (item.userId != null && item.userId != 0) {
                                        MeetingEntity.MailEntity mailEntity = new MeetingEntity.MailEntity();
                                        mailEntity.id = item.userId;
                                        mailEntity.name = item.name;
                                        mailEntity.staffNo = item.staffNo;
                                        mailEntity.headImageUrl = item.avatar;
                                        mailEntity.mail = item.workEmail;
                                        mailEntity.type = 0;
                                        createMeetingRequest.mails.add(mailEntity);
                                    }
                                }
                                tDialog.dismiss();
                                // Dismisses the dialog before redrawing the avatar row from the
                                // rebuilt mails.
                                refreshSelectPeople();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * 刷新已选参会人的头像展示
     */
    private void refreshSelectPeople() {
        // Guarantees a non-null list so that the size switch below always runs.
        if (createMeetingRequest.mails == null) {
            createMeetingRequest.mails = new ArrayList<>();
        }
        if (createMeetingRequest.mails != null) {
            int currentAttendentAmount = 0;
            currentAttendentAmount = createMeetingRequest.mails.size();
            // Shows one avatar per attendee for 0 to 4 attendees, with the count label hidden. The
            // fifth circle view is hidden in every case handled here.
            switch (currentAttendentAmount) {
                case 0:
                    createVideoMeetingViewBean.personCircleview1.setVisibility(View.GONE);
                    createVideoMeetingViewBean.personCircleview2.setVisibility(View.GONE);
                    createVideoMeetingViewBean.personCircleview3.setVisibility(View.GONE);
                    createVideoMeetingViewBean.personCircleview4.setVisibility(View.GONE);
                    createVideoMeetingViewBean.personCircleview5.setVisibility(View.GONE);
                    createVideoMeetingViewBean.personCircleviewAmountTv.setVisibility(View.GONE);
                    break;
                case 1:
                    createVideoMeetingViewBean.personCircleview1.setVisibility(View.VISIBLE);
                    GlideUtils.setNetImage(this, createMeetingRequest.mails.get(0).headImageUrl, createVideoMeetingViewBean.personCircleview1);
                    createVideoMeetingViewBean.personCircleview2.setVisibility(View.GONE);
                    createVideoMeetingViewBean.personCircleview3.setVisibility(View.GONE);
                    createVideoMeetingViewBean.personCircleview4.setVisibility(View.GONE);
                    createVideoMeetingViewBean.personCircleview5.setVisibility(View.GONE);
                    createVideoMeetingViewBean.personCircleviewAmountTv.setVisibility(View.GONE);
                    break;
                case 2:
                    createVideoMeetingViewBean.personCircleview1.setVisibility(View.VISIBLE);
                    GlideUtils.setNetImage(this, createMeetingRequest.mails.get(0).headImageUrl, createVideoMeetingViewBean.personCircleview1);
                    createVideoMeetingViewBean.personCircleview2.setVisibility(View.VISIBLE);
                    GlideUtils.setNetImage(this, createMeetingRequest.mails.get(1).headImageUrl, createVideoMeetingViewBean.personCircleview2);
                    createVideoMeetingViewBean.personCircleview3.setVisibility(View.GONE);
                    createVideoMeetingViewBean.personCircleview4.setVisibility(View.GONE);
                    createVideoMeetingViewBean.personCircleview5.setVisibility(View.GONE);
                    createVideoMeetingViewBean.personCircleviewAmountTv.setVisibility(View.GONE);
                    break;
                case 3:
                    createVideoMeetingViewBean.personCircleview1.setVisibility(View.VISIBLE);
                    GlideUtils.setNetImage(this, createMeetingRequest.mails.get(0).headImageUrl, createVideoMeetingViewBean.personCircleview1);
                    createVideoMeetingViewBean.personCircleview2.setVisibility(View.VISIBLE);
                    GlideUtils.setNetImage(this, createMeetingRequest.mails.get(1).headImageUrl, createVideoMeetingViewBean.personCircleview2);
                    createVideoMeetingViewBean.personCircleview3.setVisibility(View.VISIBLE);
                    GlideUtils.setNetImage(this, createMeetingRequest.mails.get(2).headImageUrl, createVideoMeetingViewBean.personCircleview3);
                    createVideoMeetingViewBean.personCircleview4.setVisibility(View.GONE);
                    createVideoMeetingViewBean.personCircleview5.setVisibility(View.GONE);
                    createVideoMeetingViewBean.personCircleviewAmountTv.setVisibility(View.GONE);
                    break;
                case 4:
                    createVideoMeetingViewBean.personCircleview1.setVisibility(View.VISIBLE);
                    GlideUtils.setNetImage(this, createMeetingRequest.mails.get(0).headImageUrl, createVideoMeetingViewBean.personCircleview1);
                    createVideoMeetingViewBean.personCircleview2.setVisibility(View.VISIBLE);
                    GlideUtils.setNetImage(this, createMeetingRequest.mails.get(1).headImageUrl, createVideoMeetingViewBean.personCircleview2);
                    createVideoMeetingViewBean.personCircleview3.setVisibility(View.VISIBLE);
                    GlideUtils.setNetImage(this, createMeetingRequest.mails.get(2).headImageUrl, createVideoMeetingViewBean.personCircleview3);
                    createVideoMeetingViewBean.personCircleview4.setVisibility(View.VISIBLE);
                    GlideUtils.setNetImage(this, createMeetingRequest.mails.get(3).headImageUrl, createVideoMeetingViewBean.personCircleview4);
                    createVideoMeetingViewBean.personCircleview5.setVisibility(View.GONE);
                    createVideoMeetingViewBean.personCircleviewAmountTv.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // With more than four attendees, the first four avatars are shown and the label shows
            // the total; 7 attendees shows "7人".
            if (currentAttendentAmount > 4) {
                createVideoMeetingViewBean.personCircleview1.setVisibility(View.VISIBLE);
                GlideUtils.setNetImage(this, createMeetingRequest.mails.get(0).headImageUrl, createVideoMeetingViewBean.personCircleview1);
                createVideoMeetingViewBean.personCircleview2.setVisibility(View.VISIBLE);
                GlideUtils.setNetImage(this, createMeetingRequest.mails.get(1).headImageUrl, createVideoMeetingViewBean.personCircleview2);
                createVideoMeetingViewBean.personCircleview3.setVisibility(View.VISIBLE);
                GlideUtils.setNetImage(this, createMeetingRequest.mails.get(2).headImageUrl, createVideoMeetingViewBean.personCircleview3);
                createVideoMeetingViewBean.personCircleview4.setVisibility(View.VISIBLE);
                GlideUtils.setNetImage(this, createMeetingRequest.mails.get(3).headImageUrl, createVideoMeetingViewBean.personCircleview4);
                createVideoMeetingViewBean.personCircleview5.setVisibility(View.GONE);
                createVideoMeetingViewBean.personCircleviewAmountTv.setVisibility(View.VISIBLE);
                createVideoMeetingViewBean.personCircleviewAmountTv.setText(currentAttendentAmount + "人");
            }
        }
    }


    /**
     * 判断是否符合要求
     *
     * @param createMeetingRequest
     * @return
     */
    private boolean judgeRequestValide(CreateMeetingRequest createMeetingRequest) {
        // Checks the fields in a fixed order, shows a toast for the first one that fails and
        // returns false. Only a null theme is rejected here.
        if (createMeetingRequest.conferenceTheme == null) {
            ToastAlert.showShortForNewOa("请输入会议主题");
            return false;
        }
        if (createMeetingRequest.startTime == null) {
            ToastAlert.showShortForNewOa("请选择开始时间");
            return false;
        }
        if (createMeetingRequest.endTime == null) {
            ToastAlert.showShortForNewOa("请选择结束时间");
            return false;
        }
        // Equal start and end times fail as well as a start after the end.
        if (createMeetingRequest.startTime >= createMeetingRequest.endTime) {
            ToastAlert.showShort("开始时间应该小于结束时间");
            return false;
        }
        if (createMeetingRequest.speakerMail == null) {
            ToastAlert.showShort("请选择主讲人");
            return false;
        }
        // A null join type fails without any message.
        if (createMeetingRequest.joinType == null) {
            return false;
        }
        if (createMeetingRequest.speakWay == null) {
            ToastAlert.showShort("请选择发言方式");
            return false;
        }
        // Attendees are required only for join type 1; join type 2 passes with an empty or null
        // mails list.
        if (createMeetingRequest.joinType == 1 && (createMeetingRequest.mails == null || createMeetingRequest.mails.size() == 0)) {
            ToastAlert.showShort("请选择参会人");
            return false;
        }
        return true;
    }

    private void isNextBtnEnable(boolean isEnable) {
    }

    @Override
    public void createMeetingSuccess(long id) {
        // Closes the loading dialog opened on submit, asks meeting lists to refresh through
        // EventBus, then closes the screen.
        dismissLoadingDialog();
        EventBus.getDefault().post(new EventBusEntity("REFRESH_MEETING_LIST", null));
        finish();
    }

    @Override
    public void createMeetingFailure(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, errorMsg);
    }

    @Override
    public void deleteMeetingSuccess() {
        // Closing the loading dialog is wrapped in try/catch, so an exception thrown there is
        // printed and does not stop finish from running.
        try {
            dismissLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
        // The event is posted after finish; EventBus delivers it to whatever subscribers are
        // registered at that moment.
        EventBus.getDefault().post(new EventBusEntity("REFRESH_MEETING_LIST", null));
    }

    @Override
    public void deleteMeetingFailure(String errorMsg) {
        try {
            dismissLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AlertDialogUtils.showAlertDialog(this, errorMsg);
    }

    @Override
    public void modifyMeetingSuccess() {
        try {
            dismissLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
        // Same refresh event as create and delete, so list screens react in the same way to all
        // three outcomes.
        EventBus.getDefault().post(new EventBusEntity("REFRESH_MEETING_LIST", null));
    }

    @Override
    public void modifyMeetingFailure(String errorMsg) {
        try {
            dismissLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AlertDialogUtils.showAlertDialog(this, errorMsg);
    }

    /**
     * Tells whether a group with the same mail string is already in the list. A null candidate
     * counts as contained, so the merge loop never adds a null entry.
     */
    public boolean isContainer(List<MailFuzzyQueryResponse.MailFuzzyQueryEntity> mailFuzzyQueryEntityListParam, MailFuzzyQueryResponse.MailFuzzyQueryEntity mailFuzzyQueryEntity) {
        if (mailFuzzyQueryEntity == null)
            return true;
        if (mailFuzzyQueryEntityListParam != null && mailFuzzyQueryEntityListParam.size() > 0) {
            for (int i = 0; i < mailFuzzyQueryEntityListParam.size(); i++) {
                // Groups are matched by mail string alone, so two entries with the same mail but
                // different ids count as the same group.
                if (mailFuzzyQueryEntityListParam.get(i).mail.equals(mailFuzzyQueryEntity.mail))
                    return true;
            }
        }
        return false;
    }
}
