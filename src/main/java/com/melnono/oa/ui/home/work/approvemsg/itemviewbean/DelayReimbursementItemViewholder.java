/*
 * Binds the widgets of a delayed reimbursement detail, from the approval number and company
 * through the amount and delay reason, plus the status image. All eight fields are assigned once
 * in initView when the holder is built. This class sets no text.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class DelayReimbursementItemViewholder extends BaseViewHolder {
    public TextView approvalNumberTv;
    public TextView companyTv;
    public TextView departmentTv;
    public TextView bussinessUnitTv;
    public TextView reimbursementAmountTv;
    public TextView delayDetailNextTv;
    public TextView delayReasonTv;
    public ImageView statusDownIv;


    public DelayReimbursementItemViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        statusDownIv = $$(R.id.status_image_down_iv);
        approvalNumberTv = $$(R.id.approval_number_tv);
        companyTv = $$(R.id.company_tv);
        departmentTv = $$(R.id.department_tv);
        bussinessUnitTv = $$(R.id.bussiness_unit_tv);
        // reimbursementAmountTv maps to reimbursementamount_tv, which is written without a
        // separator, so look it up by that exact id.
        reimbursementAmountTv = $$(R.id.reimbursementamount_tv);
        delayDetailNextTv = $$(R.id.delay_detail_next_tv);
        delayReasonTv = $$(R.id.delay_reason_tv);
    }
}
