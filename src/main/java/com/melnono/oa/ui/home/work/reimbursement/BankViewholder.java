/*
 * Row holder exposing one public TextView, assigned once in the constructor through initView so
 * callers can set its text.
 */
package com.melnono.oa.ui.home.work.reimbursement;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class BankViewholder extends BaseViewHolder{

    public TextView supplierNameTv;

    public BankViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        supplierNameTv = $$(R.id.supplier_name_tv);
    }
}
