/*
 * List-row holder for DELAY_DETAIL_TYPE rows, with index, expense name, delay date and payment
 * amount texts bound in the constructor.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.gatheringdetail.item;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class DelayDetailViewholder extends BaseViewHolder {

    public TextView indexTv;
    public TextView expenseNameTv;
    public TextView delayDateTv;
    public TextView paymentAmountTv;

    public DelayDetailViewholder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        indexTv = $$(R.id.index_tv);
        expenseNameTv = $$(R.id.expense_name_tv);
        delayDateTv = $$(R.id.delay_date_tv);
        paymentAmountTv = $$(R.id.payment_amount_tv);
    }
}
