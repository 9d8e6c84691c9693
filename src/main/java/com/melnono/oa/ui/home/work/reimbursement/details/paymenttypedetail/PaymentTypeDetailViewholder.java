/*
 * Row holder for one nested RecyclerView. The constructor assigns the field from
 * $$(R.id.recycleview), so the public field is set before any caller reads it.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.paymenttypedetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * desc   : 支付方式详情
 */

public class PaymentTypeDetailViewholder extends BaseViewHolder {

    public RecyclerView recycleview;

    public PaymentTypeDetailViewholder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        recycleview = $$(R.id.recycleview);
    }
}
