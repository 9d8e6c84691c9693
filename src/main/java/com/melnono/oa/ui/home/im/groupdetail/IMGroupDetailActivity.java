/*
 * Runs the detail screen for one group chat: name, portrait, member grid, pin and do-not-disturb
 * switches, and entry points to message search, members, rename, announcement, management, QR
 * code, clearing history and leaving. onCreate reads the group id, conversation type and a cached
 * group entity from the intent, then initControl wires the clicks and draws that cached entity.
 * Each onResume asks the presenter for the user's role, and that answer (success or failure)
 * triggers the member query, whose result rebuilds the grid and the title count. Event-bus
 * messages reload the group data, apply a new group name or close the screen.
 */
package com.melnono.oa.ui.home.im.groupdetail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.ConstantIdEntity;
import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;
import com.melnono.oa.manage.entity.im.entity.QueryGroupInfoEntity;
import com.melnono.oa.manage.rongcloud.OperationRong;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.groupannouncement.GroupAnnouncementActivty;
import com.melnono.oa.ui.home.im.groupmanagement.GroupManagementActivity;
import com.melnono.oa.ui.home.im.groupqrcode.GroupQrCodeActivity;
import com.melnono.oa.ui.home.im.imstafflist.IMStaffListActivity;
import com.melnono.oa.ui.home.im.imstafflist.IMStaffListEnum;
import com.melnono.oa.ui.home.im.inputgroupname.IMInputGroupNameActivity;
import com.melnono.oa.ui.home.im.manager.RongCloudInstance;
import com.melnono.oa.ui.home.im.readreceiptdetail.ReadReceiptDetailActivity;
import com.melnono.oa.ui.home.im.searchchattingdetail.SearchChattingDetailActivity;
import com.melnono.oa.ui.home.im.searchresult.RongCloudSearchConversationResult;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.CommonSelectDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.RongIM;
import io.rong.imkit.utilities.PromptPopupDialog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 群组详情
 */
