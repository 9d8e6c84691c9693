/*
 * Holds the header views of a settlement detail page: applicant avatar, name, apply number,
 * company, department, business unit, status icon, branch campus, usefulness and the first- and
 * second-level unit rows. Every field is filled by $$ from a fixed layout id inside the
 * constructor, so the layout passed in must contain each of these ids. Most text views come with a
 * LinearLayout row, so a caller can hide a whole row, label included, rather than just its value.
 */
package com.melnono.oa.ui.home.work.approvemsg.settlement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommonSettlementViewholder extends BaseViewHolder {

    public CircleImageView avaterCi;
    public TextView userNameTv;//申请人
    public TextView applyIdTv;//申请编号
    public TextView companyTv;//公司
    public TextView departmentTv;//部门
    public TextView businessUnitTv;//事业部
    public ImageView applyStatusIconIv;//申请状态
    public TextView branchCampusTv;//所属分校
    /**
     * Row that wraps the campus title and value; branchCampusTitleTv is held apart from
     * branchCampusTv so the label can be set on its own.
     */
    public LinearLayout branchCampusLl;//所属分校布局
    public TextView branchCampusTitleTv;//所属分校标题

    public LinearLayout usefulnessLl;
    public TextView usefulnessTv, fristLevelUnitTv, secondLevelUnitTv;
    public LinearLayout fristLevelUnitLl, secondLevelUnitLl;


    /**
     * Lookups run right after super, so every public field is set before the holder is returned
     * and callers never see them unbound.
     */
    public CommonSettlementViewholder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        avaterCi = $$(R.id.common_reimbursement_detail_avater_ci);
        userNameTv = $$(R.id.reimbursement_detail_username_tv);
        applyIdTv = $$(R.id.applyid_tv);
        companyTv = $$(R.id.company_tv);
        departmentTv = $$(R.id.department_tv);
        businessUnitTv = $$(R.id.businessunit_tv);
        applyStatusIconIv = $$(R.id.apply_status_icon_iv);
        branchCampusTv = $$(R.id.branch_campus_tv);
        branchCampusLl = $$(R.id.branch_campus_ll);
        branchCampusTitleTv = $$(R.id.branch_campus_title_tv);

        usefulnessLl = $$(R.id.usefulness_ll);
        usefulnessTv = $$(R.id.usefulness_tv);

        fristLevelUnitLl = $$(R.id.frist_level_unit_ll);
        fristLevelUnitTv = $$(R.id.frist_level_unit_tv);
        secondLevelUnitLl = $$(R.id.second_level_unit_ll);
        secondLevelUnitTv = $$(R.id.second_level_unit_tv);
    }
}
