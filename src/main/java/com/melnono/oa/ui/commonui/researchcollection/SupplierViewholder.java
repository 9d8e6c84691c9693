/*
 * Holds the supplier name text view of one supplier search row, which is looked up once when the
 * holder is built.
 */
package com.melnono.oa.ui.commonui.researchcollection;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SupplierViewholder extends BaseViewHolder {
    public TextView supplierNameTv;

    public SupplierViewholder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        supplierNameTv = $$(R.id.supplier_name_tv);
    }
}
