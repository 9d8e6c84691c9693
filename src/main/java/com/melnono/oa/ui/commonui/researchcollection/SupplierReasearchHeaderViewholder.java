/*
 * Wraps a supplier search header view; it looks up no child views, so its initView does nothing.
 */
package com.melnono.oa.ui.commonui.researchcollection;

import android.view.View;

import com.melnono.oa.ui.base.BaseViewHolder;

public class SupplierReasearchHeaderViewholder extends BaseViewHolder {

    public SupplierReasearchHeaderViewholder(View view) {
        super(view);
        initView();
    }

    private void initView() {

    }
}
