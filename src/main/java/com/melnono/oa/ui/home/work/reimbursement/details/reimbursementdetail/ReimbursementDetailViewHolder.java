/*
 * Binds the reimbursement detail screen's views once, at construction, into public fields for the
 * owning screen to fill and toggle. These cover the list, the no-network and title layouts, and
 * the bottom bar with revoke, re-edit, pizhu, pass/reject and forward controls.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ReimbursementDetailViewHolder extends BaseViewHolder {
    public  RecyclerView recyclerView;
    public   LinearLayout approvalDetailFormComputerLl;
    public  FrameLayout noNetLayout;
    public  FrameLayout commonLayout;
    // 审批操作
    public LinearLayout mRevokeLayout, mReeditLayout,mPizhuLayout,mApprovalLayout;
    public TextView mPassTv, mRejectTv,mPizhuTv;
    public LinearLayout mBottomLayout;
    // 转发 按钮
    public View mFowordView;
    public TextView mFowordTv;

    public ReimbursementDetailViewHolder(View itemView) {
        super(itemView);
        // Binding happens in the constructor, so every public field is set as soon as the holder
        // exists.
        initView();
    }

    private void initView() {
        recyclerView = $$(R.id.common_reimbursement_recycleview);
        noNetLayout = $$(R.id.no_net_layout);
        commonLayout=$$(R.id.common_title_ui_layout);
        approvalDetailFormComputerLl=$$(R.id.approval_detail_form_computer_ll);
        // The action layouts are bound separately from their text views, so a whole button area
        // can be shown or hidden apart from its label.
        mRevokeLayout=$$(R.id.approval_detail_form_recall_ll);
        mReeditLayout=$$(R.id.approval_detail_form_reedit_ll);
        mApprovalLayout=$$(R.id.approval_detail_form_ll);
        mPassTv=$$(R.id.approval_detail_form_pass_tv);
        mRejectTv=$$(R.id.approval_detail_form_reject_tv);
        mBottomLayout = $$(R.id.fragment_layout_ll);
        // The forward control is bound as a generic View plus its TextView, with no narrower type.
        mFowordView = $$(R.id.foword_view);
        mFowordTv = $$(R.id.foword_tv);
        mPizhuLayout = $$(R.id.approval_detail_form_pizhu_ll);
        mPizhuTv = $$(R.id.approval_detail_form_pizhu_tv);
    }
}
