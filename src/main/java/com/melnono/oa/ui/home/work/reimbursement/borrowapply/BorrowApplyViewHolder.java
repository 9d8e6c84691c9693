/*
 * Holds the borrow application screen's list plus its footer views, the total text and the commit
 * button. All three are looked up by id once, when the holder is built.
 */
package com.melnono.oa.ui.home.work.reimbursement.borrowapply;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class BorrowApplyViewHolder extends BaseViewHolder {

    public RecyclerView recyclerView;

    //合计
    public TextView sumMoneyTv;

    public TextView commitBtn;

    public BorrowApplyViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Runs from the constructor, so every field is set before a caller can read it.
     */
    private void initView() {
        recyclerView = $$(R.id.borrow_apply_recycleview);
        sumMoneyTv = $$(R.id.borrow_apply_footer_sum_money_tv);
        commitBtn = $$(R.id.borrow_apply_footer_commit_tv);
    }

}
