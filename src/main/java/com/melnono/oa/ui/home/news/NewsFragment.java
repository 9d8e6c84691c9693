/*
 * Shows the user's push-message list through NewsPresenter and lets a tapped meeting message open
 * a dialog for forwarding or joining that meeting. A tap fetches meeting details, caches them in
 * meetingEntity and picUrl, and shows the dialog. Forward checks membership, expiry and the
 * attendee limit fetched once at view creation, then opens a staff picker. An event tagged
 * SEND_ADD_METTING_REQUEST_OK later reuses the cached meeting to add attendees and send Rong IM
 * invitations. Join checks access codes and the time window, then enters a live room. Refresh,
 * paging, retry and event-bus tags all reload through getData.
 */
package com.melnono.oa.ui.home.news;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LPConstants;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.MeetingEntity;
import com.melnono.oa.manage.entity.entity.PushListEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.request.AddAttendeesRequest;
import com.melnono.oa.manage.entity.request.MeetingDetailRequest;
import com.melnono.oa.manage.entity.request.UsePositionGetStaffRequest;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.LimitCountResponse;
import com.melnono.oa.manage.entity.response.MeetingListResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.meeting.IMeetingDetailListener;
import com.melnono.oa.manage.service.impl.meeting.IMeetingListListener;
import com.melnono.oa.manage.service.impl.meeting.MeetingDetailService;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.im.messagedisplay.MessageDisplayHelper;
import com.melnono.oa.ui.home.work.videomeetingmanage.VideoMeetingManagePresenter;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.dialog.listener.OnViewClickListener;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/*
 * 类描述:消息列表fragment
 */
public class NewsFragment extends BaseFragment<INewsContract.INewsView, NewsPresenter> implements INewsContract.INewsView {

    /**
     * Set by initViewBean and used by every list, empty-view and error-view update in this
     * fragment.
     */
    private NewsViewHolder newsViewHolder;
    private NewsPresenter newsPresenter;
    private NewsRecycleViewAdapter newsRecycleViewAdapter;
    /**
     * Passed to every getData call. The default "OA" is replaced only when the arguments carry a
     * non-null "type".
     */
    private String mType = "OA";
    /**
     * A new service is created on each item tap, so this field holds only the most recent one.
     */
    public MeetingDetailService meetingDetailService;
    /**
     * Details of the most recently tapped meeting. The SEND_ADD_METTING_REQUEST_OK branch reads
     * its id, speakWay and conferenceTheme, so that branch relies on a tap having loaded it first.
     */
    private MeetingEntity meetingEntity;
    private VideoMeetingManagePresenter videoMeetingManagePresenter;
    /**
     * -1 means the limit has not loaded. The forward action refuses to continue while it is still
     * -1.
     */
    private int limitCount = -1;
    /**
     * Image of the last tapped item. It becomes the invitation image and the suffix of the message
     * extra.
     */
    private String picUrl;

    @Override
    protected int initLayout() {
        return R.layout.fragment_news;
    }

    @Override
    protected NewsPresenter initPresenter() {
        newsPresenter = new NewsPresenter(activity);
        return newsPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        newsViewHolder = new NewsViewHolder(view);
        return newsViewHolder;
    }

