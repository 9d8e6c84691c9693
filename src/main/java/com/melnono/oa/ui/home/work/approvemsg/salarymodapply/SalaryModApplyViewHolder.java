/*
 * Finds the salary adjustment layout's views once, at construction, and exposes them as public
 * fields. The fragment toggles their visibility and attaches click handlers to them.
 */
package com.melnono.oa.ui.home.work.approvemsg.salarymodapply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 描述：岗位薪酬调整申请
 */

public class SalaryModApplyViewHolder extends BaseViewHolder {
    public RecyclerView recyclerView;
    public LinearLayout applyDetailLl;
    public TextView rejectTv;
    public TextView passTv;
    public TextView transmitTv;
    public LinearLayout applyRecallLl;
    public View view1;
    public LinearLayout fragmentLl;

    public SalaryModApplyViewHolder(View view) {
        super(view);
        initView();
    }

    /**
     * Each cast must match the widget type in the layout, or construction fails with a
     * ClassCastException.
     */
    private void initView() {
        recyclerView = (RecyclerView) $$(R.id.salary_mod_apply_rc);
        applyDetailLl = (LinearLayout) $$(R.id.approval_detail_form_ll);
        rejectTv = (TextView) $$(R.id.approval_detail_form_reject_tv);
        passTv = (TextView) $$(R.id.approval_detail_form_pass_tv);
        transmitTv = (TextView) $$(R.id.tv_transmit);
        applyRecallLl = (LinearLayout) $$(R.id.approval_detail_form_recall_ll);
        // Kept as a plain View because the fragment only hides it.
        view1=$$(R.id.view1);
        fragmentLl=(LinearLayout) $$(R.id.fragment_layout_ll);
    }
}
