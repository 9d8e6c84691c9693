/*
 * Holds the views of one subsidy row, looked up once through the base class's $$ finder so an
 * adapter can fill and read them directly.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.butiemingxi;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 出差补贴明细
 */

public class BuTieItemViewholder extends BaseViewHolder {

    public TextView indexTv, deleteTv, btjeTv;

    public EditText cctsEt, btbzEt;

    public RelativeLayout rlSelectType;

    public TextView tvType;

    /**
     * initView runs inside the constructor, so every public view field is set before any adapter
     * binds this holder; each id must exist in the row layout passed in.
     */
    public BuTieItemViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        indexTv = $$(R.id.index_tv);
        deleteTv = $$(R.id.delete_tv);
        btjeTv = $$(R.id.btje_tv);

        cctsEt = $$(R.id.ccts_et);
        btbzEt = $$(R.id.btbz_et);
        rlSelectType = $$(R.id.rl_select_type);
        tvType = $$(R.id.tv_type);
    }
}
