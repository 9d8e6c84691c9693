/*
 * Looks up the form's list and the re-edit bar's views by id once, at construction, and exposes
 * them as public fields for the activity to wire up.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaOutSideStampApplyViewHolder extends BaseViewHolder {

    public RecyclerView recyclerView;
    public NewOaOutSideStampApplyViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    /**
     * All four views are found through the base class's $$ helper before the activity reads any of
     * them.
     */
    private void initView() {
        recyclerView= (RecyclerView) $$(R.id.apply_rc);
        reeditLl= (LinearLayout) $$(R.id.reedit_ll);
        resubmitTv= (TextView) $$(R.id.resubmit_tv);
        cancelTv= (TextView) $$(R.id.cancel_tv);
    }

    public LinearLayout reeditLl;
    public TextView resubmitTv;
    public TextView cancelTv;

}
