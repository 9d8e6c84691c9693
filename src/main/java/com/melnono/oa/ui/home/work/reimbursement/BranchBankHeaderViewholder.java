/*
 * Header row holder with no child views; the constructor runs initView after super, and initView
 * does nothing.
 */
package com.melnono.oa.ui.home.work.reimbursement;

import android.view.View;

import com.melnono.oa.ui.base.BaseViewHolder;

public class BranchBankHeaderViewholder extends BaseViewHolder{
    public BranchBankHeaderViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
    }
}