public class IMGroupDetailActivity extends BaseActivity<IMGroupDetailContract.View, IMGroupDetailPresenter> implements IMGroupDetailContract.View, CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    public static final String TAG = "IMGroupDetailActivity";
    private IMGroupDetailViewholder imGroupDetailViewholder;
    /**
     * Same object that initPresenter hands to the base class, kept typed so callbacks can call the
     * presenter directly.
     */
    private IMGroupDetailPresenter imGroupDetailPresenter;
    /**
     * Starts as the intent's "value" extra and may be null; getGroupDataByIdSuccess replaces it
     * only with non-null results, and its groupId feeds the RongIM pin, mute and clear calls.
     */
    private QueryGroupInfoEntity queryGroupInfoEntity;//群资料
    /**
     * Replaced wholesale by each member query result, so it can become null if the presenter
     * delivers null.
     */
    private List<IMFriendEntity> groupMemberEntityList = new ArrayList<>();//群成员对象集合

    /**
     * Set only in userIdentityOfGroupSuccess; it decides rename access, the management entry, the
     * grid adapter flags and the isCreate extra.
     */
    private boolean isAdmin = false;//是否是管理员
    /**
     * True only for role id 1; it picks dissolve versus leave when the quit dialog is confirmed.
     */
    private boolean isOwner = false;//是否是群主
    /**
     * Read only when building the conversation for message search.
     */
    private Conversation.ConversationType mConversationType;
    private RongCloudSearchConversationResult mResult;
    /**
     * Parsed from the "TargetId" string extra; null or -1 makes initControl close the screen.
     */
    private Long fromConversationId;//群组id
    public static final String showFileGroupId = "1960";

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_imgroupdetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //获取意图传递的数据
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void initControl() {
        // A missing id or -1 means there is no group to show, so the screen closes before any
        // listener is attached.
        if (fromConversationId == null || fromConversationId.longValue() == -1) {
            finish();
            return;
        }
        imGroupDetailViewholder.groupAvaterLl.setOnClickListener(this);
        imGroupDetailViewholder.mAllGroupMemberRl.setOnClickListener(this);
        imGroupDetailViewholder.memberOnlineStatusRl.setOnClickListener(this);
        imGroupDetailViewholder.quitAndDeleteBtn.setOnClickListener(this);// 退出删除和解散群
        imGroupDetailViewholder.groupCleanchatMsgLl.setOnClickListener(this);
        imGroupDetailViewholder.mGroupNoticeLl.setOnClickListener(this);
        imGroupDetailViewholder.mGroupManagementLl.setOnClickListener(this);
        imGroupDetailViewholder.mSearchMessagesLl.setOnClickListener(this);
        imGroupDetailViewholder.groupRQCodeLl.setOnClickListener(this);

        imGroupDetailViewholder.mGroupNoticeLl.setVisibility(View.VISIBLE);
        // The quit button keeps this label whatever the role; the role only changes what the
        // presenter does.
        imGroupDetailViewholder.quitAndDeleteBtn.setText("删除并退出");
        // Draws the intent-supplied entity at once; a null entity is ignored there and the screen
        // waits for a later reload.
        getGroupDataByIdSuccess(queryGroupInfoEntity);
        // isAdmin still holds its initial false here unless a role answer already arrived, so this
        // normally hides the admin controls until userIdentityOfGroupSuccess applies the same
        // switch again.
        if (isAdmin) {
            imGroupDetailViewholder.mGroupNameLl.setOnClickListener(this);
            imGroupDetailViewholder.groupNameNextIv.setVisibility(View.VISIBLE);
            imGroupDetailViewholder.mGroupManagementLl.setVisibility(View.VISIBLE);
        } else {
            imGroupDetailViewholder.mGroupManagementLl.setVisibility(View.GONE);
            imGroupDetailViewholder.mGroupNameLl.setOnClickListener(null);
            imGroupDetailViewholder.groupNameNextIv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //查询我在此群的身份，是管理员还是普通成员
        imGroupDetailPresenter.userIdentityOfGroup(fromConversationId);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        if (eventBusMsg.getTypeStr().equals("IM_REFRASH_GROUP_DETAIL_ACTION")) {//群详情数据刷新
            // The reloaded group arrives through getGroupDataByIdSuccess, which redraws the name,
            // portrait and switches.
            imGroupDetailPresenter.getGroupDataById(fromConversationId);
        } else if (eventBusMsg.getTypeStr().equals("IM_GROUP_NAME_MODIFY_ACTION")) {//群名称修改页面传递改变过的群名称
            String msgInfo = eventBusMsg.getMsgInfo();

            // A name change updates the cached entity, the title and RongIM's group cache, so
            // other screens show the new name without fetching the group again. A null portrait
            // is passed as a null Uri.
            if (!TextUtils.isEmpty(msgInfo) && queryGroupInfoEntity != null) {
                queryGroupInfoEntity.groupName = msgInfo;
                imGroupDetailViewholder.mGroupName.setText(msgInfo);
                RongIM.getInstance().refreshGroupInfoCache(new Group(String.valueOf(fromConversationId), msgInfo, queryGroupInfoEntity.portrait == null ? null : Uri.parse(queryGroupInfoEntity.portrait)));
            }
        }
        //关闭群聊详情页面
        else if (eventBusMsg.getTypeStr().equals("IM_CLOSE_GROUP_DETAIL_PAGE_ACTION")) {
            // Lets another screen close this one, for example after the group is dissolved
            // elsewhere.
            finish();
        }
    }


    @Override
    protected IMGroupDetailPresenter initPresenter() {
        imGroupDetailPresenter = new IMGroupDetailPresenter(this);
        return imGroupDetailPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View contextView) {
        imGroupDetailViewholder = new IMGroupDetailViewholder(contextView);
        return imGroupDetailViewholder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder ht) {
        // This title is later replaced with the member count by refrashUiOfGroupMemberData.
        ht.setLeftText(getResources().getString(R.string.back_word)).setMidtText("群组信息");
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
        // Each switch's checked state becomes the boolean sent to OperationRong; with no group
        // entity the toggle changes only the switch, not the conversation setting.
        switch (compoundButton.getId()) {
            case R.id.sw_group_top:
                if (isCheck) { // 设置置顶会话
                    if (queryGroupInfoEntity != null) {
                        OperationRong.setConversationTop(mContext, Conversation.ConversationType.GROUP, queryGroupInfoEntity.groupId, true, true);
                    }
                } else { // 取消置顶会话
                    if (queryGroupInfoEntity != null) {
                        OperationRong.setConversationTop(mContext, Conversation.ConversationType.GROUP, queryGroupInfoEntity.groupId, false, true);
                    }
                }
                break;
            case R.id.sw_group_notfaction:
                if (isCheck) { // 设置消息免打扰
                    if (queryGroupInfoEntity != null) {
                        OperationRong.setConverstionNotif(mContext, Conversation.ConversationType.GROUP, queryGroupInfoEntity.groupId, true, true);
                    }
                } else { // 取消消息免打扰
                    if (queryGroupInfoEntity != null) {
                        OperationRong.setConverstionNotif(mContext, Conversation.ConversationType.GROUP, queryGroupInfoEntity.groupId, false, true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取意图传递的数据
     */
    public void getIntentData() {
        // The id arrives as a string and is parsed to a Long; the conversation type and group
        // entity are Serializable extras and are null when absent.
        fromConversationId = Long.valueOf(getIntent().getStringExtra("TargetId"));
        mConversationType = (Conversation.ConversationType) getIntent().getSerializableExtra(
                "conversationType");

        queryGroupInfoEntity = (QueryGroupInfoEntity) getIntent().getSerializableExtra("value");
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // The search screen gets an empty filter and message list plus a result that names
            // this conversation; it opens only when the group entity is known, otherwise the click
            // does nothing.
            case R.id.ac_ll_search_chatting_records:// 查询聊天记录
                intent = new Intent(mContext, SearchChattingDetailActivity.class);
                intent.putExtra("filterString", "");
                intent.putParcelableArrayListExtra("filterMessages", new ArrayList<>());
                mResult = new RongCloudSearchConversationResult();
                Conversation conversation = new Conversation();
                conversation.setTargetId(String.valueOf(fromConversationId));
                conversation.setConversationType(mConversationType);
                mResult.setConversation(conversation);
                if (queryGroupInfoEntity != null) {
                    String portraitUri = queryGroupInfoEntity.portrait;
                    mResult.setId(String.valueOf(queryGroupInfoEntity.groupId));
                    if (!TextUtils.isEmpty(portraitUri)) {
                        mResult.setPortraitUri(portraitUri);
                    }
                    if (!TextUtils.isEmpty(queryGroupInfoEntity.groupName)) {
                        mResult.setTitle(queryGroupInfoEntity.groupName);
                    } else {
                        // An empty title is set explicitly so the search screen never receives a
                        // null title.
                        mResult.setTitle("");
                    }
                    intent.putExtra("searchConversationResult", mResult);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                }
                break;
            case R.id.group_member_size_item:// 所有群成员
                intent = new Intent(mContext, IMStaffListActivity.class);
                intent.putExtra("IMStaffListEnum", IMStaffListEnum.GROUP_NEMBER_FUNCTION);
                // Members are listed by the intent id, not the entity's groupId, so this works
                // before group data loads.
                intent.putExtra("groupId", fromConversationId);
                mContext.startActivity(intent);
                break;
            case R.id.ll_group_name:// 群名称
                // Reachable only while isAdmin holds, since the non-admin branches remove this
                // listener.
                intent = new Intent(mContext, IMInputGroupNameActivity.class);
                intent.putExtra("groupId", fromConversationId);
                intent.putExtra("type", "IMGroupDetailActivity");
                // Prefills the current name, or an empty string when no group data is loaded.
                intent.putExtra("currentGroupName", queryGroupInfoEntity != null ? queryGroupInfoEntity.groupName : "");
                startActivity(intent);
                break;
            case R.id.group_announcement:// 群公告
                intent = new Intent(this, ReadReceiptDetailActivity.class);
                intent.putExtra("before_page", TAG);
                intent.putExtra("groupId", fromConversationId);
                // The admin flag, not the owner flag, is sent as isCreate, so managers are treated
                // like the creator there.
                intent.putExtra("isCreate", isAdmin);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.group_management:// 群管理
                intent = new Intent(mContext, GroupManagementActivity.class);
                intent.putExtra("groupId", fromConversationId);
                startActivity(intent);
                break;
            case R.id.group_clean:// 清空聊天记录
                // The confirm button clears local messages with a toast for the result, then asks
                // the server to delete history; the server call has no callback, so its outcome is
                // not reported.
                PromptPopupDialog.newInstance(mContext, getString(R.string.clean_group_chat_history)).setLayoutRes(R.layout.rc_dialog_popup_prompt_warning)
                        .setPromptButtonClickedListener(new PromptPopupDialog.OnPromptButtonClickedListener() {
                            @Override
                            public void onPositiveButtonClicked() {
                                // Both the RongIM instance and the entity's groupId are needed, so
                                // without group data confirming does nothing.
                                if (RongIM.getInstance() == null || queryGroupInfoEntity == null) {
                                    return;
                                }
                                RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, String.valueOf(queryGroupInfoEntity.groupId), new RongIMClient.ResultCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean aBoolean) {
                                        ToastAlert.showShort(getString(R.string.clear_success));
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                        ToastAlert.showShort(getString(R.string.clear_failure));
                                    }
                                });

                                // The current time as the cut-off removes all remote history sent
                                // up to the moment of confirmation.
                                RongIMClient.getInstance().cleanRemoteHistoryMessages(Conversation.ConversationType.GROUP,
                                        String.valueOf(queryGroupInfoEntity.groupId), System.currentTimeMillis(), null);
                            }
                        }).show();
                break;
            case R.id.group_quit:// 退出和解散群
                CommonSelectDialog.alertShowDialog(this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                    @Override
                    public void clickComfirmBtn() {
                        // The loading dialog is dismissed in deleteOrLeaveSuccess or
                        // deleteOrLeaveFailure. isOwner becomes the presenter's isDeleteOrLeave
                        // flag, so the role known at click time picks the action.
                        showLoadingDialog();
                        // Example: role id 2 gives isAdmin true but isOwner false, so an admin's
                        // confirmation calls deleteOrLeave(false, id).
                        imGroupDetailPresenter.deleteOrLeave(isOwner, fromConversationId);
                    }

                    @Override
                    public void clickCancelBtn() {

                    }
                }, "确定退出群组？");
                break;
            case R.id.group_rqcode_ll://群二维码
                intent = new Intent(mContext, GroupQrCodeActivity.class);
                intent.putExtra("groupId", fromConversationId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getGroupDataByIdSuccess(QueryGroupInfoEntity groupMemberEntity) {
        // A null result is ignored so the cached entity and the drawn UI stay as they were.
        if (groupMemberEntity == null) {
            return;
        }
        queryGroupInfoEntity = groupMemberEntity;
        refrashUiOfDataCallback();
    }

    @Override
    public void getGroupDataByIdFailure(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, errorMsg);
    }

    @Override
    public void getGroupMemberDataByIdSuccess(List<IMFriendEntity> imFriendEntityList) {
        dismissLoadingDialog();
        // The whole list is replaced before redrawing, so the grid always shows the latest query
        // only.
        groupMemberEntityList = imFriendEntityList;
        refrashUiOfGroupMemberData();
    }

    @Override
    public void getGroupMemberDataByIdFailure(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, errorMsg);
    }

    /**
     * 退出删除和解散群
     */
    @Override
    public void deleteOrLeaveSuccess() {
        // Local messages are cleared first and the conversation is removed only if that clear
        // succeeds; the screen closes and the close event is posted without waiting for either
        // callback.
        RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, String.valueOf(fromConversationId), new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                try {
                    RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, String.valueOf(fromConversationId), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

        dismissLoadingDialog();
        finish();
        // Posted after finish so listening screens, such as the open conversation, can close as
        // well.
        EventBus.getDefault().post(new EventBusEntity("IM_CONVERSIOMN_CLOSE_ACTION", null));
    }

    @Override
    public void deleteOrLeaveFailure(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, errorMsg);
    }

    @Override
    public void userIdentityOfGroupSuccess(ConstantIdEntity constantIdEntity) {
        // 身份为 1 或 2 时视为管理员或创建者
        // isAdmin is recomputed on every answer, so a role lost elsewhere is reflected here.
        isAdmin = constantIdEntity != null && (constantIdEntity.id == 1 || constantIdEntity.id == 2);
        // Example: id 1 gives isAdmin and isOwner true, id 2 only isAdmin, and any other id or a
        // null entity clears both.
        isOwner = constantIdEntity != null && constantIdEntity.id == 1;
        if (isAdmin) {//如果是管理员或者创建者

            imGroupDetailViewholder.mGroupNameLl.setOnClickListener(this);
            imGroupDetailViewholder.groupNameNextIv.setVisibility(View.VISIBLE);
            imGroupDetailViewholder.mGroupManagementLl.setVisibility(View.VISIBLE);
        } else {
            imGroupDetailViewholder.mGroupManagementLl.setVisibility(View.GONE);
            imGroupDetailViewholder.mGroupNameLl.setOnClickListener(null);
            imGroupDetailViewholder.groupNameNextIv.setVisibility(View.GONE);

        }

        //群成员
        imGroupDetailPresenter.getGroupMemberDataById(fromConversationId);
    }

    @Override
    public void userIdentityOfGroupFailure(String error) {
        // On failure the roles keep their previous values, and the members still load so the grid
        // and count appear.
        imGroupDetailPresenter.getGroupMemberDataById(fromConversationId);
    }

    /**
     * 获取到群详细信息，刷新界面
     */
    private void refrashUiOfDataCallback() {
        // Guards calls that may come from paths other than getGroupDataByIdSuccess, which already
        // rejects null.
        if (queryGroupInfoEntity == null) {
            return;
        }
        // The portrait loads with the shared RongCloud display options, so a null or bad path
        // falls back to whatever those options define.
        ImageLoader.getInstance()
                .displayImage(queryGroupInfoEntity.portrait, imGroupDetailViewholder.mGroupAvaterSRIV, RongCloudInstance.getInstance().getOptions());
        imGroupDetailViewholder.mGroupName.setText(queryGroupInfoEntity.groupName);

        // Without a RongIM instance only the name and portrait refresh; the switches keep their
        // state and get no listener.
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, String.valueOf(queryGroupInfoEntity.groupId), new RongIMClient.ResultCallback<Conversation>() {
                @Override
                public void onSuccess(Conversation conversation) {
                    // A null conversation returns before the listener is attached, so the pin
                    // switch then changes nothing.
                    if (conversation == null) {
                        return;
                    }
                    if (conversation.isTop()) {
                        imGroupDetailViewholder.messageTopSB.setChecked(true);
                    } else {
                        imGroupDetailViewholder.messageTopSB.setChecked(false);
                    }
                    // The listener is attached only after setChecked, so showing the stored pin
                    // state does not send it back to OperationRong.setConversationTop.
                    imGroupDetailViewholder.messageTopSB.setOnCheckedChangeListener(IMGroupDetailActivity.this);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    imGroupDetailViewholder.messageTopSB.setOnCheckedChangeListener(IMGroupDetailActivity.this);
                }
            });

            // Only DO_NOT_DISTURB checks the mute switch; any other status leaves it unchecked.
            RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, String.valueOf(queryGroupInfoEntity.groupId), new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                    if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                        imGroupDetailViewholder.messageNotificationSB.setChecked(true);
                    } else {
                        imGroupDetailViewholder.messageNotificationSB.setChecked(false);
                    }

                    //开启免打扰监听
                    imGroupDetailViewholder.messageNotificationSB.setOnCheckedChangeListener(IMGroupDetailActivity.this);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    //开启免打扰监听
                    imGroupDetailViewholder.messageNotificationSB.setOnCheckedChangeListener(IMGroupDetailActivity.this);
                }
            });

            // Pushes the current name and portrait into RongIM's group cache, keyed by the intent
            // id, so chat lists show the same data; a null portrait becomes a null Uri.
            RongIM.getInstance().refreshGroupInfoCache(new Group(String.valueOf(fromConversationId), queryGroupInfoEntity.groupName, queryGroupInfoEntity.portrait == null ? null : Uri.parse(queryGroupInfoEntity.portrait)));
        }

    }

    /**
     * 刷新群组成员信息
     */
    private void refrashUiOfGroupMemberData() {
        // The title count comes from memberNum in the group data, or from the list size when no
        // group data is loaded. An empty
        // or null list shows "(0)" and leaves the previous grid adapter in place.
        if (groupMemberEntityList != null && groupMemberEntityList.size() > 0) {
            // Example: memberNum 12 with 9 members loaded shows "(12)"; with no group entity the
            // same list shows "(9)".
            mHeadTitleBuilder.setMidtText("群组信息(" + (queryGroupInfoEntity != null ? queryGroupInfoEntity.memberNum : groupMemberEntityList.size()) + ")");

            // A new adapter is built with isAdmin as it stands at member load time, which after a
            // failed role query is the previous value.
            IMGroupGridViewAdapter imGroupGridViewAdapter = new IMGroupGridViewAdapter(mContext, groupMemberEntityList, isAdmin, fromConversationId, isAdmin);
            imGroupGridViewAdapter.setGroupData(queryGroupInfoEntity);
            imGroupDetailViewholder.mIMGroupGridView.setAdapter(imGroupGridViewAdapter);

        } else {
            mHeadTitleBuilder.setMidtText("群组信息(0)");
        }
    }


}
