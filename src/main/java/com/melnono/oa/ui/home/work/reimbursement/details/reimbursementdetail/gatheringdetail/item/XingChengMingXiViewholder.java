/*
 * Holds the seven TextViews of one list row. The constructor passes the row view up, then initView
 * assigns each public field once, so binding code can write text straight into the fields without
 * looking up views again.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.gatheringdetail.item;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class XingChengMingXiViewholder extends BaseViewHolder{

    public TextView indexTv;
    public TextView cfddTv;
    public TextView ddddTv;
    public TextView cfsjTv;
    public TextView ddsjTv;
    public TextView jtgjTv;
    public TextView jtfTv;
    public XingChengMingXiViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView(){
        indexTv = $$(R.id.index_tv);
        cfddTv = $$(R.id.cfdd_tv);
        ddddTv = $$(R.id.dddd_tv);
        cfsjTv = $$(R.id.cfsj_tv);
        ddsjTv = $$(R.id.ddsj_tv);
        jtgjTv = $$(R.id.jtgj_tv);
        jtfTv = $$(R.id.jtf_tv);
    }
}
