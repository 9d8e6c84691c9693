/*
 * Holds the views of one seal-engraving application list item: a nested RecyclerView plus the
 * re-edit row with its resubmit and cancel labels. The views are looked up once in the constructor
 * through the base class's $$ helper.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 刻章申请列表项的视图持有者
 */


public class NewOaEngravingStampApplyViewHolder extends BaseViewHolder {
    /**
     * The nested list inside this item, found by R.id.apply_rc.
     */
    public RecyclerView recyclerView;
    public LinearLayout reeditLl;
    public TextView resubmitTv;
    public TextView cancelTv;

    public NewOaEngravingStampApplyViewHolder(View view) {
        super(view);
        initView();
    }

    /**
     * Called from the constructor, so all four fields are set before the adapter binds the holder.
     */
    private void initView() {
        recyclerView = $$(R.id.apply_rc);
        reeditLl = $$(R.id.reedit_ll);
        resubmitTv = $$(R.id.resubmit_tv);
        cancelTv = $$(R.id.cancel_tv);
    }



}
