/*
 * List-row holder for DELAY_PAYMENT_TYPE rows, with index, number, total and balance texts bound
 * in the constructor.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.gatheringdetail.item;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class DelayPaymentViewholder extends BaseViewHolder {

    public TextView indexTv;
    public TextView numberTv;
    public TextView totalMoneyTv;
    public TextView balanceMoneyTv;
    public DelayPaymentViewholder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        indexTv = $$(R.id.index_tv);
        numberTv = $$(R.id.number_tv);
        totalMoneyTv = $$(R.id.total_money_tv);
        balanceMoneyTv = $$(R.id.balance_money_tv);
    }
}
