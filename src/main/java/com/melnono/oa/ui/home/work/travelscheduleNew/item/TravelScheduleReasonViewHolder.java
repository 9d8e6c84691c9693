/*
 * Holds the new form's reason row widgets: an editable reason field and a text for the reason's
 * word count. Both are assigned in initView during construction, before callers read them.
 */
package com.melnono.oa.ui.home.work.travelscheduleNew.item;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class TravelScheduleReasonViewHolder extends BaseViewHolder {
    public EditText reasonEt;
    public TextView reasonAmountTv;

    public TravelScheduleReasonViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        reasonEt = $$(R.id.travelschedule_reason_et);
        reasonAmountTv = $$(R.id.reason_wordaccount_tv);
    }
}
