/*
 * Holds public references to the views of the quit-apply detail layout. initView fills them during
 * construction, so callers can use them as soon as the holder exists.
 */
package com.melnono.oa.ui.home.work.approvemsg.quitapply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class QuitApplyViewHolder extends BaseViewHolder {
    public LinearLayout applyDetailLl;
    public TextView rejectTv, passTv;
    public LinearLayout applyRecallLl;
    public LinearLayout fragmentLl;
    public TextView tv_transmit;
    public RecyclerView recyclerView;
    public LinearLayout addOpinionL1;

    public QuitApplyViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        // The list view is bound first; the remaining lookups are grouped by the layout sections
        // named in the notes below.
        recyclerView = $$(R.id.quit_apply_rc);
        //拒绝通过
        applyDetailLl = $$(R.id.approval_detail_form_ll);
        rejectTv = $$(R.id.approval_detail_form_reject_tv);
        passTv = $$(R.id.approval_detail_form_pass_tv);
        //撤回布局
        applyRecallLl = $$(R.id.approval_detail_form_recall_ll);
        fragmentLl = $$(R.id.fragment_layout_ll);
        //转发按钮
        tv_transmit = $$(R.id.tv_transmit);
        //添加审批意见布局
        addOpinionL1 = $$(R.id.add_opinion_ll);
    }
}
