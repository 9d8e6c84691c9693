/*
 * Binds two TextViews and a LinearLayout of one row by resource id in the constructor, and keeps
 * no state or behaviour beyond these public references for other code to fill.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class GongSiZhengJianShiYongTimeItemViewHolder extends BaseViewHolder {

    public TextView syrq_tv;
    public TextView yjghrq_tv;

    public LinearLayout yjghrq_ll;

    public GongSiZhengJianShiYongTimeItemViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        syrq_tv = (TextView) $$(R.id.syrq_tv);
        yjghrq_tv = (TextView) $$(R.id.yjghrq_tv);

        yjghrq_ll = (LinearLayout) $$(R.id.yjghrq_ll);
    }
}
