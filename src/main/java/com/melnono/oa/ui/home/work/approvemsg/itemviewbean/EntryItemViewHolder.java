/*
 * Binds the text fields of a staff entry detail: personal data, education, the position and dates,
 * the salary breakdown, organization and work position, plus a status image. The constructor runs
 * initView once, which assigns every field from an R.id of the item view. No text is set here, and
 * the view is neither tagged nor kept. Several ids, such as approval_id_tv, staffName_tv, sex_tv,
 * position_name_tv, organization_structure_tv and work_position_tv, are the same ones the contract
 * renewal holder binds.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class EntryItemViewHolder extends BaseViewHolder {
    public TextView approvalIdTv;
    public TextView staffNameTv;
    public TextView sexTv;
    public TextView highestEducationTv;
    public TextView telNumTv;
    public TextView birthPlaceTv;
    public TextView identityCardNumTv;
    public TextView maritalStateTv;
    public TextView reproductiveStateTv;
    public TextView firstCollegaTv;
    public TextView higheCollegaTv;
    public TextView positionNameTv;
    public TextView entryTimeTv;
    public TextView probationPeriodTv;
    public TextView contractPeriodTv;
    public TextView salartGroupTv;
    public TextView salaryTypeTv;
    public TextView posiitonSalaryTv;
    public TextView basicSalaryTv;
    public TextView meritPayTv;
    public TextView probationPeriodSalaryTv;
    public TextView communicationSubsidyTv;
    public TextView mOrganizationTv;
    public TextView mWorkPositionTv;
    public ImageView statusDownIv;

    public EntryItemViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Most field names follow their ids' spelling, such as salartGroupTv for salart_group_tv and
     * posiitonSalaryTv for posiiton_salary_tv. mOrganizationTv and mWorkPositionTv instead use
     * organization_structure_tv and work_position_tv.
     */
    private void initView() {
        approvalIdTv = $$(R.id.approval_id_tv);
        staffNameTv = $$(R.id.staffName_tv);
        sexTv = $$(R.id.sex_tv);
        highestEducationTv = $$(R.id.highest_education_tv);
        telNumTv = $$(R.id.tel_num_tv);
        birthPlaceTv = $$(R.id.birth_place_tv);
        identityCardNumTv = $$(R.id.identity_cardNum_tv);
        maritalStateTv = $$(R.id.marital_state_tv);
        reproductiveStateTv = $$(R.id.reproductive_state_tv);
        firstCollegaTv = $$(R.id.first_collega_tv);
        higheCollegaTv = $$(R.id.highe_collega_tv);
        positionNameTv = $$(R.id.position_name_tv);
        entryTimeTv = $$(R.id.entry_time_tv);
        probationPeriodTv = $$(R.id.probation_period_tv);
        contractPeriodTv = $$(R.id.contract_period_tv);
        salartGroupTv = $$(R.id.salart_group_tv);
        salaryTypeTv = $$(R.id.salary_type_tv);
        posiitonSalaryTv = $$(R.id.posiiton_salary_tv);
        basicSalaryTv = $$(R.id.basic_salary_tv);
        meritPayTv = $$(R.id.merit_pay_tv);
        probationPeriodSalaryTv = $$(R.id.probation_period_salary_tv);
        communicationSubsidyTv = $$(R.id.communication_subsidy_tv);
        statusDownIv = $$(R.id.status_image_down_iv);
        mOrganizationTv = $$(R.id.organization_structure_tv);
        mWorkPositionTv = $$(R.id.work_position_tv);
    }
}
