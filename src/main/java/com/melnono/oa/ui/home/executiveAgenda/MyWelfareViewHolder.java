/*
 * Binds the welfare_gl GridLayout that MyWelfareActivity fills with benefit label and value cells.
 */
package com.melnono.oa.ui.home.executiveAgenda;

import android.view.View;

import androidx.gridlayout.widget.GridLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class MyWelfareViewHolder extends BaseViewHolder {
    public GridLayout welfareGl;

    public MyWelfareViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        welfareGl = (GridLayout) $$(R.id.welfare_gl);
    }
}
