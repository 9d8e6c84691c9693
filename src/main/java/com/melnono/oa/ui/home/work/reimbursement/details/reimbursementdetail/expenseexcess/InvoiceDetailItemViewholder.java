/*
 * Holds the views of one electronic invoice row, assigned once in the constructor.
 * ExpenseExcessDetailAdapter sets the index label, invoice code and number, and toggles
 * llInvoiceno and llType to hide the code and type lines when their values are missing. It uses
 * fujianRl as the clickable attachment row, storing the attachment list in its tag, while
 * fujianCountTv shows the attachment count.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.expenseexcess;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class InvoiceDetailItemViewholder extends BaseViewHolder {


    public TextView invoicecodeTv;
    public TextView invoicenoTv;
    public TextView indexTv;
    public TextView countTv;
    public LinearLayout fileLl;
    public RecyclerView recycleview;
    public TextView tvType;
    public LinearLayout llType;
    public LinearLayout llInvoiceno;
    public TextView fujianCountTv;
    public RelativeLayout fujianRl;


    public InvoiceDetailItemViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        invoicecodeTv = $$(R.id.invoicecode_tv);
        invoicenoTv = $$(R.id.invoiceno_tv);
        indexTv = $$(R.id.index_tv);
        fileLl = $$(R.id.file_ll);
        recycleview = $$(R.id.recycleview);
        countTv = $$(R.id.count_tv);

        tvType = $$(R.id.tv_type);
        llType = $$(R.id.ll_type);
        llInvoiceno = $$(R.id.ll_invoiceno);

        fujianRl = $$(R.id.fujian_rl);
        fujianCountTv = $$(R.id.fujian_count_tv);
    }
}
