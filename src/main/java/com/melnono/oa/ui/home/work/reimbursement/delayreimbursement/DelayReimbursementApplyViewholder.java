/*
 * Holds the three views of the delay-reimbursement screen: the detail list, the footer total text
 * and the commit button. Each is looked up once by id through $$ in the constructor, so the
 * activity can use them as public fields.
 */
package com.melnono.oa.ui.home.work.reimbursement.delayreimbursement;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class DelayReimbursementApplyViewholder extends BaseViewHolder {
    public RecyclerView recyclerView;
    public TextView applyFooterSumMoneyTv;
    public TextView applyFooterCommitTv;

    public DelayReimbursementApplyViewholder(View baseView) {
        super(baseView);
        initView();
    }

    private void initView() {
        recyclerView = $$(R.id.recycleview);
        applyFooterSumMoneyTv = $$(R.id.apply_footer_sum_money_tv);
        applyFooterCommitTv = $$(R.id.apply_footer_commit_tv);
    }
}
