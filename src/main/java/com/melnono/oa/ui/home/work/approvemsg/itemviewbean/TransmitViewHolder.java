/*
 * Holds the widgets of a transmit section: amount and people text, an arrow image, a header row, a
 * nested RecyclerView for the entries, and rows for a notice and the people. The constructor runs
 * initView once to cast each layout id into its field. The holder sets no listeners, so giving
 * rv_transmit a layout manager and adapter, and reacting to taps, is left to the binding code.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 其他流程Item
 */
public class TransmitViewHolder extends BaseViewHolder {

    public TextView tv_transmit_amount,tv_transmit_people;
    public ImageView iv_transmit_up;
    public RelativeLayout rl_transmit;
    public RecyclerView rv_transmit;
    public LinearLayout ll_transmit_notice,ll_transmit_people;

    public TransmitViewHolder(View v) {
        super(v);
        initView();
    }

    private void initView() {
        tv_transmit_amount = (TextView) $$(R.id.tv_transmit_amount);
        tv_transmit_people = (TextView) $$(R.id.tv_transmit_people);
        iv_transmit_up = (ImageView) $$(R.id.iv_transmit_up);
        rl_transmit = (RelativeLayout) $$(R.id.rl_transmit);
        rv_transmit = (RecyclerView) $$(R.id.rv_transmit);
        ll_transmit_notice = (LinearLayout) $$(R.id.ll_transmit_notice);
        ll_transmit_people = (LinearLayout) $$(R.id.ll_transmit_people);
    }
}
