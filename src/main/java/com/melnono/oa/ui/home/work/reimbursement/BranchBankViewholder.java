/*
 * Row holder like the bank one: initView, called from the constructor, fills the public
 * supplierNameTv field from R.id.supplier_name_tv.
 */
package com.melnono.oa.ui.home.work.reimbursement;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class BranchBankViewholder extends BaseViewHolder{

    public TextView supplierNameTv;

    public BranchBankViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        supplierNameTv = $$(R.id.supplier_name_tv);
    }
}
