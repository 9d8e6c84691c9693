/*
 * Holds the views of one over-standard expense row. The constructor looks up every field once by
 * id through initView, and the adapter binds each row through these public fields.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.overexpense;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class OverExpense2_7_3ItemViewholder extends BaseViewHolder {
    public TextView expenseNameTv;
    public EditText paymentSumEt;
    public TextView indexTv;
    public TextView deleteTv;
    public EditText overExpenseReasonEt;
    public TextView wordsAmountTv;
    /**
     * bxjeTv shows the entity's amount and cbjeTv its passAmount, as bound by the adapter.
     */
    public TextView bxjeTv;
    public TextView cbjeTv;
    public TextView fristLevelUnitTv;
    /**
     * Protected, so holders are created from this package, as the adapter does.
     */
    protected OverExpense2_7_3ItemViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        expenseNameTv   = $$(R.id.expense_name_tv);
        paymentSumEt   = $$(R.id.payment_sum_et);
        indexTv   = $$(R.id.index_tv);
        deleteTv = $$(R.id.delete_tv);
        overExpenseReasonEt   = $$(R.id.over_expense_reason_et);
        wordsAmountTv   = $$(R.id.words_amount_tv);
        bxjeTv = $$(R.id.bxje_tv);
        cbjeTv = $$(R.id.cbje_tv);
        fristLevelUnitTv = $$(R.id.frist_level_unit_tv);
    }
}
