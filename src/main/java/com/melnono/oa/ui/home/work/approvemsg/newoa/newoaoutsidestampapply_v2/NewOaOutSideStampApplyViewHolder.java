/*
 * Holds the views of the apply layout, each looked up once when the holder is built: the form's
 * recycler view and a re-edit row with resubmit and cancel texts.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply_v2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaOutSideStampApplyViewHolder extends BaseViewHolder {

    /**
     * The activity gives this list its layout manager and adapter once the init data arrives.
     */
    public RecyclerView recyclerView;
    public LinearLayout reeditLl;
    public TextView resubmitTv;
    public TextView cancelTv;

    public NewOaOutSideStampApplyViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        recyclerView = $$(R.id.apply_rc);
        reeditLl = $$(R.id.reedit_ll);
        resubmitTv = $$(R.id.resubmit_tv);
        cancelTv = $$(R.id.cancel_tv);
    }
}
