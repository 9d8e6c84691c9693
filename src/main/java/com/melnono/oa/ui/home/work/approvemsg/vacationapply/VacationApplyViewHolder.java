/*
 * Holds public references to the controls of one approval-detail item, so its adapter can fill
 * them and attach click handlers without looking views up again. The constructor runs initView
 * once, so every field is set as soon as the holder exists.
 */
package com.melnono.oa.ui.home.work.approvemsg.vacationapply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class VacationApplyViewHolder extends BaseViewHolder {
    public RecyclerView recyclerView;
    public LinearLayout applyDetailLl;
    public LinearLayout fragmentLl;
    public TextView rejectTv;
    public TextView passTv;
    public LinearLayout applyRecallLl;
    public LinearLayout applyReedit;
    public TextView tv_transmit;
    public LinearLayout addOpinionL1;

    public VacationApplyViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        // Each field is assigned from $$ using its layout id. Renaming an id in the item layout
        // requires changing the matching line here.
        recyclerView = $$(R.id.vacation_apply_rc);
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
