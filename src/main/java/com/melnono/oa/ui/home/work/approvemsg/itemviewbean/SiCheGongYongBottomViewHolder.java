/*
 * Binds the single total_tv TextView as soon as the holder is created; nothing here writes text
 * into it.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SiCheGongYongBottomViewHolder extends BaseViewHolder {
    public TextView totalTv;

    public SiCheGongYongBottomViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        totalTv = ((TextView) $$(R.id.total_tv));
    }
}
