/*
 * Holds the widgets of the reason section of a delay reimbursement form: a reason input, its
 * character count label and an expense type label, all filled once by initView from the
 * constructor.
 */
package com.melnono.oa.ui.home.work.reimbursement.delayreimbursement.items;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ReasonViewholder extends BaseViewHolder {

    public TextView reasonWordAccountTv;            //事由字数
    public EditText delayReasonEt;               //延期事由
    public TextView expenseTypeTv;                  //支出类型

    public ReasonViewholder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        reasonWordAccountTv = $$(R.id.reason_wordaccount_tv);
        delayReasonEt = $$(R.id.delay_reason_et);
        expenseTypeTv = $$(R.id.expense_type_tv);
    }
}
