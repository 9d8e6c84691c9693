/*
 * Holder for a block with a RecyclerView and the sum_amount_ll layout, both found by resource id
 * through the base class's $$ helper when the holder is created.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.electronicinvoice;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ElectronicInvoiceViewholder extends BaseViewHolder {
    public RecyclerView recyclerView;
    public LinearLayout sumAmountLl;

    public ElectronicInvoiceViewholder(View view) {
        super(view);
        initView();
    }


    private void initView() {
        recyclerView = $$(R.id.recycleview);
        sumAmountLl = $$(R.id.sum_amount_ll);

    }
}
