/*
 * Caches the views of one apply item: a nested RecyclerView and a re-edit bar holding resubmit and
 * cancel texts.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoareplaceinvoiceapply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaReplaceInvoiceApplyViewHolder extends BaseViewHolder {
    public RecyclerView recyclerView;
    public LinearLayout reeditLl;
    public TextView resubmitTv;
    public TextView cancelTv;

    public NewOaReplaceInvoiceApplyViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Each lookup goes through the base class's $$ helper, so every id must exist in the inflated
     * item layout for the fields to be set.
     */
    private void initView() {
        recyclerView = $$(R.id.apply_rc);
        reeditLl = $$(R.id.reedit_ll);
        resubmitTv = $$(R.id.resubmit_tv);
        cancelTv = $$(R.id.cancel_tv);
    }

}
