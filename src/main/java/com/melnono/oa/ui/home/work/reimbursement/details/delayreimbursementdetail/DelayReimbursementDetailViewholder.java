/*
 * Binds the views of the delay-reimbursement detail screen: the list, the no-network and content
 * frames, and the bottom action area with its revoke, re-edit, pass and reject controls. The
 * fragment switches these between visible and gone to show loading results and the available
 * actions.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.delayreimbursementdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public  class DelayReimbursementDetailViewholder extends BaseViewHolder {

    public RecyclerView recycleView;
    public FrameLayout noNetLayout;
    public FrameLayout commonLayout;

    public LinearLayout mReeditLayout;
    public LinearLayout mRevokeLayout;
    public TextView mRevokeTv;
    public TextView mReeditTv;
    public TextView mPassTv;
    public TextView mRejectTv;
    public LinearLayout mBottomLayout;
    public LinearLayout mApplyDetailLayout;

    public DelayReimbursementDetailViewholder(View itemView) {
        super(itemView);
        initView();
    }


    private void initView() {
        recycleView = $$(R.id.recycleview);
        noNetLayout = $$(R.id.no_net_layout);
        commonLayout = $$(R.id.common_title_ui_layout);
        mRevokeTv = $$(R.id.approval_detail_form_reject_tv);
        mReeditTv = $$(R.id.approval_detail_form_reedit_tv);
        mRevokeLayout = $$(R.id.approval_detail_form_recall_ll);
        mReeditLayout = $$(R.id.approval_detail_form_reedit_ll);
        // The bottom container that must be visible for any of the action layouts inside it to
        // show.
        mBottomLayout = $$(R.id.fragment_layout_ll);
        // The pass/reject area that the fragment shows in approval mode.
        mApplyDetailLayout = $$(R.id.approval_detail_form_ll);
        mPassTv = $$(R.id.approval_detail_form_pass_tv);
        mRejectTv = $$(R.id.approval_detail_form_reject_tv);
    }
}
