/*
 * Holds a container row and a nested RecyclerView for one picture item in a leave application
 * list.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * Package com.melnono.oa.ui.home.work.approvemsg.itemviewbean
 */

public class LeaveApplyPicItemViewHolder extends BaseViewHolder {
    /**
     * Only looked up here, so the caller must give it a layout manager and an adapter before it
     * can show anything.
     */
    public RecyclerView recyclerView;
    public LinearLayout itemLl;
    public LeaveApplyPicItemViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        recyclerView = $$(R.id.recycleview_view);
        itemLl = $$(R.id.item_ll);
    }
}
