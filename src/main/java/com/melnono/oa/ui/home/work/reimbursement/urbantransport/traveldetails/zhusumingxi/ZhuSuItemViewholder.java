/*
 * Holds the views of one lodging row (index, delete control, amount text and two editable fields),
 * found once in the constructor through the base class's $$ finder so an adapter can fill and read
 * them.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.zhusumingxi;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 住宿明细
 */

public class ZhuSuItemViewholder extends BaseViewHolder {

    public TextView indexTv, deleteTv, zsjeTv;

    public EditText zstsEt, zsdjEt;

    public ZhuSuItemViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        indexTv = $$(R.id.index_tv);
        deleteTv = $$(R.id.delete_tv);
        zsjeTv = $$(R.id.zsje_tv);
        zstsEt = $$(R.id.zsts_et);
        zsdjEt = $$(R.id.zsdj_et);
    }
}
