/*
 * Shows the detail page of a one-to-one chat: the peer's name and avatar, switches for pinning and
 * do-not-disturb, and actions to search the history, clear it, open the peer's profile, pick
 * contacts, or open feedback. The TargetId extra is parsed into id, and -1 marks a target that is
 * not a plain number; numeric targets load their profile through UserProviderFactory, while others
 * read a stored name and icon from SharedPreferences. Once a profile arrives, updateUI fills the
 * header and getState reads the pinned and notification states from RongIM, attaching the switch
 * listener only after setting them, so the initial values are not sent back through
 * onCheckedChanged.
 */
package com.melnono.oa.ui.home.im.privatechatdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.rongcloud.OperationRong;
import com.melnono.oa.manage.rongcloud.UserProviderFactory;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.im.searchchattingdetail.SearchChattingDetailActivity;
import com.melnono.oa.ui.home.im.searchresult.RongCloudSearchConversationResult;
import com.melnono.oa.ui.home.me.opinionfeedback.OpinionFeedbackActivity;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utilities.PromptPopupDialog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class PrivateChatDetailActivity extends BaseActivity<IPrivateChatDetailContract.View, PrivateChatDetailPresenter> implements IPrivateChatDetailContract.View, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private PrivateChatDetailViewholder privateChatDetailViewholder;
    /**
     * Raw TargetId extra; it may be null or not a number, and in both cases id stays -1.
     */
    private String fromConversationId;
    /**
     * Numeric form of fromConversationId, or -1 when parsing failed; clearing, pinning, muting and
     * opening the profile are all skipped while it is -1.
     */
    private Long id = -1L;
    private RongCloudSearchConversationResult mResult;
    /**
     * Taken from the conversationType extra and used only for the Conversation handed to the
     * search screen; it is null when the extra is missing.
     */
    private Conversation.ConversationType mConversationType;
    /**
     * Sent as the flag extra when opening SearchChattingDetailActivity.
     */
    private static final int SEARCH_TYPE_FLAG = 1;
    /**
     * Peer profile, null until UserProviderFactory returns it; when present, the search action
     * takes its id, title and avatar from it before any other source.
     */
    private FollowDataResponse.FollowDataItem friendFollowData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the extras before super.onCreate, since initControl relies on fromConversationId
        // and id.
        initGetData();
        super.onCreate(savedInstanceState);
        // Must run after initViewBean has assigned privateChatDetailViewholder, because it wires
        // listeners on that holder's views.
        initControl();
    }

    private void initGetData() {
        fromConversationId = getIntent().getStringExtra("TargetId");
        // Any parse failure, including a null extra or a value such as hlpy_7, leaves id at -1; a
        // literal TargetId of -1 ends up indistinguishable from those.
        try {
            id = Long.parseLong(fromConversationId);
        } catch (Exception e) {
            id = -1L;
        }
        mConversationType = (Conversation.ConversationType) getIntent().getSerializableExtra("conversationType");
    }

    private void initControl() {
        privateChatDetailViewholder.mAddView.setOnClickListener(this);
        privateChatDetailViewholder.friendHeaderSRIV.setOnClickListener(this);
        privateChatDetailViewholder.cleanMessageLl.setOnClickListener(this);
        privateChatDetailViewholder.jubaoLl.setOnClickListener(this);
        privateChatDetailViewholder.acSearchMessagesLl.setOnClickListener(this);
        // Numeric targets are looked up asynchronously; the callback stores the profile and hands
        // off to updateUI, while a failure only shows the error text.
        if (id != -1) {
            UserProviderFactory.getInstance().getUserInfoByUserId(String.valueOf(fromConversationId), new UserProviderFactory.IUserProviderFactoryInter() {
                @Override
                public void getUserData(FollowDataResponse.FollowDataItem followDataItem) {
                    friendFollowData = followDataItem;
                    updateUI();
                }

                @Override
                public void getUserDataFailure(String error) {
                    ToastUtils.showToast(mContext, error);
                }
            });
        } else {
            // Non-numeric targets read name and icon from preferences keyed by a prefix plus the
            // whole target id; since friendFollowData then stays null, getState never runs and
            // neither switch gets a listener.
            String name = SharedPreferencesUtil.getNewIntance().readString("hlpy_name" + fromConversationId);
            String headerIcon = SharedPreferencesUtil.getNewIntance().readString("hlpy_icon" + fromConversationId);
            privateChatDetailViewholder.friendNameTv.setText(name);
            GlideUtils.setNetImage(mContext, headerIcon, privateChatDetailViewholder.friendHeaderSRIV, false);
        }
    }

    private void updateUI() {
        // Posts the work to the UI thread so the views are updated there whichever thread the
        // provider calls back on; a null profile leaves the screen unchanged.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (friendFollowData != null) {
                    initData();
                    // Queries by the profile's userId, not by fromConversationId.
                    getState(String.valueOf(friendFollowData.userId));//查看会话属性
                }
            }
        });
    }

    private void getState(String id) {
        // Returns without attaching any switch listener when RongIM has no instance.
        if (id == null || RongIM.getInstance() == null) {
            return;
        }

        // In each callback the listener is attached after setChecked, so restoring the stored
        // state does not reach onCheckedChanged and get sent to OperationRong again; error paths
        // still attach it so the switch remains usable.
        RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, id, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                if (conversation == null) {
                    privateChatDetailViewholder.messageTopSb.setOnCheckedChangeListener(PrivateChatDetailActivity.this);
                    return;
                }

                // A null conversation attaches the listener and returns before this point.
                if (conversation.isTop()) {
                    privateChatDetailViewholder.messageTopSb.setChecked(true);
                } else {
                    privateChatDetailViewholder.messageTopSb.setChecked(false);
                }
                privateChatDetailViewholder.messageTopSb.setOnCheckedChangeListener(PrivateChatDetailActivity.this);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                privateChatDetailViewholder.messageTopSb.setOnCheckedChangeListener(PrivateChatDetailActivity.this);
            }
        });

        // Issued without waiting for the first request; each switch is handled only by its own
        // callback, so the two may complete in either order.
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, id, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                // Only DO_NOT_DISTURB checks the switch; any other status, including null, leaves
                // it unchecked.
                if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                    privateChatDetailViewholder.messageNotificationSb.setChecked(true);
                } else {
                    privateChatDetailViewholder.messageNotificationSb.setChecked(false);
                }
                privateChatDetailViewholder.messageNotificationSb.setOnCheckedChangeListener(PrivateChatDetailActivity.this);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                privateChatDetailViewholder.messageNotificationSb.setOnCheckedChangeListener(PrivateChatDetailActivity.this);
            }
        });
    }

    private void initData() {
        privateChatDetailViewholder.friendNameTv.setText(friendFollowData.name);
        GlideUtils.setNetImage(mContext, friendFollowData.avatar, privateChatDetailViewholder.friendHeaderSRIV, false);
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_privatechatdetail;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        privateChatDetailViewholder = new PrivateChatDetailViewholder(view);
        return privateChatDetailViewholder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.setLeftText("返回").setMidtText("用户详情");
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected PrivateChatDetailPresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //查找聊天记录
            case R.id.ac_ll_search_messages:
                // Builds the search screen's input: an empty filter string, an empty message list,
                // and a result describing this conversation whose id, title and portrait come from
                // the first source below that applies.
                Intent intent = new Intent(PrivateChatDetailActivity.this,
                        SearchChattingDetailActivity.class);
                ArrayList<Message> list = new ArrayList<>();
                intent.putExtra("filterString", "");
                intent.putParcelableArrayListExtra("filterMessages", list);
                mResult = new RongCloudSearchConversationResult();
                Conversation conversation = new Conversation();
                conversation.setTargetId(String.valueOf(fromConversationId));
                conversation.setConversationType(mConversationType);
                mResult.setConversation(conversation);



                // Values from BeanManager's user info; they are used only if no profile was loaded
                // and the target id equals this userId.
                String userId = String.valueOf(BeanManager.getInstance().getUserInfo().userId);
                String name = BeanManager.getInstance().getUserInfo().userName;
                String portraitUri = BeanManager.getInstance().getUserInfo().userAvatar;
                // A loaded profile always wins, even when its avatar is empty, in which case no
                // portrait is set on the result.
                if (friendFollowData != null) {
                    portraitUri = friendFollowData.avatar;
                    mResult.setId(String.valueOf(friendFollowData.userId));
                    if (!TextUtils.isEmpty(portraitUri)) {
                        mResult.setPortraitUri(portraitUri);
                    }
                    mResult.setTitle(friendFollowData.name);
                } else if (fromConversationId.equals(userId)) {
                    mResult.setId(userId);
                    if (!TextUtils.isEmpty(portraitUri)) {
                        mResult.setPortraitUri(portraitUri);
                    }
                    if (!TextUtils.isEmpty(name))
                        mResult.setTitle(name);
                    else
                        mResult.setTitle(userId);
                } else {
                    //如果是单聊与普通群聊
                        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
                    // Without a cached UserInfo for the target, the click ends here and the search
                    // screen is not opened.
                    if (user == null)
                        return;
                    mResult.setId(conversation.getTargetId());
                    // The portrait Uri is converted only when present, and an empty string leaves
                    // the result's portrait unset; the title falls back to the user id when the
                    // cached name is empty.
                    portraitUri = user.getPortraitUri() == null ? null : user.getPortraitUri().toString();
                    if (!TextUtils.isEmpty(portraitUri)) {
                        mResult.setPortraitUri(portraitUri);
                    }
                    if(!TextUtils.isEmpty(user.getName()))
                        mResult.setTitle(user.getName());
                    else
                        mResult.setTitle(user.getUserId());



                }
                intent.putExtra("searchConversationResult", mResult);
                intent.putExtra("flag", SEARCH_TYPE_FLAG);
                startActivity(intent);
                break;
            case R.id.add_iv:
                // Targets containing hlpy_ only get a short toast and no selection screen.
                if (fromConversationId.contains("hlpy_")){
                    ToastAlert.showShort("包含非华图老师，无法创建群聊！");
                    return;
                }
                List<FollowDataResponse.FollowDataItem> selectFollows = new ArrayList<>();
                selectFollows.add(friendFollowData);
                // Opens staff selection in multiple-choice mode with opts set to addFriend.
                Intent intent1 = new Intent(mContext, NewSelectStaffActivity.class);
                intent1.putExtra("head_title", "选择联系人");
                intent1.putExtra("is_multiple_choice", true);
                intent1.putExtra("opts" ,"addFriend");
                startActivity(intent1);
                break;
            case R.id.clean_friend:
                // Clearing needs confirmation: nothing is deleted unless the positive button is
                // pressed.
                PromptPopupDialog promptDialog = PromptPopupDialog.newInstance(
                        mContext,
                        getString(R.string.clean_private_chat_history));
                promptDialog.setLayoutRes(R.layout.rc_dialog_popup_prompt_warning);
                promptDialog.setPromptButtonClickedListener(new PromptPopupDialog.OnPromptButtonClickedListener() {
                    @Override
                    public void onPositiveButtonClicked() {
                        if (RongIM.getInstance() != null) {
                            // Non-numeric or missing targets are never cleared.
                            if(fromConversationId == null || id == -1){
                                return;
                            }
                            // Clears local messages and reports either outcome with a toast.
                            RongIM.getInstance().clearMessages(Conversation.ConversationType.PRIVATE,
                                    String.valueOf(fromConversationId), new RongIMClient.ResultCallback<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean bool) {
                                            ToastUtils.showToast(mContext, getString(R.string.clear_success));
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode e) {
                                            ToastUtils.showToast(mContext, getString(R.string.clear_failure));
                                        }
                                    });
                            // Separately clears the remote history up to the current time, with no
                            // callback, so its outcome is not reported.
                            RongIMClient.getInstance().cleanRemoteHistoryMessages(Conversation.ConversationType.PRIVATE,
                                    String.valueOf(fromConversationId), System.currentTimeMillis(), null);
                        }
                    }
                });
                promptDialog.show();
                break;
            case R.id.friend_header:	//跳转到个人信息
                // Only numeric targets open the profile; because id was parsed from this same
                // string, Long.valueOf cannot fail here.
                if (id != -1) {
                    Intent jumpTopersonInfoIntent = new Intent(mContext, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem item = new FollowDataResponse.FollowDataItem();
                    // The profile screen receives a FollowDataItem that carries only userId.
                    item.userId =  Long.valueOf(fromConversationId);
                    jumpTopersonInfoIntent.putExtra("personInfo",item);
                    mContext.startActivity(jumpTopersonInfoIntent);
                }
                break;
            case R.id.jubao_ll:
                startActivityWithOutExtras(OpinionFeedbackActivity.class);
                break;
        }
    }



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch forwards its new state for the numeric id to OperationRong: checked means
        // pinned for the top switch and do not disturb for the notification switch, matching how
        // getState set them.
        switch (buttonView.getId()) {
            case R.id.sw_freind_top:
                if (isChecked) {
                    // Both branches of each switch return early when the target is missing or
                    // non-numeric, so no call reaches OperationRong.
                    if(fromConversationId == null ||  id == -1){
                        return;
                    }
                    OperationRong.setConversationTop(mContext, Conversation.ConversationType.PRIVATE, id,  true, true);
                } else {
                    if(fromConversationId == null ||  id == -1){
                        return;
                    }
                    OperationRong.setConversationTop(mContext, Conversation.ConversationType.PRIVATE, id, false, true);
                }
                break;
            case R.id.sw_friend_notfaction:
                if (isChecked) {
                    if(fromConversationId == null ||  id == -1){
                        return;
                    }
                    OperationRong.setConverstionNotif(mContext, Conversation.ConversationType.PRIVATE, id, true, true);
                } else {
                    if(fromConversationId == null ||  id == -1){
                        return;
                    }
                    OperationRong.setConverstionNotif(mContext, Conversation.ConversationType.PRIVATE, id, false, true);
                }
                break;
        }
    }
}
