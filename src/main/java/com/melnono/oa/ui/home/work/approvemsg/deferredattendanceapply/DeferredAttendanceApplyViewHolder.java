/*
 * Holds the views of the approval detail screen: the RecyclerView that shows the adapter's rows
 * and the bottom area with reject, pass, recall, re-edit, forward and add-opinion controls, each
 * looked up by id once when the holder is built.
 */
package com.melnono.oa.ui.home.work.approvemsg.deferredattendanceapply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class DeferredAttendanceApplyViewHolder extends BaseViewHolder {
    public RecyclerView recyclerView;
    public LinearLayout applyDetailLl;
    public TextView rejectTv;
    public TextView passTv;
    public LinearLayout applyRecallLl;
    public LinearLayout applyReedit;
    public LinearLayout fragmentLl;//转发、同意、驳回布局
    public LinearLayout addOpinionL1;//添加意见布局


    public TextView tv_transmit;

    public DeferredAttendanceApplyViewHolder(View itemView) {
        super(itemView);
        // initView runs in the constructor, so every field is set as soon as the holder exists.
        initView();
    }

    private void initView() {
        recyclerView = $$(R.id.deferredattendance_apply_rc);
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
