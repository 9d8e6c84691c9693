/*
 * Holds the views of a year-end bonus review row. initView assigns them after the base constructor
 * has filled the shared fields. They are the approval id, salary group, month, head count,
 * predicted and actual salary, bonus detail, attachment and remark text views, plus a status arrow
 * image.
 */
package com.melnono.oa.ui.home.work.approvemsg.item.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;

public class ApprovalItemYearBonusCheckViewHolder extends BaseApprovalItemViewHolder {


    public TextView approvalIdTv;

    public TextView salaryGroupTv;

    public TextView monthTv;

    public TextView peopleNumberContentTv;

    public TextView predictSalaryTv;

    public TextView factSalaryTv;

    public TextView bonusDetailTv;

    /**
     * The one ImageView this class adds; every other field it declares is a TextView.
     */
    public ImageView statusDownIv;

    public TextView attachmentTv;

    public TextView mRemark;

    public ApprovalItemYearBonusCheckViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        approvalIdTv=(TextView) $$(R.id.approve_id_content_tv);
        salaryGroupTv=(TextView) $$(R.id.salarygroup_content_tv);
        monthTv=(TextView) $$(R.id.month_content_tv);
        peopleNumberContentTv=(TextView) $$(R.id.people_number_content_tv);
        predictSalaryTv=(TextView) $$(R.id.predict_salary_content_tv);
        factSalaryTv=(TextView) $$(R.id.fact_salary_content_tv);
        bonusDetailTv=(TextView) $$(R.id.bonus_detail_content_tv);
        statusDownIv=(ImageView) $$(R.id.status_image_down_iv);
        attachmentTv=(TextView) $$(R.id.attachment_content_tv);
        mRemark=(TextView)$$(R.id.remark_content_tv);
    }


}
