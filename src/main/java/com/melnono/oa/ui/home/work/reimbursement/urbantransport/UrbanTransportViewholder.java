/*
 * Binds the views of a reimbursement entry layout, namely a list, the add control, the total and
 * the submit control, once in the constructor and exposes them as public fields. It uses the same
 * urbantransport_recycleview id as the query screen's holder, so each finds its list under that id
 * in its own layout.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class UrbanTransportViewholder extends BaseViewHolder {

    public RecyclerView urbantransportRecycleview;
    public TextView cancelAfterVerificationForBorrowTv;
    public TextView applyFooterSumMoneyTv;
    public TextView applyFooterCommitTv;

    public UrbanTransportViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        urbantransportRecycleview = (RecyclerView) $$(R.id.urbantransport_recycleview);
        cancelAfterVerificationForBorrowTv = (TextView) $$(R.id.cancel_after_verification_for_borrow_tv); //添加按钮
        applyFooterSumMoneyTv = (TextView) $$(R.id.apply_footer_sum_money_tv);//合计数目
        applyFooterCommitTv = (TextView) $$(R.id.apply_footer_commit_tv);//提交按钮
    }
}
