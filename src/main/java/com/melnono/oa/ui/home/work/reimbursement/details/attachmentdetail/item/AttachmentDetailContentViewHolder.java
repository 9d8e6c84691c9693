/*
 * Holds the content views of the attachment detail page: a reimbursement header, the expense list
 * RecyclerView and the total-money row with its title and amount. The constructor fills all five
 * public fields, so callers can read them right after construction; each is cast to the view type
 * its layout id must have.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * desc: 附件详情 contentview viewholder
 */
public class AttachmentDetailContentViewHolder extends BaseViewHolder {
    public LinearLayout mReimbursementHeader;
    public RecyclerView mExpenseListView;
    public LinearLayout total_money_ll;
    public TextView total_money_title;
    public TextView total_money_tv;

    public AttachmentDetailContentViewHolder(View contentView) {
        super(contentView);
        initView();
    }

    private void initView() {
        mReimbursementHeader = (LinearLayout) $$(R.id.reimbursement_head);
        mExpenseListView = (RecyclerView) $$(R.id.expense_list_recycleview);
        total_money_ll = (LinearLayout) $$(R.id.total_money_ll);
        total_money_title = (TextView) $$(R.id.total_money_title);
        total_money_tv = (TextView) $$(R.id.total_money_tv);
    }
}
