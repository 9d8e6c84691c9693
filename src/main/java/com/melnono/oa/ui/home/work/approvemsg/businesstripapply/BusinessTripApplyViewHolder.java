/*
 * Holds the views of the business-trip approval screen as public fields. Each view is found once
 * in initView, so callers reuse the fields instead of looking each view up again.
 */
package com.melnono.oa.ui.home.work.approvemsg.businesstripapply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 *
 * 文件描述：出差申请联合viewholder
 */

public class BusinessTripApplyViewHolder extends BaseViewHolder{
    public RecyclerView recyclerView;
    public LinearLayout applyDetailLl;
    public TextView rejectTv;
    public TextView passTv;
    public LinearLayout applyRecallLl;
    public LinearLayout applyReedit;
    public LinearLayout fragmentLl;
    public LinearLayout addOpinionL1;//添加意见
    public TextView tv_transmit;//添加抄送

    public BusinessTripApplyViewHolder(View itemView) {
        super(itemView);
        // Called from the constructor right after super, so all nine fields are set before the
        // holder is returned to whoever created it.
        initView();
    }

    private void initView(){
        recyclerView = $$(R.id.apply_rc);
        applyDetailLl = $$(R.id.approval_detail_form_ll);
        tv_transmit = $$(R.id.tv_transmit);
        rejectTv = $$(R.id.approval_detail_form_reject_tv);
        passTv = $$(R.id.approval_detail_form_pass_tv);
        applyRecallLl = $$(R.id.approval_detail_form_recall_ll);
        applyReedit = $$(R.id.approval_detail_form_reedit_ll);
        fragmentLl = $$(R.id.fragment_layout_ll);
        addOpinionL1 = $$(R.id.add_opinion_ll);
    }

}
