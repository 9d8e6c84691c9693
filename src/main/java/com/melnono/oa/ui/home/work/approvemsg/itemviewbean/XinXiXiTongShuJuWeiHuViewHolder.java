/*
 * Holds two text views and one editable field of a row, assigned once from layout ids in the
 * constructor; the holder adds no listeners or state of its own.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class XinXiXiTongShuJuWeiHuViewHolder extends BaseViewHolder {
    public TextView sjszxt_tv;
    public TextView xwwcrq_tv;
    public EditText sjwhyy_et;
    public XinXiXiTongShuJuWeiHuViewHolder(View itemView) {
        super(itemView);
        this.initView();
    }
    private void initView(){
        sjszxt_tv = $$(R.id.sjszxt_tv);
        xwwcrq_tv = $$(R.id.xwwcrq_tv);
        sjwhyy_et = $$(R.id.sjwhyy_et);
    }
}
