/*
 * Holds the task text field of an overtime form and the reasonAmountTv label, both assigned from
 * layout ids when the holder is constructed so an adapter can bind them straight away.
 */
package com.melnono.oa.ui.home.work.workovertime.item;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class WorkOvertimeTaskItem extends BaseViewHolder {

    public EditText workOverTaskEt;
    public TextView reasonAmountTv;

    public WorkOvertimeTaskItem(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        workOverTaskEt = $$(R.id.workover_task_et);
        reasonAmountTv = $$(R.id.reason_wordaccount_tv);
    }
}
