/*
 * Holds the list and the approval action views of the month salary review layout as public fields,
 * so the fragment can show, hide and wire them. Each field is assigned once from its resource id
 * when the holder is built.
 */
package com.melnono.oa.ui.home.work.approvemsg.monthsalaryapply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class MonthSalaryApplyViewHolder extends BaseViewHolder {

    public RecyclerView recyclerView;
    public LinearLayout applyDetailLl;
    public TextView rejectTv;
    public TextView passTv;
    public LinearLayout applyRecallLl;
    public LinearLayout fragmentLl;

    public MonthSalaryApplyViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    /**
     * Runs from the constructor after the base holder receives the root view, so every field is
     * set before the fragment uses it.
     */
    private void initView() {
        recyclerView = (RecyclerView) $$(R.id.apply_rc);
        applyDetailLl = (LinearLayout) $$(R.id.approval_detail_form_ll);
        rejectTv = (TextView) $$(R.id.approval_detail_form_reject_tv);
        passTv = (TextView) $$(R.id.approval_detail_form_pass_tv);
        applyRecallLl = (LinearLayout) $$(R.id.approval_detail_form_recall_ll);
        fragmentLl = (LinearLayout) $$(R.id.fragment_layout_ll);
    }
}
