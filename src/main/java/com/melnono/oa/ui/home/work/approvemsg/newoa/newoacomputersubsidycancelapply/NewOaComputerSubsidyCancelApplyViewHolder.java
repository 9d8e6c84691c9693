/*
 * Holds the child views of one cancellation application item: the list, the resubmit and cancel
 * labels, and the re-edit container.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoacomputersubsidycancelapply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaComputerSubsidyCancelApplyViewHolder extends BaseViewHolder {
    public RecyclerView recyclerView;
    public TextView resubmitTv;
    public TextView cancelTv;
    public LinearLayout reeditLl;

    public NewOaComputerSubsidyCancelApplyViewHolder(View itemView) {
        super(itemView);
        // Runs the lookups in the constructor, so the public fields are set before any binding
        // code reads them.
        initView();
    }

    private void initView(){
        recyclerView = $$(R.id.apply_rc);
        resubmitTv = $$(R.id.resubmit_tv);
        cancelTv = $$(R.id.cancel_tv);
        reeditLl = $$(R.id.reedit_ll);
    }
}
