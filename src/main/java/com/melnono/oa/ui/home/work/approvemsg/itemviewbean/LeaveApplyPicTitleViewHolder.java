/*
 * Holder for a title row that has no views the code needs to reach, so it keeps no fields.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;

import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * Package com.melnono.oa.ui.home.work.approvemsg.itemviewbean
 */

public class LeaveApplyPicTitleViewHolder extends BaseViewHolder {
    public LeaveApplyPicTitleViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Left empty because there is no child view to look up.
     */
    private void initView() {

    }
}
