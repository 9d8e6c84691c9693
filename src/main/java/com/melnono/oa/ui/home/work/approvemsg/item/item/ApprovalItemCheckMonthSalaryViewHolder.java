/*
 * Holds the views of one monthly-salary approval item: salary group, month, salary content,
 * status, status title and a transmit control. The constructor calls initView after
 * super(itemView), which sets all six public fields once.
 */
package com.melnono.oa.ui.home.work.approvemsg.item.item;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;

public class ApprovalItemCheckMonthSalaryViewHolder extends BaseApprovalItemViewHolder {
    public TextView salaryGroupTv;
    public TextView transmitTv;
    public TextView monthTv;
    public TextView statusTv;
    public TextView salaryContentTv;
    public TextView statusTitleTv;

    public ApprovalItemCheckMonthSalaryViewHolder(View itemView) {
        super(itemView);

        initView();
    }

    private void initView() {
        // These six ids are the same ones ApprovalItemCheckYearBonusViewHolder binds, so renaming
        // one id means changing both classes.
        salaryGroupTv=$$(R.id.salary_group_content_tv);
        monthTv=$$(R.id.month_content_tv);
        salaryContentTv=$$(R.id.salary_content_tv);
        statusTv=$$(R.id.approval_status_content_tv);
        transmitTv=$$(R.id.transmit_btn);
        statusTitleTv=$$(R.id.approval_status_title_tv);
    }
}
