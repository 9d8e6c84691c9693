/*
 * Holds the views of the repayment detail screen: the list, the no-network and normal containers,
 * the recall bar, and the approval bar with its pass and reject buttons. The fields are filled
 * once in the constructor from the layout ids, and RefundDetailFragment toggles their visibility
 * between states.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.refunddetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 本类作用: 还款详情ViewHolder
 */
public class RefundDetailViewHolder extends BaseViewHolder {

    public RecyclerView recycleView;
    public FrameLayout noNetLayout;
    public FrameLayout commonLayout;
    public LinearLayout recallLl;
    public LinearLayout mApprovalLayout;
    public TextView mPassTv;
    public TextView mRejectTv;

    public RefundDetailViewHolder(View contentView) {
        super(contentView);
        initView();
    }

    /**
     * The ids must exist in the layout inflated for the fragment; otherwise the matching field
     * stays unusable.
     */
    private void initView() {
        recycleView = $$(R.id.refund_detail_rv);
        noNetLayout = $$(R.id.no_net_layout);
        commonLayout = $$(R.id.common_title_ui_layout);
        recallLl = $$(R.id.approval_detail_form_recall_ll);
        mApprovalLayout = $$(R.id.approval_detail_form_ll);
        mPassTv = $$(R.id.approval_detail_form_pass_tv);
        mRejectTv = $$(R.id.approval_detail_form_reject_tv);
    }
}
