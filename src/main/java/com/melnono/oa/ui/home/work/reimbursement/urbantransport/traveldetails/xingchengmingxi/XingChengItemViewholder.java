/*
 * Holds the views of one trip row (index, delete control, two time text views and four editable
 * fields), found once through the base class's $$ finder.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.xingchengmingxi;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 出差行程明细
 */

public class XingChengItemViewholder extends BaseViewHolder {

    public TextView indexTv, deleteTv, cfsjTv, ddsjTv;

    public EditText cfddEt, ddddEt, jtgjEt, jtfEt;

    /**
     * initView runs before the constructor returns, so every field is ready when an adapter binds
     * this holder.
     */
    public XingChengItemViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        indexTv = $$(R.id.index_tv);
        deleteTv = $$(R.id.delete_tv);
        cfddEt = $$(R.id.cfdd_et);
        ddddEt = $$(R.id.dddd_et);
        cfsjTv = $$(R.id.cfsj_tv);
        ddsjTv = $$(R.id.ddsj_tv);
        jtgjEt = $$(R.id.jtgj_et);
        jtfEt = $$(R.id.jtf_et);
    }
}
