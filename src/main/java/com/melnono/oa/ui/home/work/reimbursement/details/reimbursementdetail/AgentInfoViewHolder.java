/*
 * Holds the header TextView (order_tv) and the list (recycleview) of the agent details screen, so
 * AgentInfoActivity can set the name text and attach its adapter.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class AgentInfoViewHolder extends BaseViewHolder {
    public TextView orderTv;
    public RecyclerView recyclerView;
    public AgentInfoViewHolder(View view) {
        super(view);
        // Both fields are assigned during construction, so they are set before initControl uses
        // them.
        this.initView();
    }

    private void initView() {
        this.orderTv = (TextView) $$(R.id.order_tv);
        this.recyclerView = (RecyclerView) $$(R.id.recycleview);
    }//end 实例方法
}//end class
