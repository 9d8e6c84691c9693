/*
 * Binds one invoice row: EditTexts for money and invoice type, and a text view for a selected
 * time. The fields are filled once in the constructor through initView, and no listeners are
 * attached.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaReplaceInvoiceItem01ViewHolder extends BaseViewHolder {
    public EditText moneyEt;
    public TextView selectTimeTv;
    public EditText invoiceTypeEt;

    public NewOaReplaceInvoiceItem01ViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        moneyEt = (EditText) $$(R.id.money_et);
        selectTimeTv = (TextView) $$(R.id.select_time_tv);
        invoiceTypeEt = (EditText) $$(R.id.invoice_type_et);
    }
}
