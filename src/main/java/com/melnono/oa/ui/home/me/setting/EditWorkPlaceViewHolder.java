/*
 * Binds the edit-address layout's views once at construction: the region label, the detail-address
 * row and field, and the row that opens the address search. The owning activity reads these public
 * fields directly.
 */
package com.melnono.oa.ui.home.me.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 编辑地址的界面的ViewHolder
 */
public class EditWorkPlaceViewHolder extends BaseViewHolder {
    public TextView shengshiquTv;
    public LinearLayout dizhiLl;
    public EditText dizhiEt;
    public LinearLayout selectAreaLl;
    public EditWorkPlaceViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        shengshiquTv = (TextView) $$(R.id.shengshiqu_tv);
        dizhiLl = (LinearLayout) $$(R.id.dizhi_ll);
        dizhiEt = (EditText) $$(R.id.dizhi_et);
        selectAreaLl = (LinearLayout) $$(R.id.select_area_ll);
    }
}
