/*
 * Holds public references to the join-apply detail screen's views: the list, the approve and
 * reject buttons, the recall bar, the forward text and the opinion area. They are resolved from
 * their layout ids once, in the constructor, so the activity reads fields instead of repeating
 * lookups.
 */
package com.melnono.oa.ui.home.work.approvemsg.joinapply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class JoinApplyViewHolder extends BaseViewHolder{

    public RecyclerView recyclerView;

    public LinearLayout applyDetailLl;

    public TextView rejectTv;

    public TextView passTv;

    public LinearLayout applyRecallLl;

    public LinearLayout fragmentLl;

    public TextView tv_transmit;

    public LinearLayout addOpinionL1;

    public JoinApplyViewHolder(View view) {
        super(view);
        // Fields are assigned only here, so they are ready as soon as the holder is constructed
        // and are not refreshed afterwards.
        initView();
    }

    private void initView() {

        recyclerView = (RecyclerView) $$(R.id.join_apply_rc);

        applyDetailLl = (LinearLayout) $$(R.id.approval_detail_form_ll);
        rejectTv = (TextView) $$(R.id.approval_detail_form_reject_tv);
        passTv = (TextView) $$(R.id.approval_detail_form_pass_tv);

        applyRecallLl = (LinearLayout) $$(R.id.approval_detail_form_recall_ll);

        fragmentLl = (LinearLayout) $$(R.id.fragment_layout_ll);
        tv_transmit = (TextView) $$(R.id.tv_transmit);
        addOpinionL1 = (LinearLayout) $$(R.id.add_opinion_ll);


    }
}
