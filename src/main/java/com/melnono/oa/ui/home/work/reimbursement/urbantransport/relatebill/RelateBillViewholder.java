/*
 * Holds the LinearLayout and nested RecyclerView of an inflated relate-bill item, bound by their
 * ids (linearlayout, recycleview) as soon as the holder is constructed.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.relatebill;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class RelateBillViewholder extends BaseViewHolder {

    public LinearLayout linearlayout;

    public RecyclerView recyclerView;

    public RelateBillViewholder(final View inflate) {
        super(inflate);
        initView();
    }

    private void initView()
    {
        recyclerView = $$(R.id.recycleview);
        linearlayout = $$(R.id.linearlayout);
    }

}
