/*
 * Holds the widgets of one over-expense row: the name label, the amount input with its hint, the
 * row label, the delete button, the reason input and its character counter. The adapter binds each
 * of them per row.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.overexpense;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class OverExpenseItemViewholder extends BaseViewHolder {
    public TextView expenseNameTv;
    public EditText paymentSumEt;
    public TextView paymentSumHintTv;
    public TextView indexTv;
    public TextView deleteTv;
    public EditText overExpenseReasonEt;
    public TextView wordsAmountTv;
    protected OverExpenseItemViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        expenseNameTv = $$(R.id.expense_name_tv);
        paymentSumEt = $$(R.id.payment_sum_et);
        paymentSumHintTv = $$(R.id.payment_sum_hint_tv);
        indexTv = $$(R.id.index_tv);
        deleteTv = $$(R.id.delete_tv);
        overExpenseReasonEt=$$(R.id.over_expense_reason_et);
        wordsAmountTv=$$(R.id.words_amount_tv);
    }
}
