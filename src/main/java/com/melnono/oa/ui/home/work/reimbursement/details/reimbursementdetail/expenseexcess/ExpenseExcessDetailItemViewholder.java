/*
 * Holds the four text views of a plain over-standard expense row, assigned once when the holder is
 * built. ExpenseExcessDetailAdapter fills them with the row index label, expense type description,
 * amount and excess reason.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.expenseexcess;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ExpenseExcessDetailItemViewholder extends BaseViewHolder {


    public TextView expenseIndexTv;
    public TextView expenseNameTv;
    public TextView amountTv;
    public TextView reason;


    public ExpenseExcessDetailItemViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        expenseIndexTv = $$(R.id.expense_index_tv);
        expenseNameTv = $$(R.id.expense_name_tv);
        amountTv = $$(R.id.overexpense_amount_tv);
        reason = $$(R.id.reason);
    }
}
