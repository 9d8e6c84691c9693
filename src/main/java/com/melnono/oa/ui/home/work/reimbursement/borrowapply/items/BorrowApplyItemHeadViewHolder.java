/*
 * Holds the widgets for the head section of the borrow application form. These are the provider
 * type, the apply sum and purpose inputs with their hint and amount labels, the file upload area,
 * the borrow detail row and the expense type.
 */
package com.melnono.oa.ui.home.work.reimbursement.borrowapply.items;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class BorrowApplyItemHeadViewHolder extends BaseViewHolder {

    public TextView providerTypeTv;
    public EditText borrowApplySumEt;
    public EditText borrowPurposeEt;
    public TextView borrowApplySumHintTv;
    public TextView borrowPurposeAmountTv;
    public LinearLayout uploadFileLl;
    public TextView extraFileTv;
    public LinearLayout borrowDetailLl;
    public TextView borrowDetailTv;
    public TextView expenseTypeTv;

    public BorrowApplyItemHeadViewHolder(View itemView) {
        super(itemView);
        // Every field is assigned here, before the constructor returns, so the holder's users can
        // read any field at once.
        initView();
    }


    private void initView() {
        providerTypeTv = $$(R.id.provider_type_tv);
        borrowApplySumEt = $$(R.id.borrow_apply_sum_et);
        borrowPurposeEt = $$(R.id.borrow_purpose_et);
        borrowApplySumHintTv = $$(R.id.borrow_apply_sum_hint_tv);
        borrowPurposeAmountTv = $$(R.id.borrow_purpose_amount_tv);
        uploadFileLl = $$(R.id.upload_file_ll);
        extraFileTv = $$(R.id.extra_file_tv);
        borrowDetailLl = $$(R.id.borrow_detail_ll);
        borrowDetailTv = $$(R.id.borrow_detail_tv);
        expenseTypeTv = $$(R.id.expense_type_tv);
    }
}
