/*
 * Looks up the refund-detail screen's views once, at construction. The activity reaches them
 * through these public fields to host the row list, show the select-all box and its container, and
 * write the total with its label.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.refunddetail.refundDetailsItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class RefundDetailsItemViewHolder extends BaseViewHolder {
    public RecyclerView recyclerView;
    public RelativeLayout bottomRl;
    public ImageView checkIv;
    public TextView moneyTv;
    public LinearLayout allSelectLl;
    public TextView moneyTitleTv;

    public RefundDetailsItemViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        recyclerView= (RecyclerView) $$(R.id.apply_rc);
        bottomRl= (RelativeLayout) $$(R.id.bottom_rl);
        allSelectLl= (LinearLayout) $$(R.id.all_select_ll);
        checkIv= (ImageView) $$(R.id.check_iv);
        moneyTv= (TextView) $$(R.id.money_tv);
        moneyTitleTv= (TextView) $$(R.id.money_title_tv);
    }
}
