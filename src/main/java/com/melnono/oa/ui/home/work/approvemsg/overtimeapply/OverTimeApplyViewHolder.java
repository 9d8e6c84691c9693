/*
 * Looks up, once at construction, the child views of the overtime approval layout that the
 * activity toggles and wires: the detail list, the agree/reject form, the recall and re-edit bars,
 * the add-opinion row and the surrounding fragment layout. Fields are public so the activity reads
 * and changes them directly instead of through getters.
 */
package com.melnono.oa.ui.home.work.approvemsg.overtimeapply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class OverTimeApplyViewHolder extends BaseViewHolder {
    public RecyclerView recyclerView;
    //查看申请详情form表单布局
    public LinearLayout applyDetailLl;
    public TextView tv_transmit;
    public TextView rejectTv, passTv;
    //撤回表单布局
    public LinearLayout applyRecallLl;
    //重新编辑布局
    public LinearLayout applyReedit;
    /**
     * Hidden by the activity, together with the three action layouts, when none of the actions
     * applies to the loaded application.
     */
    public LinearLayout fragmentLl;
    public LinearLayout addOpinionL1;


    public OverTimeApplyViewHolder(View view) {
        super(view);

        initView();
    }

    private void initView() {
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
