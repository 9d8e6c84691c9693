/*
 * Holds the views of one repayment line item, and tracks whether the line is selected and whether
 * it is shown read-only or editable. setCheckStatus keeps the isSelect flag and the check icon's
 * drawable in step, and setEditMode swaps the plain repaid-amount row for the editable EditText
 * row while showing or hiding the check icon. The fields are public so that the list binding code
 * can fill them directly, and index records the item's position for whoever sets it.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.refunddetail.itemviewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 本类作用: 还款详情Item ViewHolder
 */
public class RefundDetailItemViewholder extends BaseViewHolder {
    /**
     * Not touched in this class; it is assigned and read by the code that binds the item.
     */
    public int index;
    /**
     * Public, so direct writes bypass setCheckStatus and can leave the drawable out of step with
     * this flag.
     */
    public boolean isSelect = false;
    public ImageView checkIv;
    public TextView indexTv;
    public LinearLayout feeTypeLl;
    public TextView feeTypeTv;
    public LinearLayout firstLevelLl;
    public LinearLayout secondLeveLl;
    public LinearLayout businessUnitNameLl;
    public TextView firstLevelTv;
    public TextView secondLeveTv;
    public TextView businessUnitNameTv;
    public TextView feeNameTv;
    public TextView loadMoneyTv;
    public TextView needRefundMoneyTv;
    public TextView refundMoneyTvTv;
    public LinearLayout loadMoneyLl;
    public LinearLayout needRefundMoneyLl;
    public LinearLayout refundMoneyTvLl;
    public LinearLayout refundMoneyEtLl;
    public LinearLayout feeNameLl;
    public EditText refundMoneyEtEt;
    public TextView refundMoneyTitleTvTv;
    public TextView refundMoneyTitleTv;

    public RefundDetailItemViewholder(View rootView) {
        super(rootView);
        // Declared below without an initializer, so this assignment is not overwritten by field
        // initialization.
        view = rootView;
        initView();
    }

    private View view;

    public View getView() {
        return view;
    }

    private void initView() {
        checkIv = $$(R.id.check_iv);
        indexTv = $$(R.id.index_tv);
        feeTypeLl = $$(R.id.fee_type_ll);
        feeTypeTv = $$(R.id.fee_type_tv);
        firstLevelLl = $$(R.id.first_level_ll);
        secondLeveLl = $$(R.id.second_level_ll);
        businessUnitNameLl = $$(R.id.business_unit_name_ll);
        firstLevelTv = $$(R.id.first_level_tv);
        secondLeveTv = $$(R.id.second_level_tv);
        businessUnitNameTv = $$(R.id.business_unit_name_tv);
        feeNameTv = $$(R.id.fee_name_tv);
        loadMoneyTv = $$(R.id.load_money_tv);
        needRefundMoneyTv = $$(R.id.need_refund_money_tv);
        refundMoneyTvTv = $$(R.id.refund_money_tv_tv);
        loadMoneyLl = $$(R.id.load_money_ll);
        needRefundMoneyLl = $$(R.id.need_refund_money_ll);
        refundMoneyTvLl = $$(R.id.refund_money_tv_ll);
        refundMoneyEtLl = $$(R.id.refund_money_et_ll);
        feeNameLl = $$(R.id.fee_name_ll);
        refundMoneyEtEt = $$(R.id.refund_money_et_et);
        refundMoneyTitleTvTv = $$(R.id.refund_money_title_tv_tv);
        refundMoneyTitleTv = $$(R.id.refund_money_title_tv);
    }

    /**
     * Call this rather than writing isSelect, so that the icon and the flag change together.
     */
    public void setCheckStatus(boolean status) {
        isSelect = status;
        if (status) {
            checkIv.setBackgroundResource(R.drawable.feedback_check_true);
        } else {
            checkIv.setBackgroundResource(R.drawable.feedback_check_false);
        }

    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Edit mode shows the EditText row and the check icon; display mode shows the plain text row
     * and hides the icon. The selection state is left as it is in both cases.
     */
    public void setEditMode(boolean isEdit) {
        if (isEdit) {
            refundMoneyTvLl.setVisibility(View.GONE);
            refundMoneyEtLl.setVisibility(View.VISIBLE);
            checkIv.setVisibility(View.VISIBLE);
        } else {
            refundMoneyTvLl.setVisibility(View.VISIBLE);
            refundMoneyEtLl.setVisibility(View.GONE);
            checkIv.setVisibility(View.GONE);
        }
    }
}
