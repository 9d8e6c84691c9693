/*
 * Row-less holder for the gathering detail layout, exposing its single RecyclerView. The activity
 * attaches the layout manager and adapter to it.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.gatheringdetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class GatheringDetailViewholder extends BaseViewHolder {

    public RecyclerView recyclerView;

    public GatheringDetailViewholder(View view) {
        super(view);
        // The view is bound during construction, so recyclerView is set before the activity
        // reaches initControl.
        initView();
    }

    private void initView() {
        recyclerView = $$(R.id.recycleview);
    }
}
