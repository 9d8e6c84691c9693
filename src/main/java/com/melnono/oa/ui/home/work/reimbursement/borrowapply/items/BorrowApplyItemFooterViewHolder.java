/*
 * Holds the single footer container of the borrow application list and assigns it once, at
 * construction.
 */
package com.melnono.oa.ui.home.work.reimbursement.borrowapply.items;

import android.view.View;
import android.widget.LinearLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class BorrowApplyItemFooterViewHolder extends BaseViewHolder {
    public LinearLayout footerLl;
    public BorrowApplyItemFooterViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        footerLl = $$(R.id.footer_ll);
    }

}
