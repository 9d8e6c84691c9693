/*
 * List-row holder for CANCEL_AFTER_VERIFICATION entries, exposing seven public text views for
 * title, account number, amounts, payment type and borrower. They are bound once in the
 * constructor for the adapter to fill.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.gatheringdetail.item;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class CancelAfterVerficationDetailViewholder extends BaseViewHolder {

    public TextView titleTv;
    public TextView accountNoTv;
    public TextView enableCancelAfterVerficationMaxAmountTv;
    public TextView hadCancelAfterVerficationMaxAmountTv;
    public TextView currentCancelAfterVerficationAmountTv;
    public TextView mPaymentType;
    public TextView mBorrowPersonTv;

    public CancelAfterVerficationDetailViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        titleTv = $$(R.id.title_tv);
        accountNoTv = $$(R.id.account_no_tv);
        enableCancelAfterVerficationMaxAmountTv = $$(R.id.enable_cancel_after_verfication_max_amount_tv);
        // The field name says MaxAmount, but it is bound to
        // had_cancel_after_verfication_amount_tv; go by the id when matching it to the layout.
        hadCancelAfterVerficationMaxAmountTv = $$(R.id.had_cancel_after_verfication_amount_tv);
        currentCancelAfterVerficationAmountTv = $$(R.id.current_cancel_after_verfication_amount_tv);
        // mPaymentType is a TextView despite its name.
        mPaymentType = $$(R.id.payment_type);
        mBorrowPersonTv = $$(R.id.borrow_person_tv);
    }
}
