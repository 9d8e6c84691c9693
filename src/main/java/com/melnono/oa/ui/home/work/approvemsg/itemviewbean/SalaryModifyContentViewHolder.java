/*
 * Holds direct references to the widgets of one salary-change approval row, so a binder can fill
 * them without searching the view tree again. The constructor hands the item view to
 * BaseViewHolder and then calls initView. initView assigns each public field from $$ using a
 * layout id and casts it to the field's declared widget type. Nothing here sets text, images or
 * visibility; callers write into the public fields after construction.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SalaryModifyContentViewHolder extends BaseViewHolder {
    /**
     * Several change items pair a LinearLayout with a TextView bound from ids with the same stem,
     * such as basicSalaryChangeInfoLl and basicSalaryChangeInfoTv, so a caller can reach the row
     * container and its text separately.
     */
    public LinearLayout probationPeriodSalaryLl;
    public TextView probationPeriodSalaryTv;
    public ImageView statusDownIv;
    public LinearLayout communicationAllowanceChangeInfoLl;
    public LinearLayout salaryTypeChangeInfoLl;
    public LinearLayout marieSalaryChangeInfoLl;
    public LinearLayout basicSalaryChangeInfoLl;
    public LinearLayout positionNameChangeInfoLl;
    public LinearLayout positionRankChangeInfoLl;
    public TextView approveIdTv;
    public TextView staffNameTv;
    public TextView sexTv;
    public TextView positionNumTv;
    public TextView emailAddressTv;
    public TextView organizationStructureTv;
    public TextView directLeaderTv;
    public TextView positionRankTv;
    public TextView positioNameTv;
    public TextView positionTypeTv;
    public TextView entryTimeaTv;
    public TextView correctionOfDataTv;
    public TextView positionRankChangeInfoTv;
    public TextView positionNameChangeInfoTv;
    public TextView basicSalaryChangeInfoTv;
    public TextView effectiveDataInfoTv;
    public TextView changeReasonInfoTv;
    /**
     * marieSalaryTv is bound from marie_salary_change_info_tv, its row container is
     * marieSalaryChangeInfoLl, and salaryTypeTv and comunicationAllowanceTv are likewise bound
     * from their change_info text ids.
     */
    public TextView marieSalaryTv;
    public LinearLayout excellentPerformanceSalaryChangeInfoLl;
    public TextView excellentPerformanceSalaryChangeInfoTv;
    public TextView salaryTypeTv;
    public TextView comunicationAllowanceTv;
    public TextView signCompanyTv;
    public TextView bussinessUnitTv;
    public TextView mWorkPlaceTv;

    /**
     * initView runs once per holder, so every lookup happens when the holder is created rather
     * than on each bind.
     */
    public SalaryModifyContentViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        // Each cast must match the widget type declared for that id in the inflated layout; a
        // mismatch throws ClassCastException while the holder is being constructed.
        approveIdTv = ((TextView) $$(R.id.approval_id_tv));
        staffNameTv = ((TextView) $$(R.id.staffName_tv));
        sexTv = ((TextView) $$(R.id.sex_tv));
        positionNumTv = ((TextView) $$(R.id.position_num_tv));
        emailAddressTv = ((TextView) $$(R.id.email_address_tv));
        organizationStructureTv = ((TextView) $$(R.id.organization_structure_tv));
        directLeaderTv = ((TextView) $$(R.id.direct_leader_tv));
        positionRankTv = ((TextView) $$(R.id.position_rank_tv));
        positioNameTv = ((TextView) $$(R.id.position_name_tv));
        positionTypeTv = ((TextView) $$(R.id.position_type_tv));
        entryTimeaTv = ((TextView) $$(R.id.entry_timea_tv));
        correctionOfDataTv = ((TextView) $$(R.id.correctionOf_data_tv));
        positionRankChangeInfoTv = ((TextView) $$(R.id.position_rank_change_info_tv));
        positionNameChangeInfoTv = ((TextView) $$(R.id.position_name_change_info_tv));
        basicSalaryChangeInfoTv = ((TextView) $$(R.id.basic_salary_change_info_tv));
        effectiveDataInfoTv = ((TextView) $$(R.id.effective_data_info_tv));
        changeReasonInfoTv = ((TextView) $$(R.id.change_reason_info_tv));
        marieSalaryTv = ((TextView) $$(R.id.marie_salary_change_info_tv));
        excellentPerformanceSalaryChangeInfoLl = ((LinearLayout) $$(R.id.excellent_performance_salary_change_info_ll));
        excellentPerformanceSalaryChangeInfoTv = ((TextView) $$(R.id.excellent_performance_salary_change_info_tv));
        salaryTypeTv = ((TextView) $$(R.id.salary_type_change_info_tv));
        comunicationAllowanceTv = ((TextView) $$(R.id.communication_allowance_change_info_tv));
        positionRankChangeInfoLl = ((LinearLayout) $$(R.id.position_rank_change_info_ll));
        positionNameChangeInfoLl = ((LinearLayout) $$(R.id.position_name_change_info_ll));
        basicSalaryChangeInfoLl = ((LinearLayout) $$(R.id.basic_salary_change_info_ll));
        marieSalaryChangeInfoLl = ((LinearLayout) $$(R.id.marie_salary_change_info_ll));
        salaryTypeChangeInfoLl = ((LinearLayout) $$(R.id.salary_type_change_info_ll));
        communicationAllowanceChangeInfoLl = ((LinearLayout) $$(R.id.communication_allowance_change_info_ll));
        // No assignment reads another field, so the order of these lookups has no effect on the
        // result.
        statusDownIv = ((ImageView) $$(R.id.status_image_down_iv));
        probationPeriodSalaryTv = ((TextView) $$(R.id.probation_period_salary_tv));
        probationPeriodSalaryLl = ((LinearLayout) $$(R.id.probation_period_salary_ll));
        // The id is spelled sign_cpmpany_tv in R.id, and renaming it on only one side stops this
        // line from compiling.
        signCompanyTv = ((TextView) $$(R.id.sign_cpmpany_tv));
        bussinessUnitTv = ((TextView) $$(R.id.bussiness_unit_tv));
        // mWorkPlaceTv is bound to work_position_tv.
        mWorkPlaceTv = ((TextView) $$(R.id.work_position_tv));

    }

}
