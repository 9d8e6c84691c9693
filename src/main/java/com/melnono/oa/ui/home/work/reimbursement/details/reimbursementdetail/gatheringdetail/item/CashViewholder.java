/*
 * List-row holder for a payment row, with index, gathering and cash-type texts plus supplier and
 * payment-account containers with their texts. It is bound in the constructor for direct use by an
 * adapter.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.gatheringdetail.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class CashViewholder extends BaseViewHolder {

    public TextView payIndexTv;
    public TextView gatheringTv;
    public TextView tv_cash_type;
    public LinearLayout mSupplierLayout;
    public TextView mSupplierTv;
    public TextView mPaymentAcountTv;
    public LinearLayout mPaymentAccountLayout;

    public CashViewholder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        payIndexTv = $$(R.id.pay_index_tv);
        gatheringTv = $$(R.id.gathering_tv);
        tv_cash_type = $$(R.id.tv_cash_type);
        // The supplier and payment_account ids match those in TransferAmountViewholder, so both
        // row kinds expose these fields under the same names.
        mSupplierLayout = $$(R.id.supplier_ll);
        mSupplierTv = $$(R.id.supplier_tv);
        mPaymentAcountTv = $$(R.id.payment_account_tv);
        mPaymentAccountLayout = $$(R.id.payment_account_ll);
    }
}
