/*
 * Binds the header of an expense reimbursement form: the expense department text, a cost type
 * input, and the related process and order rows. All seven fields are assigned once in initView
 * during construction. Unlike the repeatable expense item holder, this header is not tagged onto
 * its view.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ExpenseReimbursementHeadViewHolder extends BaseViewHolder {

    public TextView expenseDepartmentTv;
    public EditText costTypeEt;
    public TextView relatedProcessTv;
    public LinearLayout relatedLl;
    public TextView orderNameTv;
    public TextView orderTypeTv;
    public LinearLayout totalRelateLl;


    public ExpenseReimbursementHeadViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        expenseDepartmentTv = $$(R.id.expense_department_tv);
        costTypeEt = $$(R.id.cost_type_et);
        relatedProcessTv = $$(R.id.related_process_tv);
        relatedLl = $$(R.id.related_ll);
        orderNameTv = $$(R.id.order_name_tv);
        orderTypeTv = $$(R.id.order_type_tv);
        totalRelateLl = $$(R.id.total_relate_ll);
    }
}
