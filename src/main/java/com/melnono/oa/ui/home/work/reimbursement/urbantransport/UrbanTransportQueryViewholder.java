/*
 * Holds the views of the query screen layout: the chosen-application list, the tappable type and
 * query labels, and the selected-codes label, all looked up once in the constructor so the
 * activity can reach them as public fields.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class UrbanTransportQueryViewholder extends BaseViewHolder {

    public RecyclerView urbantransportRecycleview;
    public TextView tvSelectType;
    public TextView tvQuery;
    public TextView tvSelectCode;

    public UrbanTransportQueryViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        urbantransportRecycleview = (RecyclerView) $$(R.id.urbantransport_recycleview);
        tvSelectType = (TextView) $$(R.id.tv_select_type);
        tvQuery = (TextView) $$(R.id.tv_query);
        tvSelectCode = (TextView) $$(R.id.tv_select_code);
    }
}
