/*
 * Holds the content rows of a settlement detail: settlement fee type, fee type, out detail, in
 * detail and attachment. Each row pairs a LinearLayout, which can be hidden as a whole, with the
 * TextView that shows its value. All of them are looked up by $$ from fixed ids when the holder is
 * built.
 */
package com.melnono.oa.ui.home.work.approvemsg.settlement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SettlementContentViewholder extends BaseViewHolder {

    public TextView settlementFeeTypeTv;
    public LinearLayout settlementFeeTypeLl;

    public LinearLayout feeTypeLl;
    public TextView feeTypeTv;
    public LinearLayout outDetailLl;
    public TextView outDetailTv;

    public LinearLayout inDetailLl;
    public TextView inDetailTv;

    public LinearLayout enclosureLl;
    public TextView enclosureTv;

    /**
     * Fields are bound right after super, so they can be used as soon as the constructor returns.
     */
    public SettlementContentViewholder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        settlementFeeTypeLl = $$(R.id.settlement_fee_type_ll);
        settlementFeeTypeTv = $$(R.id.settlement_fee_type_tv);

        feeTypeLl = $$(R.id.fee_type_ll);
        feeTypeTv = $$(R.id.fee_type_tv);

        outDetailLl = $$(R.id.out_detail_ll);
        outDetailTv = $$(R.id.out_detail_tv);

        inDetailLl = $$(R.id.in_detail_ll);
        inDetailTv = $$(R.id.in_detail_tv);

        enclosureLl = $$(R.id.enclosure_ll);
        enclosureTv = $$(R.id.enclosure_tv);
    }
}
