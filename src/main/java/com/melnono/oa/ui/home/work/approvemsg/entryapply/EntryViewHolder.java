/*
 * Holds the views of an entry-apply item layout: a RecyclerView, several LinearLayout containers
 * and three action TextViews. They are looked up once per holder through the base class's $$
 * lookup, so later code reads the public fields instead of searching the layout again.
 */
package com.melnono.oa.ui.home.work.approvemsg.entryapply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class EntryViewHolder extends BaseViewHolder {
    public RecyclerView recyclerView;
    public LinearLayout applyDetailLl,applyRecallLl,fragmentLl;
    public TextView rejectTv,passTv,tv_transmit;
    public LinearLayout addOpinionL1;
    public EntryViewHolder(View itemView) {
        super(itemView);
        // Runs only after super(itemView) has returned, so the base class has received the item
        // view before any lookup happens.
        initView();
    }

    /**
     * Each field is bound to one layout id; if an id is missing from the inflated layout, the
     * matching field depends on what $$ returns for it.
     */
    private void initView() {
        recyclerView = $$(R.id.entry_apply_rc);
        applyDetailLl = $$(R.id.approval_detail_form_ll);
        rejectTv = $$(R.id.approval_detail_form_reject_tv);
        passTv = $$(R.id.approval_detail_form_pass_tv);
        applyRecallLl = $$(R.id.approval_detail_form_recall_ll);
        fragmentLl = $$(R.id.fragment_layout_ll);
        tv_transmit = $$(R.id.tv_transmit);
        addOpinionL1 = $$(R.id.add_opinion_ll);
    }
}
