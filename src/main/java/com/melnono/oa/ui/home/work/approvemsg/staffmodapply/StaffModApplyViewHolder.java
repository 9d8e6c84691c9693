/*
 * Holds the widgets of the approval detail screen: a list, the reject, pass and transmit buttons,
 * and the recall, detail, fragment and add-opinion containers. All are found by id through the
 * inherited $$ lookup, once, in the constructor.
 */
package com.melnono.oa.ui.home.work.approvemsg.staffmodapply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class StaffModApplyViewHolder extends BaseViewHolder {
    public RecyclerView recyclerView;
    /**
     * Fields are public so the owning screen can set listeners and visibility on them directly.
     */
    public LinearLayout applyRecallLl, applyDetailLl, fragmentLl, addOpinionL1;
    public TextView rejectTv, passTv, tv_transmit;


    public StaffModApplyViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    /**
     * Runs from the constructor, so every field is assigned before the holder is returned to its
     * owner.
     */
    private void initView() {
        recyclerView = (RecyclerView) $$(R.id.staff_mod_apply_rc);
        applyDetailLl = (LinearLayout) $$(R.id.approval_detail_form_ll);
        rejectTv = (TextView) $$(R.id.approval_detail_form_reject_tv);
        passTv = (TextView) $$(R.id.approval_detail_form_pass_tv);
        applyRecallLl = (LinearLayout) $$(R.id.approval_detail_form_recall_ll);
        fragmentLl = (LinearLayout) $$(R.id.fragment_layout_ll);
        tv_transmit = (TextView) $$(R.id.tv_transmit);
        addOpinionL1 = (LinearLayout) $$(R.id.add_opinion_ll);
    }
}
