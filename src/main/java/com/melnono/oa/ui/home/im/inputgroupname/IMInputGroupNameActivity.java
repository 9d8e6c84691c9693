/*
 * Screen for typing a group name, working in two modes chosen by the "type" extra. When the extra
 * equals "IMGroupDetailActivity" it renames an existing group; otherwise it creates a new group
 * from selected friends. getIntentData reads the extras first, and initControl then wires a text
 * watcher that trims input to 10 characters and shows a confirm button only from 2 characters up.
 * The confirm click shows a loading dialog and hands a request to the presenter. The result comes
 * back through one of the four contract callbacks, each of which dismisses the dialog.
 */
package com.melnono.oa.ui.home.im.inputgroupname;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.im.entity.IMCreateGroupEntity;
import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;
import com.melnono.oa.manage.entity.im.request.IMCreateGroupRequest;
import com.melnono.oa.manage.entity.im.request.IMUpdateGroupNameRequest;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.electronicinvoice.ElectronicInvoiceAdapter;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IMInputGroupNameActivity extends BaseActivity<IMInputGroupNameContract.View, IMInputGroupNamePresenter> implements IMInputGroupNameContract.View {
    public IMInputGroupNameViewholder iMInputGroupNameViewholder;
    private IMInputGroupNamePresenter imInputGroupNamePresenter;

    /**
     * Friends picked on the previous screen. It stays the empty list in rename mode or when the
     * intent is null, and only their ids are sent on create.
     */
    private ArrayList<IMFriendEntity> hadSelectData = new ArrayList<>();
    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_inputgroupname;
    }

    /**
     * Latest accepted name from the text watcher, read by both request branches and by the success
     * callbacks.
     */
    private String mGroupName;
    private String pageType;

    //详情页面传过来获得的数据
    private String currentGroupName;
    /**
     * Group to rename; -1 when the "groupId" extra is absent.
     */
    private Long groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate. initControl runs after it because it uses
        // iMInputGroupNameViewholder, which only initViewBean assigns, and the base class header
        // builder.
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void initControl(){
        setMyEditTextChangeListener(iMInputGroupNameViewholder.groupNameEt, new ElectronicInvoiceAdapter.MyEditTextChangeListener() {
            @Override
            public void result(String s) {
                //限制最长为10个字符
                if (s != null && s.length() > 10) {
                    // Example: pasting "abcdefghijk" (11 characters) sets "abcdefghij" and puts
                    // the cursor at 10. setText fires this watcher again with 10 characters, and
                    // that second pass stores mGroupName, hence the early return here.
                    String tempStr = s.substring(0, 10);
                    iMInputGroupNameViewholder.groupNameEt.setText(tempStr);
                    iMInputGroupNameViewholder.groupNameEt.setSelection(tempStr.length());
                    ToastAlert.showShort("群名最长10个字符");
                    return;
                }

                mGroupName = s;
                // Names of 0 or 1 characters hide the confirm text, so a one-character group name
                // cannot be submitted.
                if (TextUtils.isEmpty(mGroupName) || mGroupName.length() < 2) {
                    mHeadTitleBuilder.setRightTextInVisibility();
                } else {
                    mHeadTitleBuilder.setRightText("确定").getRightTextView().setVisibility(View.VISIBLE);
                    // A new click listener is set on every qualifying edit, replacing the previous
                    // one. It reads mGroupName at click time, so it submits the latest accepted
                    // text.
                    mHeadTitleBuilder.setRightTextViewViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Null-safe mode check: any other or missing type falls into the
                            // create branch.
                            if (pageType != null && pageType.equals("IMGroupDetailActivity")){

                                IMInputGroupNameActivity.this.showLoadingDialog();
                                IMUpdateGroupNameRequest imUpdateGroupNameRequest = new IMUpdateGroupNameRequest();
                                imUpdateGroupNameRequest.groupId = groupId;
                                imUpdateGroupNameRequest.groupName = mGroupName;
                                imInputGroupNamePresenter.modifyGroupName(imUpdateGroupNameRequest);

                            }else {
                                IMInputGroupNameActivity.this.showLoadingDialog();

                                IMCreateGroupRequest imCreateGroupRequest = new IMCreateGroupRequest();
                                //封装要加入群聊的人员信息,一堆id
                                List<Long> userIds = new ArrayList<>();
                                for (IMFriendEntity iMFriendEntity : hadSelectData) {
                                    // Entries without an id are skipped, so the request may carry
                                    // fewer ids than were selected.
                                    if (iMFriendEntity == null || iMFriendEntity.id == null) {
                                        continue;
                                    }
                                    userIds.add(iMFriendEntity.id);
                                }

                                imCreateGroupRequest.userIds = userIds;
                                imCreateGroupRequest.groupName = mGroupName;
                                imInputGroupNamePresenter.createGroup(imCreateGroupRequest);
                            }

                        }
                    });
                }
            }
        });
        //判断输入框中需不需要显示现在的群名
        if (!TextUtils.isEmpty(currentGroupName)) {
            // Runs after the watcher is registered, so a prefilled name goes through the same
            // trimming. If it has 2 or more characters, the confirm button is visible right away.
            iMInputGroupNameViewholder.groupNameEt.setText(currentGroupName);
        }
    }


    /**
     * 监听edittext的lisenter
     * @param editText
     * @param lisenter
     */
    private void setMyEditTextChangeListener(EditText editText, final ElectronicInvoiceAdapter.MyEditTextChangeListener lisenter) {
        // Only afterTextChanged forwards, passing the whole current text rather than the changed
        // range. A null listener makes the watcher do nothing.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (lisenter != null) {
                    lisenter.result(s.toString());
                }
            }
        });
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected IMInputGroupNamePresenter initPresenter() {
        imInputGroupNamePresenter = new IMInputGroupNamePresenter(this);
        return imInputGroupNamePresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        iMInputGroupNameViewholder = new IMInputGroupNameViewholder(view);
        return iMInputGroupNameViewholder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("群名称");
    }

    public void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        pageType = intent.getStringExtra("type");
        currentGroupName = intent.getStringExtra("currentGroupName");
        // getLongExtra returns -1 when no id was passed.
        groupId = intent.getLongExtra("groupId", -1);
        if (pageType == null || !pageType.equals("IMGroupDetailActivity")) {
            // Create mode takes the friend list from the "value" extra. When that is missing or
            // empty, it falls back to the static hand-off field on NewSelectStaffActivity.
            hadSelectData = (ArrayList<IMFriendEntity>) intent.getSerializableExtra("value");
            if (hadSelectData == null || hadSelectData.size() == 0) {
                hadSelectData = (ArrayList<IMFriendEntity>) NewSelectStaffActivity.BE_SELECTED_IM_FRIEND_INFO;
            }
            if (hadSelectData == null) {
                // With no list from either source there is nothing to create, so the screen
                // closes.
                finish();
                return;
            }

            // The static field is cleared after reading, so a later opening does not reuse a stale
            // selection.
            NewSelectStaffActivity.BE_SELECTED_IM_FRIEND_INFO = null;
        }

    }

    @Override
    public void createGroupSuccess(IMCreateGroupEntity response) {
        dismissLoadingDialog();
        // Two events close the staff selection screens behind this one before the new group chat
        // opens.
        EventBus.getDefault().post(new EventBusEntity("CLOSE_SELECT_STAFF_PAGE", null));
        EventBus.getDefault().post(new EventBusEntity("IM_SELECT_FRIEND_PAGE_CLOSE_ACTION", null));
        //创建好后直接进入群聊页面
        RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.GROUP, String.valueOf(response.groupId), mGroupName);

        // The group id is passed to RongIM as a string. This updates its cached group info with
        // the chosen name and the portrait from the response.
        RongIM.getInstance().refreshGroupInfoCache(new Group(String.valueOf(response.groupId), mGroupName, Uri.parse(response.portrait)));
        finish();
    }

    @Override
    public void createGroupFailure(String error) {
        dismissLoadingDialog();
        // Create errors use the scrollable alert, rename errors the plain one.
        AlertDialogUtils.showAlertDialogWithScrollView(this,error);
    }

    @Override
    public void modifyGroupNameSuccess() {
        dismissLoadingDialog();
        ToastAlert.showShort("更改群名成功");
        finish();
        // The event carries the new name so any subscriber can update what it shows.
        EventBus.getDefault().post(new EventBusEntity("IM_GROUP_NAME_MODIFY_ACTION", mGroupName));
    }

    @Override
    public void modifyGroupNameFailure(String error) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, error);
    }
}
