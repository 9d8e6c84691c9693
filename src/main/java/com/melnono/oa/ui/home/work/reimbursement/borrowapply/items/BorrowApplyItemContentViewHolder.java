/*
 * Holds the widget references for one editable content row of the borrow application list. The row
 * covers an index label, a payment type, the transfer bank and bank card city, account name and
 * account number inputs with an image beside each, a payment sum input, hint labels, a supplier
 * label and a delete label. Every field is public and is assigned once, when the holder is
 * constructed.
 */
package com.melnono.oa.ui.home.work.reimbursement.borrowapply.items;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * The fields are plain public references with no listeners attached here, so the code that uses
 * this holder does all reading, writing and event wiring.
 */
public class BorrowApplyItemContentViewHolder extends BaseViewHolder {

    public TextView borrowIndexTv;
    public TextView payment_type_tv;
    public EditText transferAccountEt;
    public ImageView transferAccountClearIv;
    public EditText transferAccountNumberEt;
    public ImageView transferAccountNumberClearIv;
    public LinearLayout borrowItemTransferLl;

    public TextView transferPaymentTypeTv;
    public EditText transferPaymentSumEt;
    public TextView deleteContentTv;
    public TextView transfer_bank;
    public TextView tv_bank_card_city;


    public TextView transferBankHintTv;
    public TextView transferAccountHintTv;
    public TextView transferAccountNumberHintTv;

    public TextView transferPaymentSumHintTv;
    public TextView supplierTv;


    public BorrowApplyItemContentViewHolder(View itemView) {
        super(itemView);
        // initView runs inside the constructor, so each field is already assigned by the time the
        // holder is returned and can be read right away.
        initView();
    }


    private void initView() {
        borrowIndexTv = $$(R.id.borrow_content_index_tv);
        transferPaymentTypeTv = $$(R.id.transfer_payment_type_tv);
        payment_type_tv = $$(R.id.tv_payment_type);
        tv_bank_card_city = $$(R.id.tv_bank_card_city);
        transfer_bank = $$(R.id.transfer_bank);

        transferPaymentSumEt = $$(R.id.transfer_payment_sum_et);
        transferAccountEt = $$(R.id.transfer_account_et);
        transferAccountClearIv = $$(R.id.transfer_account_clear_iv);
        transferAccountNumberEt = $$(R.id.transfer_account_number_et);
        transferAccountNumberClearIv = $$(R.id.transfer_account_number_clear_iv);
        borrowItemTransferLl = $$(R.id.borrow_item__transfer_ll);
        deleteContentTv = $$(R.id.borrow_content_delete_tv);

        // The hint labels are kept apart from the inputs they sit beside, so the two can be
        // updated separately.
        transferBankHintTv = $$(R.id.transfer_bank_hint_tv);
        transferAccountHintTv = $$(R.id.transfer_account_hint_tv);
        transferAccountNumberHintTv = $$(R.id.transfer_account_number_hint_tv);
        transferPaymentSumHintTv = $$(R.id.transfer_payment_sum_hint_tv);
        supplierTv = $$(R.id.supplier_tv);


    }
}
