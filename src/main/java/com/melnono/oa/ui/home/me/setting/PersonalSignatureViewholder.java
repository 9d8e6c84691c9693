/*
 * Binds the signature screen's views once at construction: the text field, the length counter and
 * the submit button. The activity reads these public fields directly.
 */
package com.melnono.oa.ui.home.me.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 个性签名界面的ViewHolder
 */
public class PersonalSignatureViewholder extends BaseViewHolder {
    public EditText personalSignatureEt;
    public TextView currentWordAmountTv;
    public TextView sumitTv;

    public PersonalSignatureViewholder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        personalSignatureEt = (EditText) $$(R.id.personal_signature_et);
        currentWordAmountTv = (TextView) $$(R.id.current_word_amount_tv);
        sumitTv = (TextView) $$(R.id.sumit_tv);
    }

}
