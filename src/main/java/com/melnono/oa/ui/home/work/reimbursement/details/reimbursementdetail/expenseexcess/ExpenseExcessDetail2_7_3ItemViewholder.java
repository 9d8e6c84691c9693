/*
 * Holds the views of one row in the over-standard detail list. These are the index, expense type,
 * reimbursed, standard and excess amounts, reason, and a unit line, all bound once in the
 * constructor.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.expenseexcess;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * Description 超标明细
 */

public class ExpenseExcessDetail2_7_3ItemViewholder extends BaseViewHolder {
    public TextView expenseIndexTv;//序列
    public TextView expenseNameTv;//费用类型
    public TextView bxjeTv;//报销金额
    public TextView bzjeTv; //标准金额
    public TextView cbjeTv;//超标金额
    public TextView reason; //超标原因
    public TextView fristLevelUnitTv;  //费用类型额度单位
    /**
     * Kept apart from its text view so the whole unit line can be shown or hidden.
     */
    public LinearLayout fristLevelUnitLl; // 费用类型额度单位layout


    public ExpenseExcessDetail2_7_3ItemViewholder(View itemView) {
        super(itemView);
        // Runs in the constructor, so every field is set before the holder is returned.
        initView();
    }

    private void initView() {
        expenseIndexTv = $$(R.id.expense_index_tv);
        expenseNameTv = $$(R.id.expense_name_tv);
        bxjeTv = $$(R.id.bxje_tv);
        bzjeTv=$$(R.id.bzje_tv);
        cbjeTv=$$(R.id.cbje_tv);
        reason = $$(R.id.reason);
        fristLevelUnitTv = $$(R.id.frist_level_unit_tv);
        fristLevelUnitLl = $$(R.id.frist_level_unit_ll);
    }
}
