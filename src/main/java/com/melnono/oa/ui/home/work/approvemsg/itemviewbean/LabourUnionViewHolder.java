/*
 * Holds the views of one union fee form item, with editable fields for the name, applicant count
 * and a total, and text views for time, amounts, fee type and fee standard.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * Package com.melnono.oa.ui.home.work.approvemsg.itemviewbean
 */

public class LabourUnionViewHolder extends BaseViewHolder {
    public EditText ghzzqc_et,sqrs_et, xjfze_et;
    public TextView time_tv, sqje_tv, jfye_tv, fee_type_tv;
    /**
     * The fee standard has an editable field and a selectable text view, plus a separate display
     * text view. Which one is shown is decided outside this class.
     */
    public EditText fee_standard_select_et;
    public TextView fee_standard_select_tv;
    public TextView fee_standard_tv;
    public LabourUnionViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        ghzzqc_et = $$(R.id.ghzzqc_et);
        time_tv = $$(R.id.time_tv);
        xjfze_et = $$(R.id.xjfze_et);
        sqje_tv = $$(R.id.sqje_tv);
        jfye_tv = $$(R.id.jfye_tv);
        fee_type_tv = $$(R.id.fee_type_tv);
        fee_standard_select_tv = $$(R.id.fee_standard_select_tv);
        fee_standard_tv = $$(R.id.fee_standard_tv);
        fee_standard_select_et = $$(R.id.fee_standard_select_et);
        // The applicant-count field is looked up last, and none of the views get listeners here.
        sqrs_et = $$(R.id.sqrs_et);
    }
}
