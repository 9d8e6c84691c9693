/*
 * Holds the detail screen views that the activity fills: the order heading, the item-count and
 * total texts, and the RecyclerView of item cards. All four are looked up once, in the
 * constructor, after the base class has received the root view.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.materialapplydetails;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class MateriaDetailsViewHolder extends BaseViewHolder {

    public MateriaDetailsViewHolder(View view) {
        super(view);
        initView();
    }

    public TextView orderTv, mxTitleTv, jeTitleTv;
    public RecyclerView recyclerView;

    private void initView() {
        orderTv = $$(R.id.order_tv);
        recyclerView = $$(R.id.recycleview);
        mxTitleTv = $$(R.id.mx_title_tv);
        jeTitleTv = $$(R.id.je_title_tv);
    }

}
