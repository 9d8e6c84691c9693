/*
 * Holds one editable field and two text views of a row, assigned once from layout ids when the
 * holder is created; the holder keeps no other state.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class WanDanWeiShiJianViewHolder extends BaseViewHolder {
    public EditText pxys_et;
    public TextView zzsj_tv;
    public TextView pxsj_tv;
    public WanDanWeiShiJianViewHolder(View itemView) {
        super(itemView);
        this.initView();
    }
    private void initView(){
        pxys_et = $$(R.id.pxys_et);
        zzsj_tv = $$(R.id.zzsj_tv);
        pxsj_tv = $$(R.id.pxsj_tv);
    }
}
