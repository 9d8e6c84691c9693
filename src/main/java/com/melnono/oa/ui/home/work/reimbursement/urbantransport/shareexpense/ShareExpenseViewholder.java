/*
 * View holder for the share-expense block: its constructor binds the total-amount text and the
 * detail RecyclerView from the layout, so code using the holder can fill them at once.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.shareexpense;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ShareExpenseViewholder extends BaseViewHolder
{
    public TextView sumAmountTv;                    //合计
    public RecyclerView recyclerView;               //明细列表

    public ShareExpenseViewholder(View view)
    {
        super(view);
        initView();
    }
    /**
     * Called from the constructor after super(view), so both fields are set as soon as the holder
     * exists.
     */
    private void initView()
    {
        recyclerView = $$(R.id.recycleview);
        sumAmountTv=$$(R.id.sum_amount_tv);
    }
}
