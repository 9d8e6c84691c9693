/*
 * Holds the five clickable rows of the reimbursement type menu, one per request kind. They are
 * bound in the constructor by casting the $$ result for each row id to LinearLayout, so the fields
 * are ready as soon as the holder is built.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementtype;

import android.view.View;
import android.widget.LinearLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ReimbursementTypeViewholder extends BaseViewHolder {

    public LinearLayout refundTypeLl;
    public LinearLayout borrowTypeLl;
    public LinearLayout tripTypeLl;
    public LinearLayout costingTypeLl;
    public LinearLayout trafficTypeLl;

    public ReimbursementTypeViewholder(View itemView) {
        super(itemView);
        // initView runs after the base constructor has received itemView, so the rows are bound
        // before any caller reads the public fields.
        initView();
    }

    private void initView() {
        refundTypeLl = (LinearLayout) $$(R.id.reimbursement_refund_type_ll);
        borrowTypeLl = (LinearLayout) $$(R.id.reimbursement_borrow_type_ll);
        tripTypeLl = (LinearLayout) $$(R.id.reimbursement_trip_type_ll);
        costingTypeLl = (LinearLayout) $$(R.id.reimbursement_costing_type_ll);
        trafficTypeLl = (LinearLayout) $$(R.id.reimbursement_city_traffic_type_ll);
    }

}
