/*
 * Holds the views of one invoice row, looked up once by resource id through the base class's $$
 * helper when the holder is created, so ElectronicInvoiceAdapter can fill and wire them on each
 * bind.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.electronicinvoice;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ElectronicInvoiceItemViewholder extends BaseViewHolder {
    /**
     * countTv is handed to the picture adapter, and the text of tvType decides whether llInvoice
     * is shown.
     */
    public TextView deleteTv,countTv,tvType;
    public TextView indexTv;
    public EditText invoiceEt;
    public TextView invoiceHintTv;
    public TextView invoiceNoHintTv;
    public EditText invoiceNoEt;
    public RecyclerView recycleview;
    public RelativeLayout rlSelectType;
    public LinearLayout llInvoice;


    public ElectronicInvoiceItemViewholder(View view) {
        super(view);
        initView();
    }


    private void initView() {
        indexTv = $$(R.id.index_tv);
        deleteTv = $$(R.id.delete_tv);
        invoiceEt = $$(R.id.invoice_et);
        invoiceHintTv = $$(R.id.invoice_hint_tv);
        invoiceNoEt = $$(R.id.invoice_no_et);
        invoiceNoHintTv = $$(R.id.invoice_no_hint_tv);
        recycleview = $$(R.id.recycleview);
        countTv = $$(R.id.count_tv);
        rlSelectType = $$(R.id.rl_select_type);
        tvType = $$(R.id.tv_type);
        llInvoice = $$(R.id.ll_invoice);

    }
}
