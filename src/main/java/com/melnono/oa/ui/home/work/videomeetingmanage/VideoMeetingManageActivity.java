/*
 * Shows the signed-in user's video meetings in a list with pull-to-refresh and load-more, and lets
 * the user create booked, immediate or exclusive meetings from a header popup. The presenter
 * fetches the list and reports back through callBackMeetingListSuccess or
 * callBackMeetingListFailure, which switch between the list, empty and network panels. Event-bus
 * messages drive refreshes, the staff picker for adding attendees, and the add/delete attendee
 * requests for the meeting whose people dialog is open. A global-layout listener tracks whether
 * the soft keyboard is up, and the exclusive-meeting dialog uses that flag when Cancel is tapped.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.MeetingEntity;
import com.melnono.oa.manage.entity.request.AddAttendeesRequest;
import com.melnono.oa.manage.entity.request.UsePositionGetStaffRequest;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.LimitCountResponse;
import com.melnono.oa.manage.entity.response.MeetingListResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.meeting.IMeetingListListener;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.work.videomeetingmanage.createvideomeeting.CreateVideoMeetingActivity;
import com.melnono.oa.ui.home.work.videomeetingmanage.immidiatelymeeting.CreateImmediatelyMeetingActivity;
import com.melnono.oa.ui.home.work.videomeetingmanage.newmeetingsearchpage.NewVideoMeetingSearchActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.dialog.listener.OnViewClickListener;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.popwindow.CustomPopWindow;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Acts as its own presenter view and keyboard listener, so the presenter callbacks and hasShow
 * below all arrive on this instance.
 */
public class VideoMeetingManageActivity extends BaseActivity<IVideoMeetingManageContract.IVideoMeetingManagView, VideoMeetingManagePresenter> implements IVideoMeetingManageContract.IVideoMeetingManagView, IOnSoftKeyWordShowListener {
    private VideoMeetingManagePresenter videoMeetingManagePresenter;
    /**
     * Assigned in initViewBean; initcontrol reads it right after super.onCreate, so it must
     * already be set by then.
     */
    private VideoMeetingManageViewHolder videoMeetingManageViewBean;
    /**
     * Makes onResume load the list only on the first resume; later reloads come from
     * pull-to-refresh, the retry button or the REFRESH_MEETING_LIST event.
     */
    private boolean isHadLoadData = false;
    private LinearLayoutManager linearLayoutManager;
    private VideoMeetingManageAdapter videoMeetingManageAdapter;
    private CustomPopWindow customPopWindow;
    private RefreshLayout refreshLayout;
    /**
     * Both layouts are captured from the refresh callbacks and never cleared, so every list
     * callback finishes whichever of them has been captured so far.
     */
    private RefreshLayout loadmoreRefresh;

    //选择参会人
    private static final int SELECT_JOINS = 12100;
    /**
     * Holds the six code boxes of the most recent exclusive-meeting dialog; showExclusiveMeeting
     * replaces the list each time it opens.
     */
    private List<EditText> editTextList = new ArrayList<>();

