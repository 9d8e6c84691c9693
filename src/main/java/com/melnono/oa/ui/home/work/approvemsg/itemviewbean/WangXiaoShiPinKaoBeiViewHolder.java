/*
 * Holds two editable fields and one text view of a row, assigned once from their layout ids during
 * construction and left public so the binding code can set and read them.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class WangXiaoShiPinKaoBeiViewHolder extends BaseViewHolder {
    public EditText spgs_et;
    public EditText zsc_et;
    public TextView spshwxxm_tv;
    public WangXiaoShiPinKaoBeiViewHolder(View itemView) {
        super(itemView);
        this.initView();
    }
    private void initView(){
        spgs_et = $$(R.id.spgs_et);
        zsc_et = $$(R.id.zsc_et);
        spshwxxm_tv = $$(R.id.spshwxxm_tv);
    }
}
