/*
 * Holds the views of one application row: the RecyclerView at R.id.apply_rc and the reedit_ll
 * container with its resubmit and cancel text views.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply_v2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaEngravingStampApplyViewHolder extends BaseViewHolder {

    public RecyclerView recyclerView;
    public LinearLayout reeditLl;
    public TextView resubmitTv;
    public TextView cancelTv;

    public NewOaEngravingStampApplyViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Called from the constructor, so all four public fields are set before any binding code reads
     * them.
     */
    private void initView() {
        recyclerView = $$(R.id.apply_rc);
        reeditLl = $$(R.id.reedit_ll);
        resubmitTv = $$(R.id.resubmit_tv);
        cancelTv = $$(R.id.cancel_tv);
    }
}
