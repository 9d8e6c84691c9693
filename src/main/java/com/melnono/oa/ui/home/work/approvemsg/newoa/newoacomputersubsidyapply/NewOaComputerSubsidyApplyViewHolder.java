/*
 * Holds one list item's views: the apply list, the re-edit bar, and the resubmit and cancel
 * buttons, looked up once when the holder is built.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoacomputersubsidyapply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 自备电脑协议视图
 */

public class NewOaComputerSubsidyApplyViewHolder extends BaseViewHolder {

    public TextView resubmitTv;
    public TextView cancelTv;
    public LinearLayout reeditLl;
    public RecyclerView recyclerView;

    public NewOaComputerSubsidyApplyViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Binds each public field to its view in itemView by id, so adapters use the fields directly.
     */
    private void initView() {
        recyclerView = $$(R.id.apply_rc);
        reeditLl = $$(R.id.reedit_ll);
        resubmitTv = $$(R.id.resubmit_tv);
        cancelTv = $$(R.id.cancel_tv);
    }
}
