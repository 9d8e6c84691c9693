/*
 * Finds the contact name, mobile number and company or organisation input fields in the screen's
 * root view when it is built.
 */
package com.melnono.oa.ui.home.work.checkin.addObject;

import android.view.View;
import android.widget.EditText;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 添加或编辑拜访对象界面
 */
public class AddObjectCheckInViewHolder
        extends BaseViewHolder {
    public EditText xmEt;
    public EditText sjhEt;
    public EditText gszzEt;

    public AddObjectCheckInViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        xmEt = $$(R.id.xm_et);
        sjhEt = $$(R.id.sjh_et);
        gszzEt = $$(R.id.gszz_et);
    }
}
