/*
 * Holds the views of one year-bonus approval item, with the same six fields and R.id ids as
 * ApprovalItemCheckMonthSalaryViewHolder, so monthTv and salaryGroupTv read from month_content_tv
 * and salary_group_content_tv here too. initView runs once after super(itemView) and assigns every
 * public field.
 */
package com.melnono.oa.ui.home.work.approvemsg.item.item;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;

public class ApprovalItemCheckYearBonusViewHolder extends BaseApprovalItemViewHolder {
    public TextView salaryGroupTv;
    public TextView transmitTv;
    public TextView monthTv;
    public TextView statusTv;
    public TextView salaryContentTv;
    public TextView statusTitleTv;

    public ApprovalItemCheckYearBonusViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        salaryGroupTv=$$(R.id.salary_group_content_tv);
        monthTv=$$(R.id.month_content_tv);
        salaryContentTv=$$(R.id.salary_content_tv);
        statusTv=$$(R.id.approval_status_content_tv);
        transmitTv=$$(R.id.transmit_btn);
        statusTitleTv=$$(R.id.approval_status_title_tv);
    }
}
