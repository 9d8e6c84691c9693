/*
 * Wraps a row view that holds a single RecyclerView, exposed as the public recycleview field. The
 * field is assigned once in the constructor.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.expenseexcess;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ExpenseExcessDetailViewholder extends BaseViewHolder {


    public RecyclerView recycleview;


    public ExpenseExcessDetailViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        recycleview = $$(R.id.recycleview);
    }
}
