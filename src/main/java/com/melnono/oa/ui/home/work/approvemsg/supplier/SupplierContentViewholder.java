/*
 * Holds the single text view that shows one supplier's details, found by id through the inherited
 * $$ lookup when the holder is built.
 */
package com.melnono.oa.ui.home.work.approvemsg.supplier;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SupplierContentViewholder extends BaseViewHolder {
    public TextView supplier_details_tv;

    public SupplierContentViewholder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        supplier_details_tv = (TextView) $$(R.id.supplier_details_tv);
    }
}
