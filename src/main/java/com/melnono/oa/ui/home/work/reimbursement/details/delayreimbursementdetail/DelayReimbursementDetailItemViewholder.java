/*
 * Holds the views of one detail row: applicant avatar and name, apply id, company, department,
 * business unit, status icon, amount, delay reason, payment type and the branch-campus block. The
 * constructor binds every field through initView, so they can be read as soon as the holder is
 * built.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.delayreimbursementdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class DelayReimbursementDetailItemViewholder extends BaseViewHolder {


    public CircleImageView avaterCi;
    public TextView userNameTv;
    public TextView applyIdTv;
    public TextView companyTv;
    public TextView departmentTv;
    public TextView businessUnitTv;
    public ImageView statusIconIv;
    public TextView amountTv;
    public LinearLayout detailCellLl;
    public TextView delayReasonTv;
    public TextView paymentTypeTv;
    public TextView branchCampusTv;
    public LinearLayout branchCampusLl;
    public TextView branchCampusTitleTv;

    public DelayReimbursementDetailItemViewholder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Looks up each view by its layout id through the inherited $$ helper; the row layout must
     * contain all of these ids.
     */
    private void initView() {
        avaterCi = $$(R.id.loandetail_avater_ci);
        userNameTv = $$(R.id.loandetail_username_tv);
        applyIdTv = $$(R.id.loandetail_applyid_tv);
        companyTv = $$(R.id.loandetail_company_tv);
        departmentTv = $$(R.id.loandetail_department_tv);
        businessUnitTv = $$(R.id.loandetail_businessunit_tv);
        statusIconIv = $$(R.id.loan_apply_status_icon_iv);
        amountTv = $$(R.id.delay_detail_amount_tv);
        detailCellLl = $$(R.id.delay_detail_detail_cell_ll);
        delayReasonTv = $$(R.id.delay_reason_tv);
        paymentTypeTv = $$(R.id.payment_type_tv);
        branchCampusTv = $$(R.id.branch_campus_tv);
        branchCampusLl = $$(R.id.branch_campus_ll);
        branchCampusTitleTv = $$(R.id.branch_campus_title_tv);
    }
}
