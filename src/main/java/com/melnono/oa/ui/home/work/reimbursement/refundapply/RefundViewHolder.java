/*
 * Holds the views of the refund apply layout, looked up once in the constructor: the footer total
 * and commit button, the item list, and the company block with its account and name text. The
 * fields are public so the screen can read them directly, and each one is found by resource id
 * through the base holder's $$ lookup.
 */
package com.melnono.oa.ui.home.work.reimbursement.refundapply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class RefundViewHolder extends BaseViewHolder {
    public TextView borrowApplyFooterSumMoneyTv;
    public RecyclerView refundRecycleView;
    public TextView commitTv;
    public LinearLayout companyInfoLl;
    public TextView accountMsgTv;
    public TextView companyNameTv;
    public RefundViewHolder(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        borrowApplyFooterSumMoneyTv = $$(R.id.borrow_apply_footer_sum_money_tv);
        refundRecycleView = $$(R.id.refund_apply_recycleview);
        commitTv = $$(R.id.borrow_apply_footer_commit_tv);
        companyInfoLl = $$(R.id.company_msg_ll);
        accountMsgTv = $$(R.id.msg_account_tv);
        companyNameTv = $$(R.id.msg_company_name_tv);
    }
}
