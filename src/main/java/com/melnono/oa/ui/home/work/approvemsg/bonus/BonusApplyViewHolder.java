/*
 * Looks up the approval detail screen's list and action views from the inflated layout once, so
 * the fragment can reach them as public fields.
 */
package com.melnono.oa.ui.home.work.approvemsg.bonus;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class BonusApplyViewHolder extends BaseViewHolder {
    //数据列表
    public RecyclerView recyclerView;
    /**
     * Holds the pass and reject buttons; shown when the request can be approved.
     */
    public LinearLayout applyDetailLl;
    public TextView rejectTv;
    public TextView passTv;
    public LinearLayout applyRecallLl;
    /**
     * Wraps the whole action area; hidden when no action is allowed.
     */
    public LinearLayout fragmentLl;

    public BonusApplyViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView(){
        recyclerView=(RecyclerView) $$(R.id.apply_rc);
        applyDetailLl=(LinearLayout) $$(R.id.approval_detail_form_ll);
        rejectTv=(TextView) $$(R.id.approval_detail_form_reject_tv);
        passTv=(TextView) $$(R.id.approval_detail_form_pass_tv);
        applyRecallLl=(LinearLayout) $$(R.id.approval_detail_form_recall_ll);
        fragmentLl=(LinearLayout) $$(R.id.fragment_layout_ll);
    }
}