    /**
     * Kept in a field so onDestroy can remove the same listener instance it added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Written by hasShow on every layout pass and read when the exclusive dialog's Cancel button
     * is tapped.
     */
    private Boolean isShowSoftKeyBoard = false;
    /**
     * -1 means the attendee limit has not arrived yet; it changes only when getLimitCount gets
     * non-null data or limitCountSuccess runs.
     */
    private Integer limitCount = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initcontrol();
    }

    private void initcontrol() {
        // Runs asynchronously; until it succeeds limitCount stays -1 and the attendee picker is
        // refused.
        getLimitCount();
        linearLayoutManager = new LinearLayoutManager(VideoMeetingManageActivity.this);
        videoMeetingManageAdapter = new VideoMeetingManageAdapter(VideoMeetingManageActivity.this);
        videoMeetingManageViewBean.recyclerView.setLayoutManager(linearLayoutManager);
        videoMeetingManageViewBean.recyclerView.setAdapter(videoMeetingManageAdapter);

        videoMeetingManageViewBean.textView.setText("请输入关键字搜索");
        videoMeetingManageViewBean.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoMeetingManageActivity.this, NewVideoMeetingSearchActivity.class);
                startActivity(intent);
            }
        });

        //监听软键盘是否出现
        doMonitorSoftKeyWord(getWindow().getDecorView(), this);

        //监听下拉刷新，上拉加载
        videoMeetingManageViewBean.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshLayout = refreshlayout;
                // 30 * 2000 = 60000 ms, so the spinner closes on its own after a minute if no list
                // callback finishes it sooner.
                refreshlayout.finishRefresh(30 * 2000);
                showLoadingDialog();
                videoMeetingManagePresenter.refreshMeetingListData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadmoreRefresh = refreshlayout;
                // Same one-minute fallback for the load-more footer as for pull-to-refresh.
                refreshlayout.finishLoadMore(30 * 2000);
                showLoadingDialog();
                videoMeetingManagePresenter.loadMeetingListData();
            }
        });
        // Load-more stays off until callBackMeetingListSuccess reports that another page exists.
        videoMeetingManageViewBean.smartRefreshLayout.setEnableLoadMore(false);
        // The retry button on the network panel reruns a full refresh, the same call as
        // pull-to-refresh.
        videoMeetingManageViewBean.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                videoMeetingManagePresenter.refreshMeetingListData();
            }
        });
    }

    /**
     * Requests the attendee limit with type 1 and caches it in shared preferences; a failure is
     * ignored and leaves limitCount at -1.
     */
    private void getLimitCount() {
        UsePositionGetStaffRequest usePositionGetStaffRequest = new UsePositionGetStaffRequest();
        usePositionGetStaffRequest.type = 1;
        Call call = ServiceFactory.getInstance().getIehrService().getLimitCount(usePositionGetStaffRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                // The generic response is cast to LimitCountResponse, so this listener is only
                // correct for the getLimitCount call above.
                LimitCountResponse LimitCountResponse = (com.melnono.oa.manage.entity.response.LimitCountResponse) response;
                if (LimitCountResponse.data != null) {
                    // The value is saved and read back under the same key, so limitCount ends up
                    // equal to the stored value.
                    SharedPreferencesUtil.getNewIntance().saveInt("ADD_METTING_LIMIT_COUNT", LimitCountResponse.data);
                    limitCount = SharedPreferencesUtil.getNewIntance().readInt("ADD_METTING_LIMIT_COUNT");
                }
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards against reloading every time the user returns from a child screen such as meeting
        // creation or the staff picker.
        if (!isHadLoadData) {
            showLoadingDialog();
            videoMeetingManagePresenter.refreshMeetingListData();
            isHadLoadData = true;
        }
    }


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_videomeetingmanage;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        switch (eventBusMsg.getTypeStr()) {
            // personalConferenceSuccess also routes through this case by calling handleEventBus
            // directly.
            case "REFRESH_MEETING_LIST":
                // showLoadingDialog is wrapped so that an exception from it cannot stop the
                // refresh request below.
                try {
                    showLoadingDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                videoMeetingManagePresenter.refreshMeetingListData();
                break;
            case "SELECT_METTING_ADDER":
                int sign = eventBusMsg.getSign();
                // Refuses to open the picker until the limit has loaded, because every limit check
                // below needs a real value.
                if (limitCount.intValue() == -1) {
                    ToastAlert.showShortForNewOa("初始化数据获取失败,请退出重进");
                    return;
                }
                // Example with limitCount 10: sign 11 gives 10 >= 10 and is refused, while sign 10
                // gives 9 and is allowed.
                if (sign - 1 >= limitCount.intValue()) {
                    ToastAlert.showShortForNewOa("视频会议人数已达上限，如有需要，请联系技术扩大会议人数");
                    return;
                }
                // Example: limitCount 10 and sign 4 give 10 - 4 + 1 = 7 people the picker may
                // return.
                int canSelectPerson = limitCount.intValue() - sign + 1;
                //选择参会人
                Intent intent = new Intent(VideoMeetingManageActivity.this, NewSelectStaffActivity.class);
                intent.putExtra("head_title", "选择参会人");
                intent.putExtra("is_multiple_choice", true);
                intent.putExtra("people", canSelectPerson);
                // Request code 111 is the one onActivityResult checks before handing the picked
                // staff to the current people adapter.
                startActivityForResult(intent, 111);
                break;
            case "ADD_METTING_PEOPLE":
                AddAttendeesRequest request = new AddAttendeesRequest();
                AddAttendeesRequest delrequest = new AddAttendeesRequest();
                // Works on the people adapter of the dialog currently open in the list adapter;
                // the case assumes such an adapter exists.
                PeopleViewAdapter currentPeopleViewAdapter = videoMeetingManageAdapter.getCurrentPeopleViewAdapter();
                List<FollowDataResponse.FollowDataItem> followDataItems = currentPeopleViewAdapter.getFollowDataItems();
                List<MeetingEntity.MailEntity1> mailEntities = new ArrayList<>();
                Map<Long, Integer> alreadyUsers = new HashMap<>();
                for (FollowDataResponse.FollowDataItem followDataItem : followDataItems) {
                    // Entries without a real user id (null or 0) are skipped, so they are neither
                    // sent nor protected from deletion.
                    if (followDataItem.userId == null || followDataItem.userId == 0) {
                        continue;
                    }
                    MeetingEntity.MailEntity1 mailEntity = new MeetingEntity.MailEntity1();
                    // Every kept id is recorded so the loop over the meeting's existing mails can
                    // tell who is still selected.
                    alreadyUsers.put(followDataItem.userId, 1);
                    mailEntity.type = 0;
                    mailEntity.mail = followDataItem.workEmail;
                    mailEntity.cascadeId = followDataItem.userId;
                    mailEntity.headImageUrl = followDataItem.avatar;
                    mailEntity.staffNo = followDataItem.staffNo;
                    mailEntity.name = followDataItem.name;
                    mailEntities.add(mailEntity);
                }
                // Stops before any request when no valid attendee is left, so an empty selection
                // never reaches the server.
                if (mailEntities.size() == 0) {
                    ToastAlert.showShortForNewOa("参会人不能为空");
                    return;
                }
                MeetingEntity meetingEntity = currentPeopleViewAdapter.getMeetingEntity();
                List<MeetingEntity.MailEntity> mails = meetingEntity.mails;
                List<MeetingEntity.MailEntity1> delMailEntities = new ArrayList<>();
                if (mails != null) {
                    for (MeetingEntity.MailEntity mailEntity : mails) {
                        // Existing attendees whose id is not among the selected users become
                        // delete entries. Example: selected ids {5, 7} and existing ids {5, 9}
                        // send 5 and 7 to add and 9 to delete.
                        if (alreadyUsers.get(mailEntity.id) == null) {
                            MeetingEntity.MailEntity1 delMailEntity = new MeetingEntity.MailEntity1();
                            delMailEntity.cascadeId = mailEntity.id;
                            delMailEntity.headImageUrl = mailEntity.headImageUrl;
                            delMailEntity.mail = mailEntity.mail;
                            delMailEntity.name = mailEntity.name;
                            delMailEntity.staffNo = mailEntity.staffNo;
                            delMailEntity.type = mailEntity.type;
                            delMailEntities.add(delMailEntity);
                        }
                    }
                }
                // The add request carries the whole current selection, including people already in
                // the meeting, along with the meeting's id and speakWay.
                request.mails = mailEntities;
                request.id = meetingEntity.id;
                request.speakWay = meetingEntity.speakWay;
                // Always true here, since an empty list returned earlier; the add and delete
                // requests are sent independently and neither waits for the other.
                if (request.mails.size() > 0) {
                    showLoadingDialog();
                    videoMeetingManagePresenter.addAttendees(request, new IMeetingListListener() {
                        @Override
                        public void getDataSuccess(MeetingListResponse meetingListResponse) {
                            dismissLoadingDialog();
                            // Closes the attendee dialog only when one is still tracked by the
                            // list adapter.
                            if (videoMeetingManageAdapter.getCurrentTDialog() != null) {
                                videoMeetingManageAdapter.getCurrentTDialog().dismiss();
                            }
                            try {
                                showLoadingDialog();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            videoMeetingManagePresenter.refreshMeetingListData();
                            // Reads the adapter's haveSelectedPeoples map and, when it has
                            // entries, shows their names in an alert after the add succeeds.
                            LinkedHashMap<Long, FollowDataResponse.FollowDataItem> haveSelectedPeoples = currentPeopleViewAdapter.haveSelectedPeoples;
                            if (haveSelectedPeoples.size() > 0) {
                                String name = "";
                                int tag = 0;
                                // Joins names with commas, with no comma before the first: entries
                                // A and B give "A,B".
                                for (Map.Entry<Long, FollowDataResponse.FollowDataItem> longFollowDataItemEntry : haveSelectedPeoples.entrySet()) {
                                    FollowDataResponse.FollowDataItem value = longFollowDataItemEntry.getValue();
                                    if (tag == 0) {
                                        name = value.name;
                                    } else {
                                        name += "," + value.name;
                                    }
                                    tag++;
                                }
                                AlertDialogUtils.showAlertDialogWithScrollView(VideoMeetingManageActivity.this, name + "已经在参会人中");
                            }
                        }

                        @Override
                        public void getDataFailure(NetError netError) {
                            dismissLoadingDialog();
                            ToastAlert.showShortForNewOa(netError.getmServerMessage());
                        }
                    });
                }

                // The delete request is built only when some existing attendee was dropped, and it
                // reuses the meeting's id and speakWay.
                if (delMailEntities.size() > 0) {
                    delrequest.mails = delMailEntities;
                    delrequest.id = meetingEntity.id;
                    delrequest.speakWay = meetingEntity.speakWay;
                    videoMeetingManagePresenter.delAttendees(delrequest, new IMeetingListListener() {
                        @Override
                        public void getDataSuccess(MeetingListResponse meetingListResponse) {
                            // On success this path also closes the dialog and refreshes, so when
                            // both requests succeed the list is refreshed twice.
                            if (videoMeetingManageAdapter.getCurrentTDialog() != null) {
                                videoMeetingManageAdapter.getCurrentTDialog().dismiss();
                            }
                            try {
                                showLoadingDialog();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            videoMeetingManagePresenter.refreshMeetingListData();
                        }

                        @Override
                        public void getDataFailure(NetError netError) {
                            ToastAlert.showShortForNewOa(netError.getmServerMessage());
                        }
                    });
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected VideoMeetingManagePresenter initPresenter() {
        // Kept in a field as well as returned, so the activity can call the presenter directly.
        videoMeetingManagePresenter = new VideoMeetingManagePresenter(this);
        return videoMeetingManagePresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // Stored so initcontrol and the callbacks can reach the views through typed fields.
        videoMeetingManageViewBean = new VideoMeetingManageViewHolder(view);
        return videoMeetingManageViewBean;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.setLeftText("返回");
        builder.setMidtText("视频会议");
        builder.setRightImage(R.drawable.video_add)
                .setRightImageViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { // 点击按钮
                        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_select_head_icon, null, false);
                        ((Button) contentView.findViewById(R.id.popwindow_1_btn)).setText("预约会议");
                        ((Button) contentView.findViewById(R.id.popwindow_2_btn)).setText("即时会议");
                        ((Button) contentView.findViewById(R.id.popwindow_3_btn)).setText("专属会议");
                        // Each tap on the header image builds a new popup and replaces
                        // customPopWindow, so dismissal always targets the latest one.
                        customPopWindow = new CustomPopWindow.PopupWindowBuilder(VideoMeetingManageActivity.this)
                                .setView(contentView)
                                .setFocusable(true)
                                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                                .setBgDarkAlpha(0.4f)//控制亮度
                                .setOutsideTouchable(true)
                                .create();
                        customPopWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 10000);
                        handlePopWindow(contentView);
                    }
                });
    }

    private void handlePopWindow(View contentView) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before acting, so every button, Cancel included, closes
                // it.
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }

                switch (v.getId()) {
                    case R.id.popwindow_1_btn:
                        Intent intent = new Intent(mContext, CreateVideoMeetingActivity.class);
                        intent.putExtra("isModifyAction", false);
                        mContext.startActivity(intent);
                        UmengTrack.onEvent("video_modified");
                        break;
                    case R.id.popwindow_2_btn:
                        mContext.startActivity(new Intent(mContext, CreateImmediatelyMeetingActivity.class));
                        break;
                    case R.id.popwindow_3_btn:
                        UmengTrack.onEvent("video_belong_meeting");
                        showExclusiveMeeting();
                        break;
                    default:
                        break;
                }
            }
        };
        contentView.findViewById(R.id.popwindow_1_btn).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.popwindow_2_btn).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.popwindow_3_btn).setOnClickListener(onClickListener);
        // Cancel has no case in the switch and falls to default, so tapping it only dismisses the
        // popup.
        contentView.findViewById(R.id.btn_camera_pop_cancel).setOnClickListener(onClickListener);
    }

    @Override
    public void callBackMeetingListSuccess(List<MeetingEntity> meetingEntityList, boolean isCanLoadMore, boolean isRefresh) {
        try {
            dismissLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty list shows the empty panel and hides the list; otherwise the adapter
        // receives the data, replacing or appending according to isRefresh.
        if (meetingEntityList != null && meetingEntityList.size() > 0) {
            videoMeetingManageAdapter.setData(meetingEntityList, isRefresh);
            videoMeetingManageViewBean.netWorkRl.setVisibility(View.GONE);
            videoMeetingManageViewBean.meetingEmptyRl.setVisibility(View.GONE);
            videoMeetingManageViewBean.recyclerView.setVisibility(View.VISIBLE);
        } else {
            videoMeetingManageViewBean.netWorkRl.setVisibility(View.GONE);
            videoMeetingManageViewBean.meetingEmptyRl.setVisibility(View.VISIBLE);
            videoMeetingManageViewBean.recyclerView.setVisibility(View.GONE);
        }

        // Both captured layouts are finished whichever action started the request, stopping any
        // remaining spinner.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (loadmoreRefresh != null) {
            loadmoreRefresh.finishLoadMore();
        }
        // The footer is enabled only while the presenter says another page exists, so the last
        // page disables load-more.
        if (!isCanLoadMore) {
            videoMeetingManageViewBean.smartRefreshLayout.setEnableLoadMore(false);
        } else {
            videoMeetingManageViewBean.smartRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void callBackMeetingListFailure(String msg) {
        try {
            dismissLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only this exact message text shows the network panel; any other or null message shows
        // the empty panel instead.
        if (msg != null && msg.equals("网络未连接，请连接后重试")) {
            videoMeetingManageViewBean.netWorkRl.setVisibility(View.VISIBLE);
            videoMeetingManageViewBean.meetingEmptyRl.setVisibility(View.GONE);
        } else {
            videoMeetingManageViewBean.netWorkRl.setVisibility(View.GONE);
            videoMeetingManageViewBean.meetingEmptyRl.setVisibility(View.VISIBLE);
        }
        // The list is hidden on every failure, including a failed load-more after rows were
        // already shown.
        videoMeetingManageViewBean.recyclerView.setVisibility(View.GONE);

        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (loadmoreRefresh != null) {
            loadmoreRefresh.finishLoadMore();
        }
    }

    @Override
    public void personalConferenceSuccess(long conferenceId) {
        try {
            dismissLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Calls the event handler directly rather than posting an event, so the list refresh runs
        // synchronously on this instance.
        handleEventBus(new EventBusEntity("REFRESH_MEETING_LIST", null));
        ToastAlert.showShort("获取专属会议成功");
    }

    @Override
    public void personalConferenceFailure(String msg) {
        try {
            dismissLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AlertDialogUtils.showAlertDialog(VideoMeetingManageActivity.this, msg);
    }

    @Override
    public void limitCountSuccess(Integer count) {
        // A pushed value replaces the limit fetched in getLimitCount, and a null would clear the
        // -1 sentinel as well.
        limitCount = count;
    }

    @Override
    public void limitCountFailure(String msg) {
        try {
            dismissLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AlertDialogUtils.showAlertDialog(VideoMeetingManageActivity.this, msg);
    }

    private void showExclusiveMeeting() {
        // The list is replaced so that boxes from an earlier dialog are never mixed with the six
        // bound below.
        editTextList = new ArrayList<>();
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.exclusive_meeting_dialog)
                .setScreenWidthAspect(VideoMeetingManageActivity.this, 0.8f)
                .setGravity(Gravity.CENTER)
                .setTag("DialogTest")
                .setDimAmount(0.6f)
                .setCancelableOutside(false)
                .setCancelable(true)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // The six boxes are added in order, and the focus logic below relies on
                        // each box's index in editTextList.
                        final EditText editText1 = viewHolder.getView(R.id.pasword_et_1);
                        final EditText editText2 = viewHolder.getView(R.id.pasword_et_2);
                        final EditText editText3 = viewHolder.getView(R.id.pasword_et_3);
                        final EditText editText4 = viewHolder.getView(R.id.pasword_et_4);
                        final EditText editText5 = viewHolder.getView(R.id.pasword_et_5);
                        final EditText editText6 = viewHolder.getView(R.id.pasword_et_6);

                        editTextList.add(editText1);
                        editTextList.add(editText2);
                        editTextList.add(editText3);
                        editTextList.add(editText4);
                        editTextList.add(editText5);
                        editTextList.add(editText6);

                        for (int i = 0; i < editTextList.size(); i++) {
                            // The index is copied into a final local so each watcher and key
                            // listener keeps the position of its own box.
                            final int temp = i;
                            editTextList.get(i).addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // Typing into any box but the last moves focus forward: box 2
                                    // with text makes box 2 unfocusable and focuses box 3. The
                                    // last box has no next box, so it keeps focus.
                                    if (temp >= 0 && temp < editTextList.size() - 1 && s.toString().length() > 0) {
                                        editTextList.get(temp).setFocusable(false);
                                        editTextList.get(temp).setFocusableInTouchMode(false);
                                        editTextList.get(temp + 1).setFocusable(true);
                                        editTextList.get(temp + 1).setFocusableInTouchMode(true);
                                        editTextList.get(temp + 1).requestFocus();
                                    }
                                }
                            });
                            editTextList.get(i).setOnKeyListener(new View.OnKeyListener() {
                                @Override
                                public boolean onKey(View v, int keyCode, KeyEvent event) {
                                    // The first box (temp 0) is excluded, so delete never
                                    // moves before it.
                                    if (keyCode == KeyEvent.KEYCODE_DEL && temp >= 1 && event.getAction() == KeyEvent.ACTION_DOWN) {
                                        // Delete in an empty box clears the previous box and moves
                                        // back to it; in a filled box it clears that box and keeps
                                        // focus there.
                                        if (editTextList.get(temp).getText().toString().length() == 0) {
                                            editTextList.get(temp).setFocusable(false);
                                            editTextList.get(temp).setFocusableInTouchMode(false);
                                            editTextList.get(temp - 1).setText("");
                                            editTextList.get(temp - 1).setFocusable(true);
                                            editTextList.get(temp - 1).setFocusableInTouchMode(true);
                                            editTextList.get(temp - 1).requestFocus();
                                        } else {
                                            editTextList.get(temp).setText("");
                                            editTextList.get(temp).setFocusable(true);
                                            editTextList.get(temp).setFocusableInTouchMode(true);
                                            editTextList.get(temp).requestFocus();
                                        }
                                    }
                                    // Returning false leaves the key event unconsumed, so the
                                    // EditText still handles delete itself.
                                    return false;
                                }
                            });
                        }
                    }
                })
                .addOnClickListener(R.id.tv_cancel_tv, R.id.tv_commit_tv)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.tv_cancel_tv:
                                // While the keyboard is up, the first Cancel only hides it and the
                                // dialog stays open; a tap once the keyboard is gone dismisses the
                                // dialog.
                                if (isShowSoftKeyBoard) {
                                    KeyBoardCancle(tDialog);
                                } else {
                                    tDialog.dismiss();
                                }
                                break;
                            case R.id.tv_commit_tv:
                                StringBuilder password = new StringBuilder();
                                // Collects digits box by box and stops at the first empty one:
                                // boxes "1", "2", "" stop at the third with a prompt, and nothing
                                // is sent.
                                for (int i = 0; i < editTextList.size(); i++) {
                                    if (!isPasswordEmpty(editTextList.get(i), password)) {
                                        ToastAlert.showShort("请输入会议参加码");
                                        return;
                                    }
                                }
                                showLoadingDialog();
                                // The joined six-box code goes to the presenter; its result
                                // returns through personalConferenceSuccess or
                                // personalConferenceFailure.
                                videoMeetingManagePresenter.personalConference(password.toString());
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    private boolean isPasswordEmpty(EditText editText, StringBuilder passwordNum) {
        // Returns false for a null box, null builder or empty text and appends the text otherwise,
        // so true means the box had input.
        if (editText == null || passwordNum == null || TextUtils.isEmpty(editText.getText())) {
            return false;
        } else {
            passwordNum.append(editText.getText());
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if doMonitorSoftKeyWord never ran; otherwise the listener is detached so it
        // stops firing for a finished activity.
        if (layoutListener != null) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * 主动回调是否软键盘已弹出
     *
     * @param rootView rootView
     * @param listener listener
     */
    public void doMonitorSoftKeyWord(final View rootView, final IOnSoftKeyWordShowListener listener) {
        // Runs on every global layout change, so listener.hasShow is called repeatedly, not only
        // when the keyboard state changes.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                android.graphics.Rect r = new android.graphics.Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                // The gap between the root view's height and the bottom of the visible frame is
                // the area covered from below, mostly by the keyboard.
                int heightDifference = screenHeight - r.bottom;

                // Counts as shown only when more than a third of the height is covered: root 1920
                // and visible bottom 1100 give 820 > 640, so shown.
                boolean isKeyboardShown = heightDifference > screenHeight / 3;
                if (listener != null) {
                    listener.hasShow(isKeyboardShown);
                }
            }
        };

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void hasShow(boolean isShow) {
        isShowSoftKeyBoard = isShow;
    }

    /**
     * 隐藏软键盘
     *
     * @param dialogFragment 弹框
     */
    public static void KeyBoardCancle(DialogFragment dialogFragment) {
        // peekDecorView returns null when the dialog's window has no decor view yet, and then
        // nothing is hidden.
        View view = dialogFragment.getDialog().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) dialogFragment.getDialog().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks, missing data and other request codes; 111 matches the picker
        // launch in handleEventBus.
        if (requestCode == 111 && data != null && resultCode == RESULT_OK) {
            //选人回调
            List personResults = (List) data.getSerializableExtra("result");
            if (personResults == null || personResults.size() == 0) {
                // Falls back to the picker's static selection when the result extra is missing or
                // empty.
                personResults = NewSelectStaffActivity.BE_SELECTED_PERSON_INFO;
            }
            if (personResults != null && personResults.size() > 0) {
                PeopleViewAdapter currentPeopleViewAdapter = videoMeetingManageAdapter.getCurrentPeopleViewAdapter();
                currentPeopleViewAdapter.setData(personResults, true);
            }
            // The static selection is cleared after every accepted result so a later pick cannot
            // reuse stale people.
            NewSelectStaffActivity.BE_SELECTED_PERSON_INFO = null;
        }
    }
}
