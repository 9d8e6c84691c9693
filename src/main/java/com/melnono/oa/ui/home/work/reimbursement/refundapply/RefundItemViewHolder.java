/*
 * Holds the views of one repayment row, each assigned once when the holder is built by calling $$
 * with an id from the row layout. RefundApplyActivity reads these public fields directly and
 * toggles selectMoneyTv against refundPaymentSumRl and unitTv to switch a row between picking
 * amounts from loan details and typing an amount.
 */
package com.melnono.oa.ui.home.work.reimbursement.refundapply;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class RefundItemViewHolder extends BaseViewHolder{

    public TextView refundContentIndexTv;

    public TextView refundContentDeleteTv;

    //还款方式
    public TextView refundTypeTv;

    public EditText refundAccountEt;

    public TextView refundAccountHintTv;

    public TextView borrowAccountNoTv;

    public EditText refundPaymentSumEt;


    public TextView refundPaymentSumHintTv;

    public TextView borrowMoneyTv;

    public TextView waitRefundMoneyTv;

    public ImageView refundAccountClearIv;

    public TextView mBorrowPersonTv;

    public TextView mSearchMethod;

    //选择款项TextView
    public TextView selectMoneyTv;

    public TextView unitTv;

    /**
     * Shown together with unitTv when the row takes a typed amount, and hidden when amounts are
     * picked.
     */
    public RelativeLayout refundPaymentSumRl;

    public RefundItemViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Runs from the constructor, so every field is set before any caller reads it.
     */
    private void initView(){
        refundContentIndexTv = $$(R.id.refund_content_index_tv);
        refundContentDeleteTv = $$(R.id.refund_content_delete_tv);
        refundTypeTv = $$(R.id.refund_type_tv);
        refundAccountEt = $$(R.id.refund_account_et);
        refundAccountHintTv = $$(R.id.refund_account_hint_tv);
        borrowAccountNoTv = $$(R.id.borrow_accountno_tv);
        refundPaymentSumEt = $$(R.id.refund_payment_sum_et);
        refundPaymentSumRl = $$(R.id.refund_payment_sum_rl);
        refundPaymentSumHintTv = $$(R.id.refund_payment_sum_hint_tv);
        borrowMoneyTv = $$(R.id.borrow_money_tv);
        waitRefundMoneyTv = $$(R.id.wait_refund_money_tv);
        refundAccountClearIv = $$(R.id.refund_account_clear_iv);
        mBorrowPersonTv = $$(R.id.borrow_person_tv);
        mSearchMethod = $$(R.id.search_method_tv);
        selectMoneyTv = $$(R.id.select_money_tv);
        unitTv = $$(R.id.unit_tv);
    }
}
