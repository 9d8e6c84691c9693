/*
 * Holds one text view, three editable fields and a layout of a row, all assigned once from their
 * layout ids in the constructor.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ZhenTiShouJiItemViewHolder extends BaseViewHolder {
    public TextView bsrq_tv;
    public EditText ggblbzkrs_et;
    public EditText sjdtmsl_et;
    public EditText sqjlje_et;
    /**
     * Bound to click_ll; this class sets no click listener on it.
     */
    public LinearLayout click_ll;
    public ZhenTiShouJiItemViewHolder(View itemView) {
        super(itemView);
        this.initView();
    }
    private void initView(){
        bsrq_tv = $$(R.id.bsrq_tv);
        ggblbzkrs_et = $$(R.id.ggblbzkrs_et);
        sjdtmsl_et = $$(R.id.sjdtmsl_et);
        sqjlje_et = $$(R.id.sqjlje_et);
        click_ll = $$(R.id.click_ll);
    }
}
