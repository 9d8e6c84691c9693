/*
 * Holds the name text and selection icon of one row built from the supplier item layout, looking
 * both up once when the holder is created.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class BranchBankItemViewHolder extends BaseViewHolder {

    public ImageView selectIconIv;
    public TextView supplierNameTv;

    public BranchBankItemViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView(){
        selectIconIv = (ImageView) $$(R.id.select_icon_iv);
        supplierNameTv = (TextView) $$(R.id.supplier_name_tv);
    }

}
