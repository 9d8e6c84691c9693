/*
 * Holds the views of one expense-share row from the shareexpense_item layout, looked up once when
 * the holder is built. It exposes them as public fields that ShareExpenseAdapter reads and writes
 * when it binds a row and attaches its click and amount handlers.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.shareexpense;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ShareExpenseItemViewHolder extends BaseViewHolder {
    public TextView indexTv,share_expense_person_tv,deleteTv,expenseNameTv ,shareExpenseCompanyTv,fristLevelUnitTv,secondLevelUnitTv;
    public TextView shareExpenseDepartmentTv,businessDivisionDepartmentTv,paymentSumHintTv;
    public EditText paymentSumEt;
    public LinearLayout ll_share_expense_person;
    public View view_share_expense_person_line;

    public ShareExpenseItemViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Each field is filled from its layout id. The person row's container and its divider line are
     * kept as separate fields so the adapter can set their visibility apart from the person text.
     */
    private void initView() {
        indexTv =$$(R.id.index_tv);
        deleteTv =$$(R.id.delete_tv);

        expenseNameTv =$$(R.id.expense_name_tv);
        shareExpenseCompanyTv =$$(R.id.share_expense_company_tv);
        shareExpenseDepartmentTv =$$(R.id.share_expense_department_tv);
        share_expense_person_tv =$$(R.id.share_expense_person_tv);
        view_share_expense_person_line =$$(R.id.view_share_expense_person_line);
        ll_share_expense_person =$$(R.id.ll_share_expense_person);
        businessDivisionDepartmentTv =$$(R.id.business_division_department_tv);
        paymentSumEt =$$(R.id.payment_sum_et);
        paymentSumHintTv =$$(R.id.payment_sum_hint_tv);
        fristLevelUnitTv =$$(R.id.frist_level_unit_tv);
        secondLevelUnitTv =$$(R.id.second_level_unit_tv);
    }

}
