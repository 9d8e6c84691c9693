/*
 * Holds the "add more" button of an overtime form list row, assigned through $$ as soon as the
 * holder is built.
 */
package com.melnono.oa.ui.home.work.workovertime.item;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class WorkOvertimeAddBtnItem extends BaseViewHolder {

    public TextView addMoreBtn;

    public WorkOvertimeAddBtnItem(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        addMoreBtn = $$(R.id.addMoreBtn);
    }

}
