/*
 * Holds the views of a row for a refund entry paid in cash. They include the borrow number and
 * balance, the verification text, the refund amount, the borrow person, the payment account pair
 * and a next image. All are bound once, at construction, from the row's layout ids.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.paymenttypedetail.itemviewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class RefundDetailCashViewHolder extends BaseViewHolder {

    public TextView borrowAccountNoTv;
    public TextView borrowBalanceTv;
    public TextView cancelAfterVerificationTv;
    public TextView refundAmountTv;
    public TextView mPaymentAcountTv;
    public LinearLayout mPaymentAccountLayout;
    public TextView mBorrowPersonTv;
    /**
     * The only image field, beside the text and layout fields, so a caller can change the arrow
     * image on its own.
     */
    public ImageView nextIv;

    public RefundDetailCashViewHolder(View convertView) {
        super(convertView);
        initView();
    }

    /**
     * Field and id names correspond one to one, such as nextIv to next_iv, so a layout change
     * requires a matching edit here.
     */
    private void initView() {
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
