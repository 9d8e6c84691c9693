/*
 * Holds the widgets of a select row: three texts named ysdw_tv, fylx_tv and bh_tv, and the bh_rl
 * RelativeLayout. All four are assigned in initView during construction. The field names are
 * written in snake case and match their layout ids exactly.
 */
package com.melnono.oa.ui.home.work.travelscheduleNew.item;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class TravelScheduleSelectViewHolder extends BaseViewHolder {
    public TextView ysdw_tv;
    public TextView fylx_tv;
    public TextView bh_tv;
    public RelativeLayout bh_rl;

    public TravelScheduleSelectViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        ysdw_tv = $$(R.id.ysdw_tv);
        fylx_tv = $$(R.id.fylx_tv);
        bh_tv = $$(R.id.bh_tv);
        bh_rl = $$(R.id.bh_rl);
    }
}
