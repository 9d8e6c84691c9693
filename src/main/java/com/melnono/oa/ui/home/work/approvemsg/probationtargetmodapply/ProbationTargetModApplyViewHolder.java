/*
 * Holds the widgets of the approval-detail screen: the detail list, the reject and pass buttons,
 * the recall, fragment, transmit and add-opinion areas. initView runs inside the constructor, so
 * every public field is bound as soon as the holder is created, and the owning screen reads the
 * fields directly.
 */
package com.melnono.oa.ui.home.work.approvemsg.probationtargetmodapply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ProbationTargetModApplyViewHolder extends BaseViewHolder {
    public RecyclerView recyclerView;
    public LinearLayout applyDetailLl;
    public TextView rejectTv;
    public TextView passTv;
    public LinearLayout applyRecallLl;
    public LinearLayout fragmentLl;
    public TextView tv_transmit;
    public LinearLayout addOpinionL1;

    public ProbationTargetModApplyViewHolder(View root) {
        super(root);
        initView();
    }

    /**
     * Each lookup is cast to its widget type, so an id that points at a different widget type
     * throws ClassCastException during construction.
     */
    private void initView() {
        recyclerView = (RecyclerView) $$(R.id.apply_rc);
        applyDetailLl = (LinearLayout) $$(R.id.approval_detail_form_ll);
        rejectTv = (TextView) $$(R.id.approval_detail_form_reject_tv);
        passTv = (TextView) $$(R.id.approval_detail_form_pass_tv);
        applyRecallLl = (LinearLayout) $$(R.id.approval_detail_form_recall_ll);
        fragmentLl = (LinearLayout) $$(R.id.fragment_layout_ll);
        tv_transmit = (TextView) $$(R.id.tv_transmit);
        addOpinionL1 = (LinearLayout) $$(R.id.add_opinion_ll);
    }
}
