/*
 * Wraps an inflated item view with no child views bound; it only passes the view to
 * BaseViewHolder.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.relatebill;

import android.view.View;

import com.melnono.oa.ui.base.BaseViewHolder;

public class RelateInfoViewholder extends BaseViewHolder {
    public RelateInfoViewholder(View view) {
        super(view);
    }
}
