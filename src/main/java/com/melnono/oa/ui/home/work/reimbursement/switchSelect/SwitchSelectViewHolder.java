/*
 * Holds the four text fields of the company switch screen, cast from the $$ results for their ids
 * in the constructor. SwitchSelectActivity fills them from the staff query and the picker results,
 * and reads companyTv on confirm.
 */
package com.melnono.oa.ui.home.work.reimbursement.switchSelect;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 报销公司切换
 */

public class SwitchSelectViewHolder extends BaseViewHolder {

    public TextView companyTv;//当前人所属公司
    public TextView firstUnitTv;//费用归属一级预算单位
    public TextView secondUnitTv;//费用归属二级预算单位
    public TextView deptmentTv;//默认科室或部门

    public SwitchSelectViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        firstUnitTv = (TextView) $$(R.id.first_unit_tv);
        secondUnitTv = (TextView) $$(R.id.second_unit_tv);
        companyTv = (TextView) $$(R.id.company_tv);
        deptmentTv= (TextView) $$(R.id.deptment_tv);
    }
}
