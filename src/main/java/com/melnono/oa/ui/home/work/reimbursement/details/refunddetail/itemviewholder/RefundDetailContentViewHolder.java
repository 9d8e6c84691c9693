/*
 * Holds the views of the header item of a repayment detail: the applicant's avatar, name,
 * application id, company, department and business unit, a status icon, and the total repaid split
 * into transfer and cash rows. It also holds the title row, the branch-campus row and the first-
 * and second-level unit rows. Every field is public and assigned once when the holder is
 * constructed, so whoever binds the item sets the text and visibility directly. The paired
 * LinearLayout and TextView fields let a whole labelled row be hidden while only the value text is
 * filled.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.refunddetail.itemviewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 本类作用: 还款详情Item ViewHolder
 */
public class RefundDetailContentViewHolder extends BaseViewHolder {

    public CircleImageView refundDetailAvaterCi;
    public TextView refundDetailUsernameTv;
    public TextView refundDetailApplyIdTv;
    public TextView refundDetailCompanyTv;
    public TextView refundDetailDepartmentTv;
    public TextView refundDetailBusinessUnitTv;
    public ImageView applyStatusIconIv;
    public TextView refundSumBalanceTv;
    public LinearLayout transferAccountLl;
    public TextView transferAccountBalanceTv;
    public LinearLayout cashLl;
    public TextView cashTv;
    public View cashSeperateView;
    public LinearLayout applyTitleLl;
    public TextView branchCampusTv;
    public TextView branchCampusTitleTv;
    public LinearLayout fristLevelUnitLl;
    public TextView fristLevelUnitTv;
    public LinearLayout secondLevelUnitLl;
    public TextView secondLevelUnitTv;

    public RefundDetailContentViewHolder(View contentView) {
        super(contentView);
        initView();
    }

    /**
     * Each field maps to one id in the item layout, and the field names follow those ids,
     * including their spellings.
     */
    private void initView() {
        refundDetailAvaterCi = $$(R.id.refunddetail_avater_ci);
        refundDetailUsernameTv = $$(R.id.refunddetail_username_tv);
        refundDetailApplyIdTv = $$(R.id.refunddetail_applyid_tv);
        refundDetailCompanyTv = $$(R.id.refunddetail_company_tv);
        refundDetailDepartmentTv = $$(R.id.refunddetail_department_tv);
        refundDetailBusinessUnitTv = $$(R.id.refunddetail_businessunit_tv);
        applyStatusIconIv = $$(R.id.apply_status_icon_iv);
        refundSumBalanceTv = $$(R.id.refund_sum_balance_tv);
        transferAccountLl = $$(R.id.transfer_account_ll);
        transferAccountBalanceTv = $$(R.id.transfer_account_balance_tv);
        cashLl = $$(R.id.cash_ll);
        cashTv = $$(R.id.cash_tv);
        cashSeperateView = $$(R.id.cash_seperate_view);
        applyTitleLl = $$(R.id.apply_title_ll);
        branchCampusTv = $$(R.id.branch_campus_tv);
        branchCampusTitleTv = $$(R.id.branch_campus_title_tv);
        fristLevelUnitLl = $$(R.id.frist_level_unit_ll);
        fristLevelUnitTv = $$(R.id.frist_level_unit_tv);
        secondLevelUnitLl = $$(R.id.second_level_unit_ll);
        secondLevelUnitTv = $$(R.id.second_level_unit_tv);
    }
}
