/*
 * Adds only the RelativeLayout assigned from approval_list_item_rl to the shared header and button
 * fields the base constructor assigns.
 */
package com.melnono.oa.ui.home.work.approvemsg.item.item;

import android.view.View;
import android.widget.RelativeLayout;

import com.melnono.oa.R;

/**
 * 未知状态的ItemviewHolder
 */

public class UnknownItemViewHolder extends BaseApprovalItemViewHolder {

    public RelativeLayout mRelativeLayout;

    public UnknownItemViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        mRelativeLayout = $$(R.id.approval_list_item_rl);
    }
}
