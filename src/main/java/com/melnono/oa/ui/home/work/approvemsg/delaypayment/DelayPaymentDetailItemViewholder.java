/*
 * Gives one delay-payment detail item its widgets as public fields. The constructor calls
 * initView, which looks each view up by resource id through the inherited $$ helper, so every
 * field is set before any caller reads it. Callers fill or hide these views themselves, and the
 * holder keeps no other state.
 */
package com.melnono.oa.ui.home.work.approvemsg.delaypayment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class DelayPaymentDetailItemViewholder extends BaseViewHolder {
    public CircleImageView avaterCi;
    public TextView expectedReturnTimeTv;//预计归还时间
    public TextView delayDetailAmountTv; //借款金额
    public LinearLayout delayDetailDetailCellLl; //导入视图
    public LinearLayout enclosureLl; //附件
    public TextView userNameTv;
    public TextView applyIdTv;
    public TextView companyTv;
    public TextView departmentTv;
    public TextView businessUnitTv;
    public ImageView statusIconIv;
    public TextView amountTv;
    public LinearLayout detailCellLl;
    public TextView delayReasonTv;
    public TextView branchCampusTv; //分/校区
    public LinearLayout branchCampusLl;
    public TextView branchCampusTitleTv;
    public TextView enclosureCountTv;

    public LinearLayout fristLevelUnitLl;
    public TextView fristLevelUnitTv;

    public LinearLayout secondLevelUnitLl;
    public TextView secondLevelUnitTv;

    public DelayPaymentDetailItemViewholder(View convertView) {
        super(convertView);
        initView();
    }

    /**
     * Two pairs of fields share an id. delayDetailAmountTv and amountTv both use
     * delay_detail_amount_tv, and delayDetailDetailCellLl and detailCellLl both use
     * delay_detail_detail_cell_ll, so each pair resolves to the same view in the layout.
     */
    private void initView() {
        avaterCi = $$(R.id.loandetail_avater_ci);
        expectedReturnTimeTv = $$(R.id.expected_return_time_tv);
        delayDetailAmountTv = $$(R.id.delay_detail_amount_tv);
        delayDetailDetailCellLl = $$(R.id.delay_detail_detail_cell_ll);
        enclosureLl = $$(R.id.enclosure_ll);

        userNameTv = $$(R.id.loandetail_username_tv);
        applyIdTv = $$(R.id.loandetail_applyid_tv);
        companyTv = $$(R.id.loandetail_company_tv);
        departmentTv = $$(R.id.loandetail_department_tv);
        businessUnitTv = $$(R.id.loandetail_businessunit_tv);
        statusIconIv = $$(R.id.loan_apply_status_icon_iv);
        amountTv = $$(R.id.delay_detail_amount_tv);
        detailCellLl = $$(R.id.delay_detail_detail_cell_ll);
        delayReasonTv = $$(R.id.delay_reason_tv);
        branchCampusTv = $$(R.id.branch_campus_tv);
        // The branch/campus row is held as its container, value and title, so a caller can hide
        // the whole row through branchCampusLl or change only its label.
        branchCampusLl = $$(R.id.branch_campus_ll);
        branchCampusTitleTv = $$(R.id.branch_campus_title_tv);
        enclosureCountTv = $$(R.id.enclosure_count_tv);

        // Each unit level pairs a container with its text view, so the row can be hidden as a
        // whole or just its text set.
        fristLevelUnitLl = $$(R.id.frist_level_unit_ll);
        fristLevelUnitTv = $$(R.id.frist_level_unit_tv);

        secondLevelUnitLl = $$(R.id.second_level_unit_ll);
        secondLevelUnitTv = $$(R.id.second_level_unit_tv);
    }
}
