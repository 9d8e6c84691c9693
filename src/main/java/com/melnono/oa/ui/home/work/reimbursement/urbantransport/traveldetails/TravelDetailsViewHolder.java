/*
 * Holds the travel-details screen's views: the recycler list, the total's title and the total
 * amount. All are bound in the constructor, so ChaiLvActivity can fill them right after
 * initViewBean.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class TravelDetailsViewHolder extends BaseViewHolder
{
    public TextView sumAmountTv;
    public TextView sumAmountTitleTv;
    public RecyclerView recyclerView;

    public TravelDetailsViewHolder(View view)
    {
        super(view);
        initView();
    }
    private void initView()
    {
        recyclerView = $$(R.id.recycleview);
        sumAmountTitleTv=$$(R.id.sum_amount_title_tv);
        sumAmountTv=$$(R.id.sum_amount_tv);
    }
}
