/*
 * Holds the select icon and supplier name views of one supplier list item, looking each up by id
 * once when the holder is created so callers can use them as public fields.
 */
package com.melnono.oa.ui.home.work.reimbursement.borrowapply.supplier.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SupplierItemViewHolder extends BaseViewHolder {
    public ImageView selectIconIv;
    public TextView supplierNameTv;

    public SupplierItemViewHolder(View baseView) {
        super(baseView);
        initView();
    }

    private void initView() {
        selectIconIv = $$(R.id.select_icon_iv);
        supplierNameTv = $$(R.id.supplier_name_tv);
    }
}