    /**
     * The root view is hidden, so the title settings below are not visible while it stays GONE.
     */
    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        //隐藏head view
        builder.getRootView().setVisibility(View.GONE);
        builder.setLeftTextInVisibility()
                .setBackImageViewInVisibility()
                .setMidtText(getResources().getString(R.string.home_msg));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initControl uses mType and newsViewHolder. It therefore runs after getBundleData and
        // after the base class has built the view.
        getBundleData();
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        initControl();
        getLimitCount();
        return inflate;
    }

    /**
     * 获取当前单个会议添加的参会人限制
     */
    private void getLimitCount() {
        // The limit request is sent once per view creation. Its failure callback is empty, so a
        // failed or data-less response leaves limitCount at -1.
        UsePositionGetStaffRequest request = new UsePositionGetStaffRequest();
        request.type = 1;
        Call limitCount = ServiceFactory.getInstance().getIehrService().getLimitCount(request);
        ServiceFactory.getInstance().httpRequest(limitCount, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                LimitCountResponse limitCountResponse = (LimitCountResponse) response;
                if (limitCountResponse.data != null) {
                    // The limit is saved under a preferences key and read straight back, so the
                    // field always matches the stored value.
                    SharedPreferencesUtil.getNewIntance().saveInt("ADD_METTING_LIMIT_COUNT", limitCountResponse.data);
                    NewsFragment.this.limitCount = SharedPreferencesUtil.getNewIntance().readInt("ADD_METTING_LIMIT_COUNT");
                }
            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {

            }
        });
    }

    /**
     * 界面启动获取传递过来的数据
     */
    private void getBundleData() {
        Bundle bundle = getArguments();
        // A missing bundle or a null "type" keeps the "OA" default.
        if (bundle != null && bundle.getString("type") != null) {
            mType = bundle.getString("type");
        }
    }

    /**
     * 初始化控件
     */
    private void initControl() {
        newsRecycleViewAdapter = new NewsRecycleViewAdapter(mContext, newsPresenter);
        videoMeetingManagePresenter = new VideoMeetingManagePresenter(getActivity());
        //设置适配器
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        newsViewHolder.recyclerView.setLayoutManager(layout);
        newsViewHolder.recyclerView.setAdapter(newsRecycleViewAdapter);
        //接口回调:适配器中item点击事件回调
        newsRecycleViewAdapter.setClassListener(new NewsRecycleViewAdapter.InfoListener() {
            @Override
            public void getMettingId(Integer id, String image) {
                // Stored before the fetch, so later invitations use the image of the item tapped
                // last, even if its detail fetch fails.
                picUrl = image;
                //接口回调:获取点击展示的消息实体
                meetingDetailService = new MeetingDetailService();
                MeetingDetailRequest meetingRequest = new MeetingDetailRequest();
                meetingRequest.id = id;
                meetingDetailService.getMeetingDetail(meetingRequest, new IMeetingDetailListener() {
                    @Override
                    public void getDataSuccess(MeetingEntity meetingEntity) {
                        // Cached here because the later attendee-added event carries only the
                        // selected staff, not the meeting.
                        NewsFragment.this.meetingEntity = meetingEntity;
                        showNoticeInfoDialog(meetingEntity);
                    }

                    @Override
                    public void getDataFilure(String message) {
                        ToastAlert.showShortForNewOa(message);
                    }
                });
            }
        });

        //无网络状态下点击重新加载
        newsViewHolder.reUploadDataTv.setOnClickListener(v -> {
            showLoadingDialog();
            newsPresenter.getData(mType, true);
        });

        //显示进度框:获取消息列表
        showLoadingDialog();
        newsPresenter.getData(mType, true);

        //智能下拉刷新以及加载
        newsViewHolder.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //获取最新数据
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The 60-second delay acts as a fallback close. getDataSuccess closes the spinner
                // immediately, but getDataFailure does not close it, so after a failure the
                // spinner closes after 60 seconds.
                refreshLayout.finishRefresh(1000 * 60);
                showLoadingDialog();
                newsPresenter.getData(mType, true);
            }

            //获取更多
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The same 60-second fallback applies to load-more. Passing false requests the
                // next page instead of reloading.
                refreshLayout.finishLoadMore(1000 * 60);
                showLoadingDialog();
                newsPresenter.getData(mType, false);
            }
        });
    }

    /**
     * 转发弹框或显示新的会议通知的弹框
     */
    private TDialog currentTDialog;

    /**
     * 转发弹框或显示新的会议通知的弹框
     */
    public void showNoticeInfoDialog(MeetingEntity meetingEntity) {
        // The dialog is 80% of the screen width and 210 dp tall, dims the background to 0.6, and
        // closes on outside touch or back. Only tv_forward and tv_add are wired to clicks.
        currentTDialog =
                new TDialog.Builder(getActivity().getSupportFragmentManager())
                        .setLayoutRes(R.layout.metting_notice_dialog)
                        .setScreenWidthAspect(getActivity(), 0.8f)
                        .setHeight(DensityUtil.dip2px(getActivity(), 210))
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
                                TextView title_tv = viewHolder.getView(R.id.title_tv);
                                TextView start_time_tv = viewHolder.getView(R.id.start_time_tv);
                                TextView end_time_tv = viewHolder.getView(R.id.end_time_tv);
                                TextView main_say_tv = viewHolder.getView(R.id.main_say_tv);
                                title_tv.setText(meetingEntity.conferenceTheme);
                                start_time_tv.setText(TimeUtils.timeStampToYMDHM(meetingEntity.startTime));
                                end_time_tv.setText(TimeUtils.timeStampToYMDHM(meetingEntity.endTime));
                                // Dereferences speakerMail directly, so the dialog expects the
                                // meeting to have a speaker.
                                main_say_tv.setText(meetingEntity.speakerMail.name);
                            }
                        })
                        .addOnClickListener(R.id.tv_forward, R.id.tv_add)
                        .setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                switch (view.getId()) {
                                    case R.id.tv_forward:
                                        /**
                                         * 判断当前列表点击的会议
                                         * 自己如果不是演讲人、助教和参会人，就不能转发
                                         */
                                        List<MeetingEntity.MailEntity> mails = meetingEntity.mails;
                                        String staffNo = BeanManager.getInstance().getUserInfo().staffNo;
                                        boolean isMyMeetting = false;
                                        for (int i = 0; i < mails.size(); i++) {
                                            if (staffNo.equals(mails.get(i).staffNo)) {
                                                isMyMeetting = true;
                                                break;
                                            }
                                        }
                                        // Any exception in the role checks is swallowed. For
                                        // example, a null speakerMail skips this check and flow
                                        // continues to the expiry check.
                                        try {
                                            long userId = BeanManager.getInstance().getUserInfo().userId;
                                            // Forwarding is refused only when the user is not an
                                            // attendee, not the speaker and not the tutor. A null
                                            // tutor counts as "not the tutor".
                                            if (!isMyMeetting
                                                    && userId != meetingEntity.speakerMail.cascadeId
                                                    && (meetingEntity.toutorMail == null || userId != meetingEntity.toutorMail.cascadeId)) {
                                                ToastAlert.showShort("您已被踢出会议，不可以再转发～");
                                                return;
                                            }
                                        } catch (Exception exception) {
                                        }
                                        //判断会议是否结束
                                        long currentLongTime = System.currentTimeMillis();
                                        // expiredTime is compared with the current epoch
                                        // milliseconds.
                                        if (currentLongTime > meetingEntity.expiredTime) {
                                            ToastAlert.showShort("会议已经结束");
                                            return;
                                        }
                                        //转发会议或者添加参会人
                                        int allAddCount = meetingEntity != null && meetingEntity.mails != null ? meetingEntity.mails.size() : 0;
                                        if (limitCount == -1) {
                                            ToastAlert.showShortForNewOa("初始化数据获取失败,请退出重进");
                                            return;
                                        }
                                        // Example: with a limit of 50 and 50 attendees, forwarding
                                        // is refused. With 48 attendees, people = 2 is passed to
                                        // the picker.
                                        if (allAddCount >= limitCount) {
                                            ToastAlert.showShortForNewOa("视频会议人数已达上限，如有需要，请联系技术扩大会议人数");
                                            return;
                                        }
                                        int people = limitCount - allAddCount;
                                        Intent intent = new Intent(getActivity(), NewSelectStaffActivity.class);
                                        intent.putExtra("head_title", "选择参会人");
                                        intent.putExtra("is_multiple_choice", true);
                                        intent.putExtra("isViewMyGroup", true);
                                        intent.putExtra("will_send_add_metting_message", true);
                                        intent.putExtra("people", people);
                                        // Started from the host activity with request code 111.
                                        // The result therefore reaches the activity's
                                        // onActivityResult, not this fragment's.
                                        getActivity().startActivityForResult(intent, 111);
                                        break;
                                    case R.id.tv_add:
                                        //进入会议
                                        enterMeetIngAction(meetingEntity);
                                        break;
                                }
                            }
                        }).create().show();
    }

    /**
     * 进入会议
     */
    private void enterMeetIngAction(MeetingEntity meetingEntity) {
        //判断当前会议邀请的人员与角色直播间是否匹配
        if (meetingEntity.joinType == 1 && meetingEntity.roomDetail == null) {
            ToastAlert.showShort("您无权参加此次会议");
            return;
        } else if (meetingEntity.joinType == 1 && meetingEntity.roomDetail != null && TextUtils.isEmpty(meetingEntity.roomDetail.teacherCode) &&
                TextUtils.isEmpty(meetingEntity.roomDetail.adminCode) &&
                TextUtils.isEmpty(meetingEntity.roomDetail.studentCode)) {
            ToastAlert.showShort("您无权参加此次会议");
            return;
        }
        /**
         * 判断当前列表点击的会议
         * 自己如果不是参会人且没有老师或管理员参加码就不能进入
         */
        List<MeetingEntity.MailEntity> mails = meetingEntity.mails;
        String staffNo = BeanManager.getInstance().getUserInfo().staffNo;
        boolean isMyMeetting = false;
        for (int i = 0; i < mails.size(); i++) {
            if (staffNo.equals(mails.get(i).staffNo)) {
                isMyMeetting = true;
                break;
            }
        }
        // Someone not on the attendee list can enter only with a non-empty teacher or admin code.
        // A student code alone is not enough for them.
        if (!isMyMeetting && (meetingEntity.roomDetail == null || (TextUtils.isEmpty(meetingEntity.roomDetail.teacherCode) && TextUtils.isEmpty(meetingEntity.roomDetail.adminCode)))) {
            ToastAlert.showShort("您无权参加此次会议");
            return;
        }
        //判断会议开始时间
        if ((meetingEntity.startTime - System.currentTimeMillis()) > 1000 * 60 * 30) {
            ToastAlert.showShort("会议开始前半小时才能进入");
            return;
        }
        //判断会议是否结束
        long currentLongTime = System.currentTimeMillis();
        if (currentLongTime > meetingEntity.expiredTime) {
            ToastAlert.showShort("会议已经结束");
            return;
        }
        // Reached silently when roomDetail is null for a permitted attendee whose joinType is not
        // 1.
        if (meetingEntity == null || meetingEntity.roomDetail == null) {
            return;
        }
        // The Product deploy type is set only when getIsProduceUrl returns false.
        if (!BaseConfig.INSTANCE.getIsProduceUrl()) {
            LiveSDK.setDeployType(LPConstants.LPDeployType.Product);
        }
        // The dialog is closed before the room opens, and only after every check has passed.
        if (currentTDialog != null) {
            currentTDialog.dismiss();
        }
        User mSelfUserInfo = BeanManager.getInstance().getUserInfo();
        // The code is chosen by priority teacher, then admin, then student, taking the first that
        // is non-null. Emptiness is not tested here. The display name is staffNo, a space, then
        // userName. All onError handlers are empty.
        if (meetingEntity.roomDetail.teacherCode != null && System.currentTimeMillis() < meetingEntity.expiredTime) {
            LiveSDKWithUI.enterRoom(mContext, meetingEntity.roomDetail.teacherCode, mSelfUserInfo.staffNo + " " + mSelfUserInfo.userName, mSelfUserInfo.userAvatar,
                    new LiveSDKWithUI.LiveSDKEnterRoomListener() {
                        @Override
                        public void onError(String message) {
                        }
                    });
        } else if (meetingEntity.roomDetail.adminCode != null && System.currentTimeMillis() < meetingEntity.expiredTime) {
            LiveSDKWithUI.enterRoom(mContext, meetingEntity.roomDetail.adminCode, mSelfUserInfo.staffNo + " " + mSelfUserInfo.userName, mSelfUserInfo.userAvatar,
                    new LiveSDKWithUI.LiveSDKEnterRoomListener() {
                        @Override
                        public void onError(String message) {
                        }
                    });
        } else if (meetingEntity.roomDetail.studentCode != null && System.currentTimeMillis() < meetingEntity.expiredTime) {
            LiveSDKWithUI.enterRoom(mContext, meetingEntity.roomDetail.studentCode, mSelfUserInfo.staffNo + " " + mSelfUserInfo.userName, mSelfUserInfo.userAvatar,
                    new LiveSDKWithUI.LiveSDKEnterRoomListener() {
                        @Override
                        public void onError(String message) {
                        }
                    });
        }
    }

    /**
     * 接收消息后,重新刷新列表
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        // Events are dispatched by their string tag. Only the click-return refresh shows the
        // loading dialog, while push and empty-after-delete refreshes reload silently.
        String tag = eventBusEntity.getTypeStr();
        //消息点击回退通知的重新刷新
        if ("NEWS_PAGE_REFRASH_DATA_FROM_CLICK".equals(tag)) {
            showLoadingDialog();
            newsPresenter.getData(mType, true);
        } else if ("NEWS_PAGE_REFRASH_DATA_FROM_PUSH".equals(tag)) {
            //消息推送后的刷新列表
            newsPresenter.getData(mType, true);
        } else if ("NEWS_LIST_DETELE_LENGTH_ZERO_ACTION".equals(tag)) {
            //消息删除后当数量为0
            newsPresenter.getData(mType, true);
        } else if ("OA_PAGE_MESSAGE_DELETE_ACTION".equals(tag)) {
            //删除消息事件
            MessageDisplayHelper.showDialog((AppCompatActivity) getActivity(), new MessageDisplayHelper.MessageDisplayDialogListener() {
                @Override
                public void clickComfirm() {
                    // The event object is expected to be a DeleteMessageEntity. If the cast
                    // succeeds but delMsg throws, the loader is hidden and the message stays in
                    // the list.
                    DeleteMessageEntity entity = (DeleteMessageEntity) eventBusEntity.getObject();
                    try {
                        showLoadingDialog();
                        mPresenter.delMsg(entity.pushListEntity, entity.position);
                    } catch (Exception e) {
                        dismissLoadingDialog();
                        e.printStackTrace();
                    }
                }

                @Override
                public void clickCancel() {
                }
            });
        } else if ("SEND_ADD_METTING_REQUEST_OK".equals(tag)) {
            /**
             * 选择参会人成功后,添加参会人并发送邀请消息,再关闭弹框
             */
            List<FollowDataResponse.FollowDataItem> followDataItems = (List<FollowDataResponse.FollowDataItem>) eventBusEntity.getObject();
            //转发的消息用户
            User user = BeanManager.getInstance().getUserInfo();
            // 调用视频会议添加参会人,往oa后台添加
            AddAttendeesRequest addAttendeesRequest = new AddAttendeesRequest();
            List<MeetingEntity.MailEntity1> list = new ArrayList<>();
            for (FollowDataResponse.FollowDataItem item : followDataItems) {
                // Selections with a null or zero userId get no attendee entry on the server.
                if (item.userId == null || item.userId == 0) {
                    continue;
                }
                MeetingEntity.MailEntity1 mailEntity = new MeetingEntity.MailEntity1();
                // Every added attendee is sent with type 0.
                mailEntity.type = 0;
                mailEntity.mail = item.workEmail;
                mailEntity.cascadeId = item.userId;
                mailEntity.headImageUrl = item.avatar;
                mailEntity.staffNo = item.staffNo;
                mailEntity.name = item.name;
                list.add(mailEntity);
            }
            addAttendeesRequest.mails = list;
            // Uses the cached meetingEntity from the last item tap.
            addAttendeesRequest.id = meetingEntity.id;
            addAttendeesRequest.speakWay = meetingEntity.speakWay;
            // The server call happens only when at least one valid attendee remains. The dialog is
            // dismissed either way.
            if (addAttendeesRequest.mails.size() > 0) {
                showLoadingDialog();
                videoMeetingManagePresenter.addAttendees(addAttendeesRequest, new IMeetingListListener() {
                    @Override
                    public void getDataSuccess(MeetingListResponse meetingListResponse) {
                        dismissLoadingDialog();
                        //遍历单个联系人添加
                        for (FollowDataResponse.FollowDataItem item : followDataItems) {
                            String userId = item.userId + "";
                            // A null conferenceTheme leaves the whole callback at the first item,
                            // so no messages are sent and no success toast appears.
                            if (meetingEntity.conferenceTheme == null) {
                                return;
                            }
                            //添加单个联系人
                            String content = meetingEntity.id + "_" + picUrl;
                            RichContentMessage richContentMessage = RichContentMessage.obtain(
                                    user.userName + "邀请你参加视频会议:" + meetingEntity.conferenceTheme,
                                    "点击查看更多信息",
                                    picUrl);
                            richContentMessage.setExtra(content);
                            // Each invitation goes to a private conversation whose target id is
                            // the selected user's id.
                            Message message = Message.obtain(userId, Conversation.ConversationType.PRIVATE, richContentMessage);
                            message.setExtra(content);
                            //消息发送融云api
                            RongIM.getInstance().sendMessage(message, content, content, new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(Message message) {

                                }

                                @Override
                                public void onSuccess(Message message) {

                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                                }
                            });
                        }
                        ToastAlert.showShortForNewOa("转发成功");
                    }

                    @Override
                    public void getDataFailure(NetError error) {
                        dismissLoadingDialog();
                        ToastAlert.showShortForNewOa(error.getmServerMessage());
                    }
                });
            }
            if (currentTDialog != null) {
                currentTDialog.dismiss();
            }
        }
    }

    /**
     * Closes the refresh or load-more spinner immediately and enables load-more according to the
     * presenter's flag.
     */
    @Override
    public void getDataSuccess(List<PushListEntity> list, boolean isRefrash, boolean isEnableLoad) {
        //关闭刷新的标签
        if (isRefrash) {
            newsViewHolder.smartRefreshLayout.finishRefresh();
        } else {
            newsViewHolder.smartRefreshLayout.finishLoadMore();
        }
        newsViewHolder.smartRefreshLayout.setEnableLoadMore(isEnableLoad);
        dismissLoadingDialog();
        //显示默认没有数据界面
        if (list.size() == 0) {
            newsViewHolder.netErrorFl.setVisibility(View.GONE);
            newsViewHolder.emptyFl.setVisibility(View.VISIBLE);
            newsViewHolder.recyclerView.setVisibility(View.GONE);
        } else {
            newsViewHolder.netErrorFl.setVisibility(View.GONE);
            newsViewHolder.emptyFl.setVisibility(View.GONE);
            newsViewHolder.recyclerView.setVisibility(View.VISIBLE);
            PushListEntityCollection pushListEntityCollection = new PushListEntityCollection();
            pushListEntityCollection.pushListEntityList = list;
            //刷新数据
            newsRecycleViewAdapter.setData(list);
        }
    }

    @Override
    public void getDataFailure(String msg, boolean isRefrash) {
        dismissLoadingDialog();
        if (msg == null || !msg.equals("网络未连接，请连接后重试")) {
            //显示默认的无数据界面
            newsViewHolder.netErrorFl.setVisibility(View.GONE);
            newsViewHolder.emptyFl.setVisibility(View.VISIBLE);
            newsViewHolder.recyclerView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg))
                AlertDialogUtils.showAlertDialog(activity, msg);
        } else {
            //提示无网络状态
            newsViewHolder.netErrorFl.setVisibility(View.VISIBLE);
            newsViewHolder.emptyFl.setVisibility(View.GONE);
            newsViewHolder.recyclerView.setVisibility(View.GONE);
            //提示错误信息
            if (!TextUtils.isEmpty(msg))
                ToastAlert.showShort(msg);
        }
    }

    /**
     * 设置某一条消息已经读取标记完成
     */
    @Override
    public void readedMsgSuccess(Long id) {
    }

    @Override
    public void readedMsgFailure(String msg) {
        ToastAlert.showShort(msg);
    }

    /**
     * The loading dialog shown before delMsg is closed on failure too.
     */
    @Override
    public void delMsgFailure(String msg) {
        dismissLoadingDialog();
        ToastAlert.showShort(msg);
    }

    /**
     * 消息删除接口值回调:删除列表中该消息
     */
    @Override
    public void delMsgSuccess(PushListEntity pushListEntity, int position) {
        dismissLoadingDialog();
        /**
         * 成功后删除此条消息,重新刷新列表
         */
        newsRecycleViewAdapter.deleteData(pushListEntity, position);
    }

    /**
     * A Serializable wrapper for a message list.
     */
    public static class PushListEntityCollection implements Serializable {
        public List<PushListEntity> pushListEntityList;
    }
}
