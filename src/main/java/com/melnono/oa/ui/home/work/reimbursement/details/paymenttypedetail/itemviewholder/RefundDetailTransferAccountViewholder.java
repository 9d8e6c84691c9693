/*
 * Holds the views of a row for a refund entry paid by transfer. It binds the same ids as the cash
 * refund holder, plus one more text for the refund account. Every field is assigned once in
 * initView, which the constructor calls right after super.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.paymenttypedetail.itemviewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class RefundDetailTransferAccountViewholder extends BaseViewHolder {

    public TextView refundAccountTv;
    public TextView borrowAccountNoTv;
    public TextView borrowBalanceTv;
    public TextView cancelAfterVerificationTv;
    public TextView refundAmountTv;
    public TextView mPaymentAcountTv;
    public LinearLayout mPaymentAccountLayout;
    public TextView mBorrowPersonTv;
    public ImageView nextIv;
    public RefundDetailTransferAccountViewholder(View convertView) {
        super(convertView);
        initView();
    }

    private void initView() {
        // This is the one binding the cash refund holder lacks, so the transfer layout must define
        // refund_account_tv.
        refundAccountTv = $$(R.id.refund_account_tv);
        borrowAccountNoTv = $$(R.id.borrow_accountno_tv);
        borrowBalanceTv = $$(R.id.borrow_balance_tv);
        cancelAfterVerificationTv = $$(R.id.cancel_after_verification_tv);
        refundAmountTv = $$(R.id.refund_amount_tv);
        mPaymentAcountTv = $$(R.id.payment_account_tv);
        mPaymentAccountLayout = $$(R.id.payment_account_ll);
        mBorrowPersonTv = $$(R.id.borrow_person_tv);
        nextIv = $$(R.id.next_iv);
    }
}
