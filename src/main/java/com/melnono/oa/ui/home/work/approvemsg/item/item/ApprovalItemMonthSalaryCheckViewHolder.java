/*
 * Holds the views of one monthly-salary check item: approval id, salary group, month, people
 * count, predicted and actual totals, salary detail, mark content and a status image. initView
 * runs once after super(itemView) and assigns all nine public fields, statusDownIv being the only
 * ImageView among them.
 */
package com.melnono.oa.ui.home.work.approvemsg.item.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;

public class ApprovalItemMonthSalaryCheckViewHolder extends BaseApprovalItemViewHolder {
    public TextView approvalIdTv;
    public TextView salaryGroupTv;
    public TextView monthTv;
    public TextView peopleNumberContentTv;//人员数量
    public TextView predictSalaryTv;//预测总经费
    public TextView factSalaryTv;//实际总费用
    public TextView salaryDetailTv;//工资明细
    public ImageView statusDownIv;
    public TextView markContentTv;

    public ApprovalItemMonthSalaryCheckViewHolder(View itemView) {
        super(itemView);

        initView();
    }

    private void initView() {
        approvalIdTv=$$(R.id.approve_id_content_tv);
        // salaryGroupTv uses salarygroup_content_tv, written without the underscore of the
        // salary_group_content_tv id in the other salary holders, so the two are separate ids.
        salaryGroupTv=$$(R.id.salarygroup_content_tv);
        monthTv=$$(R.id.month_content_tv);
        peopleNumberContentTv=$$(R.id.people_number_content_tv);
        predictSalaryTv=$$(R.id.predict_salary_content_tv);
        factSalaryTv=$$(R.id.fact_salary_content_tv);
        salaryDetailTv=$$(R.id.salary_detail_content_tv);
        statusDownIv=$$(R.id.status_image_down_iv);
        markContentTv=$$(R.id.mark_content_tv);
    }
}
