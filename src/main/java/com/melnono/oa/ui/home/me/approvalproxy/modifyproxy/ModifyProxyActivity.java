/*
 * Screen for replacing the agent of an existing approval proxy record. It reads the record and the
 * target system from the launching intent. The user picks one staff member through
 * NewSelectStaffActivity, or the choice arrives as an event-bus message, and it is kept in
 * mFollowDataItem. The title bar's submit action turns that choice into a User and hands it to
 * ModifyProxyPresenter. The presenter's callbacks then either post a list refresh and close the
 * screen, or show the server error.
 */
package com.melnono.oa.ui.home.me.approvalproxy.modifyproxy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApprovalProxyListCellEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ModifyProxyActivity extends BaseActivity<IModifyProxyContracts.IModifyProxyView, ModifyProxyPresenter> implements IModifyProxyContracts.IModifyProxyView {

    private ModifyProxyViewHolder mModifyProxyViewHolder;
    private ModifyProxyPresenter mModifyProxyPresenter;

    /**
     * Record being edited. The caller must supply it with agentInfo and approveType set, because
     * initControl reads their names for the labels and submit sends id and approveType.id.
     */
    private ApprovalProxyListCellEntity mData;

    private int whitchSystem = 0;  // 0为总部审批代理， 1为新oa系统的代理

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Both extras are read before initControl, which immediately passes whitchSystem to the
        // presenter and reads mData. A missing whitchSystem defaults to 0.
        mData = (ApprovalProxyListCellEntity) intent.getSerializableExtra("proxy_data");
        whitchSystem = intent.getIntExtra("whitchSystem", 0);
        initControl();
    }

    private void initControl() {
        // Uses the presenter and view holder created in initPresenter and initViewBean, so those
        // must already have run when this is called.
        mModifyProxyPresenter.setWhitchSystem(whitchSystem);
        mModifyProxyViewHolder.mCurrentProxy.setText(mData.agentInfo.name);
        mModifyProxyViewHolder.mProxyType.setText(mData.approveType.name);
        mModifyProxyViewHolder.mProxy.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, NewSelectStaffActivity.class);
            intent.putExtra("head_title", "选择新代理人");
            intent.putExtra("is_multiple_choice", false);
            // 12101 is the request code that onActivityResult matches to recognise this picker's
            // result.
            startActivityForResult(intent, 12101);
        });
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Takes the chosen agent from an event-bus message instead of the picker result. A null
        // payload leaves the previous choice in place.
        if (eventBusMsg.getTypeStr().equals("MODIFICATION_PROXY_PASS_DATA")) {
            // 接收修改代理人传来的值
            FollowDataResponse.FollowDataItem entity = (FollowDataResponse.FollowDataItem) eventBusMsg.getObject();
            if (entity == null) {
                return;
            }
            mFollowDataItem = entity;
            if (mModifyProxyViewHolder != null && mModifyProxyViewHolder.mProxy != null) {
                mModifyProxyViewHolder.mProxy.setText(entity.name);
                mModifyProxyViewHolder.mProxy.setTextColor(0xFF5C5E63);
            }
        }
    }

    /**
     * The agent chosen for submission. It stays null until a pick arrives, and submit rejects a
     * null choice with a prompt. Both handleEventBus and onActivityResult write it, and whichever
     * runs later wins.
     */
    private FollowDataResponse.FollowDataItem mFollowDataItem;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12101 && data != null) {
            List<FollowDataResponse.FollowDataItem> result = null;
            // Any exception while reading the extra leaves result null. The method then returns
            // without changing the current choice.
            try {
                result = (List<FollowDataResponse.FollowDataItem>) data.getSerializableExtra("result");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the first entry is used, since the picker was opened with is_multiple_choice
            // false. A null or empty list is ignored.
            if (result == null || result.size() == 0 || result.get(0) == null) {
                return;
            }
            FollowDataResponse.FollowDataItem followDataItem = result.get(0);
            if (followDataItem == null)
                return;
            // 代理人不能选择自己
            if (followDataItem.userId.longValue() == BeanManager.getInstance().getUserInfo().userId) {
                ToastAlert.showShort("代理人不能是自己");
                return;
            }
            mFollowDataItem = followDataItem;
            if (mModifyProxyViewHolder != null && mModifyProxyViewHolder.mProxy != null) {
                mModifyProxyViewHolder.mProxy.setText(followDataItem.name);
                mModifyProxyViewHolder.mProxy.setTextColor(0xFF5C5E63);
            }
        }
    }

    @Override
    protected ModifyProxyPresenter initPresenter() {
        mModifyProxyPresenter = new ModifyProxyPresenter(this);
        return mModifyProxyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        mModifyProxyViewHolder = new ModifyProxyViewHolder(view);
        return mModifyProxyViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_modify_proxy;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.setMidtText("更换代理人").setRightText("提交").setRightTextViewViewListener(v -> {
            if (mFollowDataItem == null) {
                ToastAlert.showShort("请选择新的代理人");
                return;
            }
            // Copies only userId, staffNo and name into the User. With whitchSystem 0, the
            // presenter forwards just the userId.
            User user = new User();
            user.userId = mFollowDataItem.userId;
            user.staffNo = mFollowDataItem.staffNo;
            user.userName = mFollowDataItem.name;
            mModifyProxyPresenter.modifyApprovalProxy(mData.id, user, mData.approveType.id);
        });
    }

    @Override
    public void modifyProxySuccess() {
        // The refresh event carries whitchSystem as its payload, and the screen closes right after
        // posting it.
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_PROXY_LIST_REFRESH", whitchSystem));
        finish();
    }

    @Override
    public void modifyProxyFailure(String errorMsg) {
        // On failure the screen stays open with the current choice kept, so the user can submit
        // again.
        ToastAlert.showShort(errorMsg);
    }
}
