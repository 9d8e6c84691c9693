/*
 * Binds the two views this layout needs, a nested list and a total-amount text, by looking them up
 * from their resource ids once, when the holder is built.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.cancelafterverificationforborrow;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class CancelAfterverificationForBorrowViewholder extends BaseViewHolder {

    public RecyclerView recyclerView;
    public TextView sumAmountTv;


    public CancelAfterverificationForBorrowViewholder(View view) {
        super(view);

        initView();
    }

    /**
     * Called from the constructor after super(view), so both fields are set before any caller can
     * read them.
     */
    private void initView() {

        recyclerView = $$(R.id.recycleview);
        sumAmountTv = $$(R.id.sum_amount_tv);

    }
}
