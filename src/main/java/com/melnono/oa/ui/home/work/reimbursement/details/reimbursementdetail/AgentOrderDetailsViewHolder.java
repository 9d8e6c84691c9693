/*
 * Holds the views of an order block: the order text, a nested RecyclerView, two title texts and
 * their title container, each looked up once in the constructor.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class AgentOrderDetailsViewHolder extends BaseViewHolder {

    public TextView orderTv;
    public RecyclerView recyclerView;
    public TextView mxTitleTv;
    public TextView jeTitleTv;
    public LinearLayout titleLll;

    public AgentOrderDetailsViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        orderTv = $$(R.id.order_tv);
        // The nested list's adapter and layout manager are not set here; whoever binds this holder
        // has to supply them.
        recyclerView = $$(R.id.recycleview);
        mxTitleTv = $$(R.id.mx_title_tv);
        jeTitleTv = $$(R.id.je_title_tv);
        titleLll = $$(R.id.title_ll);
    }
}
