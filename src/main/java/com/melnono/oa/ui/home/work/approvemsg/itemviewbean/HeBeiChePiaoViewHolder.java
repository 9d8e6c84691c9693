/*
 * Binds six EditTexts of one row, in two sets of three, by resource id and exposes them as public
 * fields. It holds no state and sets no listeners.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class HeBeiChePiaoViewHolder extends BaseViewHolder {

    public EditText yscpcfd_et;
    public EditText yscpddd_et;
    public EditText yscpyje_et;

    public EditText tdfpcfd_et;
    public EditText tdfpddd_et;
    public EditText tdfpje_et;


    public HeBeiChePiaoViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * The casts must match the layout's widget types, or construction throws ClassCastException.
     */
    private void initView() {
        yscpcfd_et = (EditText) $$(R.id.yscpcfd_et);
        yscpddd_et = (EditText) $$(R.id.yscpddd_et);
        yscpyje_et = (EditText) $$(R.id.yscpyje_et);

        tdfpcfd_et = (EditText) $$(R.id.tdfpcfd_et);
        tdfpddd_et = (EditText) $$(R.id.tdfpddd_et);
        tdfpje_et = (EditText) $$(R.id.tdfpje_et);
    }
}
