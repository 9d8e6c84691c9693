/*
 * Holds the views of a row for a borrow entry paid in cash: supplier text and layout, balance,
 * cash text, a separator and the payment account pair. All of them are bound once from the row's
 * layout ids when the holder is built.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.paymenttypedetail.itemviewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class BorrowdetailCashViewHolder extends BaseViewHolder{
    public View supplierSeperateView;
    public TextView supplierTv;
    public TextView balanceTv;
    public LinearLayout supplierLl;

    public TextView mPaymentAcountTv;
    public TextView tv_cash;
    public LinearLayout mPaymentAccountLayout;

    /**
     * Fields are set by initView straight after super and stay null until it returns.
     */
    public BorrowdetailCashViewHolder(View convertView) {
        super(convertView);
        initView();
    }

    private void initView() {
        supplierTv = $$(R.id.supplier_tv);
        balanceTv =  $$(R.id.balance_tv);
        supplierLl = $$(R.id.supplier_ll);
        tv_cash = $$(R.id.tv_cash);
        supplierSeperateView = $$(R.id.supplier_seperate_view);

        mPaymentAcountTv = $$(R.id.payment_account_tv);
        mPaymentAccountLayout = $$(R.id.payment_account_ll);
    }
}
