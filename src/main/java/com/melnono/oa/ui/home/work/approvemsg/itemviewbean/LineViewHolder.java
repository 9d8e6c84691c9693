/*
 * Holder for a divider row that exposes its single line view so callers can change it.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * Package com.melnono.oa.ui.home.work.approvemsg.itemviewbean
 */

public class LineViewHolder extends BaseViewHolder {
    /**
     * Taken from line_v in the row layout.
     */
    public View lineV;
    public LineViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        lineV = $$(R.id.line_v);
    }
}
