/*
 * Holds the single RecyclerView of the settlement detail screen, assigned once from
 * R.id.recyleview when the holder is built.
 */
package com.melnono.oa.ui.home.work.approvemsg.settlement;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SettlementInOutViewholder extends BaseViewHolder {

    public RecyclerView recyleview;

    public SettlementInOutViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        recyleview = $$(R.id.recyleview);
    }
}
