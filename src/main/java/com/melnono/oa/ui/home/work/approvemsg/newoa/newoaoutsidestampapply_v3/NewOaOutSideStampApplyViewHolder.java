/*
 * Holds the screen's views: the form RecyclerView, which the activity fills with its adapter, plus
 * a LinearLayout and two TextViews taken from the reedit_ll, resubmit_tv and cancel_tv ids.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply_v3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaOutSideStampApplyViewHolder extends BaseViewHolder {

    public RecyclerView recyclerView;
    public LinearLayout reeditLl;
    public TextView resubmitTv;
    public TextView cancelTv;


    public NewOaOutSideStampApplyViewHolder(View rootView) {
        super(rootView);
        // Looks the views up right after the base class receives rootView, so the fields are set
        // once construction returns.
        initView();
    }

    private void initView() {
        recyclerView = $$(R.id.apply_rc);
        reeditLl = $$(R.id.reedit_ll);
        resubmitTv = $$(R.id.resubmit_tv);
        cancelTv = $$(R.id.cancel_tv);
    }
}
