/*
 * Holds six TextViews of a plain reimbursement item, looked up once from the constructor. Only
 * accountTv and accountNoTv are public, so outside code reaches just those two. The other four are
 * private, with no accessor in this class.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.itemviewholder;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NormalContentViewHolder extends BaseViewHolder{

    private TextView reimbursementAmountTv;
    private TextView trafficExpenseTv;
    private TextView receivableTv;
    private TextView bankTv;
    public TextView accountTv;
    public TextView accountNoTv;

    public NormalContentViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView(){
        reimbursementAmountTv= $$(R.id.reimbursement_amount_tv);
        trafficExpenseTv = $$(R.id.traffic_expense_tv);
        receivableTv = $$(R.id.receivable_tv);
        bankTv = $$(R.id.bank_tv);
        accountTv= $$(R.id.account_tv);
        accountNoTv = $$(R.id.accountno_tv);
    }

}
