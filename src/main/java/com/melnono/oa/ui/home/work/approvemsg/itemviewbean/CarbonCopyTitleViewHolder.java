/*
 * Binds no views of its own, so the row relies only on the base holder around its item view.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;

import com.melnono.oa.ui.base.BaseViewHolder;

public class CarbonCopyTitleViewHolder extends BaseViewHolder {

    public CarbonCopyTitleViewHolder(View itemView) {
        super(itemView);
    }
}
