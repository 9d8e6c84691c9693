/*
 * Lists the user's saved approval remarks and lets them add or delete them. The list loads through
 * ApprovalRemarkPresenter on start. It reloads whenever an APPROVAL_REMARK_REFRESH event arrives
 * or a delete succeeds. The loaded size drives both the empty placeholder and the cap of five that
 * stops the editor from opening.
 */
package com.melnono.oa.ui.home.me.approvalremark;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.manage.entity.entity.NameEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.me.approvalremark.remarkeditor.RemarkEditorActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

/**
 * 设置常用审批意见
 */
public class ApprovalRemarkActivity extends BaseActivity<IApprovalRemarkContracts.IApprovalRemarkView, ApprovalRemarkPresenter> implements IApprovalRemarkContracts.IApprovalRemarkView {


    private ApprovalRemarkPresenter mPresenter;
    private ApprovalRemarkViewHolder mViewHolder;
    private ApprovalRemarkAdapter mAdapter;

    /**
     * Size of the last loaded list. It starts at 0, so the add button opens the editor even before
     * the first load finishes.
     */
    private int mItemCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void initControl() {
        // The adapter receives the presenter as well as the context, giving rows access to
        // presenter operations.
        mAdapter = new ApprovalRemarkAdapter(mContext, mPresenter);
        mViewHolder.mAdd.setOnClickListener(v -> {
            // Uses the count from the last load. With 5 remarks loaded, a toast is shown and the
            // editor is not opened.
            if (mItemCount == 5) {
                ToastAlert.showShort("最多添加5个审批意见");
            } else {
                UmengTrack.onEvent("create_appro_opinion");
                Intent intent = new Intent(this, RemarkEditorActivity.class);
                // Opens the editor with type 0. This screen reloads its list only when the refresh
                // event arrives, not on return from the editor.
                intent.putExtra("type", 0);
                startActivity(intent);
            }

        });
        mViewHolder.mRecyclerView.setAdapter(mAdapter);
        mViewHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The first load starts here, after the adapter and layout manager are attached.
        mPresenter.loadApprovalRemarkList();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        if (eventBusMsg.getTypeStr().equals("APPROVAL_REMARK_REFRESH")) {
            refresh();
        }

    }


    @Override
    protected ApprovalRemarkPresenter initPresenter() {
        mPresenter = new ApprovalRemarkPresenter(this);
        return mPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        mViewHolder = new ApprovalRemarkViewHolder(view);
        return mViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_approvalremark;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.setMidtText("设置常用审批意见");
    }

    /**
     * Does nothing when no presenter has been created.
     */
    public void refresh() {
        if (mPresenter != null) {
            mPresenter.loadApprovalRemarkList();
        }
    }

    @Override
    public void loadDataSuccess(List<NameEntity> data) {
        dismissLoadingDialog();
        mAdapter.setData(data);
        // A null list would leave mItemCount at its previous value. The presenter, however, always
        // passes a non-null list.
        if (data != null) {
            mItemCount = data.size();
        }
        if (mItemCount == 0) {
            mViewHolder.mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.mEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadDataFailure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void deleteDataSuccess() {
        dismissLoadingDialog();
        // After a delete, the whole list is fetched again rather than the row being removed
        // locally. This keeps the count and the empty view in step with the server.
        refresh();
    }

    @Override
    public void deleteDataFailure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }
}
