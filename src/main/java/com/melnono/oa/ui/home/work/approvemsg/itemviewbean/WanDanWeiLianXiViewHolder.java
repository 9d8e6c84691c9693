/*
 * Holds five editable text fields of one row, each assigned once from its layout id in the
 * constructor. They are public fields that the code binding the row fills in or reads.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class WanDanWeiLianXiViewHolder extends BaseViewHolder {
    public EditText wdwmc_et;
    public EditText xm_et;
    public EditText zw_et;
    public EditText szbm_et;
    public EditText sj_et;
    public WanDanWeiLianXiViewHolder(View itemView) {
        super(itemView);
        this.initView();
    }
    private void initView(){
        wdwmc_et = $$(R.id.wdwmc_et);
        xm_et = $$(R.id.xm_et);
        zw_et = $$(R.id.zw_et);
        szbm_et = $$(R.id.szbm_et);
        sj_et = $$(R.id.sj_et);
    }
}
