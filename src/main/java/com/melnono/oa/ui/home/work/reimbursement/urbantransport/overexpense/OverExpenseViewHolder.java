/*
 * Holds the screen's two widgets from the activity layout: the row list and the total amount
 * label. The activity creates it in initViewBean and uses both in initControl and handleEventBus.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.overexpense;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class OverExpenseViewHolder extends BaseViewHolder {
    public RecyclerView recyclerView;
    public TextView sumAmountTv;
    public OverExpenseViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        recyclerView=$$(R.id.recycleview);
        sumAmountTv=$$(R.id.sum_amount_tv);
    }
}
