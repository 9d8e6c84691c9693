/*
 * Holds the views of the leave application detail screen. Each view is looked up by id once when
 * the holder is built and exposed as a public field for other classes to read and wire up.
 */
package com.melnono.oa.ui.home.work.approvemsg.leaveapply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class LeaveApplyViewHolder extends BaseViewHolder {

    public RecyclerView recyclerView;
    public LinearLayout applyDetailLl, applyRecallLl, applyReedit;
    public TextView rejectTv, passTv;
    public LinearLayout fragmentLl;
    public TextView tv_transmit;
    public LinearLayout addOpinionL1;


    public LeaveApplyViewHolder(View view) {
        super(view);
        // initView runs inside the constructor, so every field is set before the holder is handed
        // out.
        initView();
    }

    private void initView() {
        recyclerView = $$(R.id.leave_apply_rc);
        applyDetailLl = $$(R.id.approval_detail_form_ll);
        rejectTv = $$(R.id.approval_detail_form_reject_tv);
        passTv = $$(R.id.approval_detail_form_pass_tv);
        applyRecallLl = $$(R.id.approval_detail_form_recall_ll);
        applyReedit = $$(R.id.approval_detail_form_reedit_ll);
        fragmentLl = $$(R.id.fragment_layout_ll);
        tv_transmit = $$(R.id.tv_transmit);
        addOpinionL1 = $$(R.id.add_opinion_ll);
    }


}
