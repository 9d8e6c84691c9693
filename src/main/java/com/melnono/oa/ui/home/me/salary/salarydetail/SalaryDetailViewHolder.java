/*
 * Finds the four payroll grids of the salary detail layout when the holder is built and exposes
 * them as public fields. SalaryDetailActivity fills these grids with name and value rows, and each
 * lookup result is cast straight to GridLayout.
 */
package com.melnono.oa.ui.home.me.salary.salarydetail;

import android.view.View;

import androidx.gridlayout.widget.GridLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SalaryDetailViewHolder extends BaseViewHolder {
    public GridLayout mIncomeTable;
    public GridLayout mDeductTable;
    public GridLayout mSalaryTable;
    public GridLayout mTaxDeductTable;

    public SalaryDetailViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        mIncomeTable = (GridLayout) $$(R.id.income_detail);
        mDeductTable = (GridLayout) $$(R.id.deduct_detail);
        mTaxDeductTable = (GridLayout) $$(R.id.tax_deduct_detail);
        mSalaryTable = (GridLayout) $$(R.id.salary_detail);
    }
}
