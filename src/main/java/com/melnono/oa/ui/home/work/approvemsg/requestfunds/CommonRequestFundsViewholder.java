/*
 * Holds public references to the shared header views of a request-funds detail, filled once by
 * initView from the constructor, so a holder is fully populated before any caller touches it.
 * Besides the standalone applicant and status views, several optional rows come as a LinearLayout
 * container plus its TextView. This lets a caller hide a whole row through the container while
 * setting text on the value view.
 */
package com.melnono.oa.ui.home.work.approvemsg.requestfunds;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommonRequestFundsViewholder extends BaseViewHolder {
    /**
     * CircleImageView comes from the hdodenhof library and holds the applicant avatar.
     */
    public CircleImageView avaterCi;
    public TextView userNameTv;
    public TextView applyIdTv;
    public TextView companyTv;
    public TextView departmentTv;
    public TextView businessUnitTv;
     public ImageView applyStatusIconIv;
    public TextView branchCampusTv;
    public LinearLayout branchCampusLl;
    /**
     * The branch campus row also has its own title TextView, so its label text can be set as well
     * as its value.
     */
    public TextView branchCampusTitleTv;
    public LinearLayout requestFundsSchoolLl;
    public TextView requestFundsSchoolTv;
    public LinearLayout requestFundsCompanyLl;
    public TextView requestFundsCompanyTv;
    public LinearLayout moneyLl;
    public TextView moneyTv;
    public LinearLayout fristLevelUnitLl;
    public TextView fristLevelUnitTv;
    public LinearLayout secondLevelUnitLl;
    public TextView secondLevelUnitTv;

    public CommonRequestFundsViewholder(View rootView) {
        super(rootView);
        initView();
    }

    /**
     * Called only from the constructor; every public field is assigned here and nowhere else in
     * this class.
     */
    private void initView() {
        avaterCi = $$(R.id.common_reimbursement_detail_avater_ci);
        userNameTv = $$(R.id.reimbursement_detail_username_tv);
        applyIdTv = $$(R.id.applyid_tv);
        companyTv = $$(R.id.company_tv);
        departmentTv = $$(R.id.department_tv);
        businessUnitTv = $$(R.id.businessunit_tv);
        applyStatusIconIv=$$(R.id.apply_status_icon_iv);
        branchCampusTv = $$(R.id.branch_campus_tv);
        branchCampusLl = $$(R.id.branch_campus_ll);
        branchCampusTitleTv = $$(R.id.branch_campus_title_tv);
        requestFundsSchoolLl = $$(R.id.request_funds_school_ll);
        requestFundsSchoolTv = $$(R.id.request_funds_school_tv);
        requestFundsCompanyLl = $$(R.id.request_funds_company_ll);
        requestFundsCompanyTv = $$(R.id.request_funds_company_tv);
        moneyLl = $$(R.id.money_ll);
        moneyTv = $$(R.id.money_tv);
        fristLevelUnitLl = $$(R.id.frist_level_unit_ll);
        fristLevelUnitTv = $$(R.id.frist_level_unit_tv);
        secondLevelUnitLl = $$(R.id.second_level_unit_ll);
        secondLevelUnitTv = $$(R.id.second_level_unit_tv);
    }
}
