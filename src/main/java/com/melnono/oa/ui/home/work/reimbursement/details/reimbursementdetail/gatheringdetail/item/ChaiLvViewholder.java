/*
 * List-row holder with one title/value text pair and the container around the title, bound in the
 * constructor for the adapter to fill.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.gatheringdetail.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ChaiLvViewholder extends BaseViewHolder {

    public TextView mcTitleTv;
    public TextView mcTv;
    public LinearLayout mcTitleLl;

    public ChaiLvViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        mcTitleTv = $$(R.id.mc_title_tv);
        mcTv = $$(R.id.mc_tv);
        mcTitleLl = $$(R.id.mc_title_ll);
    }
}
