/*
 * Binds the one text view, more_class_tv, of this row when the holder is built. It adds no
 * listeners and keeps no other state.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementapply.item;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ReimbursementApplyItemHeadViewHolder extends BaseViewHolder {
    public TextView moreClassTv;
    public ReimbursementApplyItemHeadViewHolder(View convertView) {
        super(convertView);
        initView();
    }

    private void initView() {
        moreClassTv = $$(R.id.more_class_tv);
    }
}
