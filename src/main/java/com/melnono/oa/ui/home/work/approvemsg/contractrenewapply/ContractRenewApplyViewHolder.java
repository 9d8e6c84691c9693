/*
 * Binds the widgets of the contract renewal approval screen: the detail list, the pass and reject
 * buttons, the recall and forward rows, the opinion row and the fragment container.
 */
package com.melnono.oa.ui.home.work.approvemsg.contractrenewapply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ContractRenewApplyViewHolder extends BaseViewHolder{
    public RecyclerView recyclerView;

    public LinearLayout applyDetailLl;
    public TextView rejectTv;
    public TextView passTv;
    public LinearLayout addOpinionL1;

    public LinearLayout applyRecallLl;
    public LinearLayout fragmentLl;

    public TextView tv_transmit;
    public ContractRenewApplyViewHolder(View itemView){
        super(itemView);
        // Called after super so that the base holder has been built with itemView before any field
        // is bound.
        initView();
    }

    private void initView(){
        recyclerView = $$(R.id.apply_rc);

        applyDetailLl = $$(R.id.approval_detail_form_ll);
        rejectTv = $$(R.id.approval_detail_form_reject_tv);
        passTv = $$(R.id.approval_detail_form_pass_tv);

        applyRecallLl = $$(R.id.approval_detail_form_recall_ll);
        fragmentLl = $$(R.id.fragment_layout_ll);
        tv_transmit=$$(R.id.tv_transmit);
        addOpinionL1 = $$(R.id.add_opinion_ll);
    }

}
