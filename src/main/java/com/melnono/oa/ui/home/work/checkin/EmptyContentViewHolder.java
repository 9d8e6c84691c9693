/*
 * Holds the single RelativeLayout of this row, looked up by id once in the constructor so an
 * adapter can reach it directly.
 */
package com.melnono.oa.ui.home.work.checkin;

import android.view.View;
import android.widget.RelativeLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class EmptyContentViewHolder extends BaseViewHolder {
    public RelativeLayout empty_rl;

    public EmptyContentViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        empty_rl = $$(R.id.empty_rl);
    }

}
